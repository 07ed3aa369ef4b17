/*
 * Maps each barcode type to the lowercase string used for it on the wire in GraphQL.
 */
package com.obletix.api.type

/**
 * The type of the Barcode
 */
enum class BarcodeTypeEnum(val rawValue: String) {
  AZTEC("aztec"),
  CODABAR("codabar"),
  CODE_128("code_128"),
  CODE_39("code_39"),
  CODE_93("code_93"),
  DATA_MATRIX("data_matrix"),
  EAN_13("ean_13"),
  EAN_8("ean_8"),
  ITF("itf"),
  PDF_417("pdf_417"),
  UPC_A("upc_a"),
  UPC_E("upc_e"),
  QR("qr"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans every constant in turn and compares case-sensitively, so "QR" or any unknown text
     * yields UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): BarcodeTypeEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
