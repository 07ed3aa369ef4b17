/*
 * Exposes the DataModule's licenseProvider as DataProvider<LicenseDetails>, which
 * ApplicationComponent hands out for the license list.
 */
package com.obletix.dependency.dagger.module

import com.obletix.data.DataProvider
import com.obletix.dependency.module.DataModule
import com.obletix.legal.LicenseDetails
import dagger.Module
import dagger.Provides

@Module
object DaggerDataModule {
    @JvmStatic
    @Provides
    fun provideLicenseDetailsDataProvider(module: DataModule): DataProvider<LicenseDetails> = module.licenseProvider
}
