/*
 * Supplies the DataModule's license details source, creating a new LicenseDetailsDataProvider on
 * every call instead of reusing one.
 */
package com.obletix.data.local.dependency;

import com.obletix.data.DataProvider;
import com.obletix.data.local.LicenseDetailsDataProvider;
import com.obletix.dependency.module.DataModule;
import com.obletix.legal.LicenseDetails;

public final class LocalDataModule implements DataModule {

    @Override
    public DataProvider<LicenseDetails> getLicenseProvider() {
        return new LicenseDetailsDataProvider();
    }
}
