/*
 * Lists barcode formats and pairs each with a lowercase string code read through getValue. For
 * example, CODE_128 maps to code-128 and DATA_MATRIX maps to datamatrix, so the codes do not
 * always follow the constant names.
 */
package com.obletix.barcode;

public enum BarcodeType {

    AZTEC("aztec"),

    CODABAR("codabar"),

    CODE_128("code-128"),

    CODE_39("code-39"),

    CODE_93("code-93"),

    DATA_MATRIX("datamatrix"),

    EAN_13("ean-13"),

    EAN_8("ean-8"),

    ITF("itf"),

    PDF_417("pdf-417"),

    UPC_A("upc-a"),

    UPC_E("upc-e"),

    QR("qr"),

    UNKNOWN("");

    private final String value;

    BarcodeType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
