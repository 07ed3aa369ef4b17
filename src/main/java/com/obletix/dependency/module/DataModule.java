/*
 * Supplies a DataProvider typed to LicenseDetails through one getter.
 */
package com.obletix.dependency.module;

import com.obletix.data.DataProvider;
import com.obletix.legal.LicenseDetails;

public interface DataModule {
    DataProvider<LicenseDetails> getLicenseProvider();
}
