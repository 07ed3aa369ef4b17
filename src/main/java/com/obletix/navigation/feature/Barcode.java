/*
 * Barcode contract; the parameter uses the fully qualified name because this interface shares the
 * simple name Barcode.
 */
package com.obletix.navigation.feature;

public interface Barcode {

    void getBarcode(long id);

    void showBarcode(long id, com.obletix.barcode.Barcode barcode);

}
