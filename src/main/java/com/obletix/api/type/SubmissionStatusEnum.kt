/*
 * Maps submission status strings to enum constants by their rawValue.
 */
package com.obletix.api.type

/**
 * The possible status values of a submission
 */
enum class SubmissionStatusEnum(val rawValue: String) {
  DRAFT("draft"),
  RESERVED("reserved"),
  PROGRESS("progress"),
  INELIGIBLE("ineligible"),
  INCOMPLETE("incomplete"),
  COMPLETED("completed"),
  RESUBMIT("resubmit"),
  NOT_APPROVED("not_approved"),
  UNPAID("unpaid"),
  FINAL("final"),
  RESIGN("resign"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compares against rawValue, so "draft" returns DRAFT but "DRAFT" or any unmatched string
     * returns UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): SubmissionStatusEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
