/*
 * Lists the states a submission can be in, each constant paired with a lowercase text value that
 * getValue returns; UNKNOWN carries an empty value.
 */
package com.obletix.submission;

public enum SubmissionStatus {
  DRAFT("draft"),
  RESERVED("reserved"),
  PROGRESS("progress"),
  INELIGIBLE("ineligible"),
  INCOMPLETE("incomplete"),
  COMPLETED("completed"),
  RESUBMIT("resubmit"),
  RESIGN("resign"),
  NOT_APPROVED("not_approved"),
  UNPAID("unpaid"),
  FINAL("final"),
  UNKNOWN("");

  private final String value;

  SubmissionStatus(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
