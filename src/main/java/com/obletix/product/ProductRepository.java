/*
 * Narrows the generic repository so that a Barcode key streams Product responses.
 */
package com.obletix.product;

import com.obletix.barcode.Barcode;
import com.obletix.repository.Repository;

public interface ProductRepository extends Repository<Barcode, Product> {
}
