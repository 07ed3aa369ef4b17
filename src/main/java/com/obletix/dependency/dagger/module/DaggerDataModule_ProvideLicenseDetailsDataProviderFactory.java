/*
 * Supplies a DataProvider of LicenseDetails: get() fetches a DataModule from the stored provider
 * and hands it to DaggerDataModule.provideLicenseDetailsDataProvider, refusing a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.data.DataProvider;
import com.obletix.dependency.module.DataModule;
import com.obletix.legal.LicenseDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataModule_ProvideLicenseDetailsDataProviderFactory implements Factory<DataProvider<LicenseDetails>> {
  private final Provider<DataModule> moduleProvider;

  public DaggerDataModule_ProvideLicenseDetailsDataProviderFactory(Provider<DataModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public DataProvider<LicenseDetails> get() {
    // The module is looked up on each call, so the factory keeps no provider instance between
    // calls and any sharing comes from the upstream provider.
    return provideLicenseDetailsDataProvider(moduleProvider.get());
  }

  public static DaggerDataModule_ProvideLicenseDetailsDataProviderFactory create(
      Provider<DataModule> moduleProvider) {
    return new DaggerDataModule_ProvideLicenseDetailsDataProviderFactory(moduleProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null; the
   * generic result type is passed through unchanged.
   */
  public static DataProvider<LicenseDetails> provideLicenseDetailsDataProvider(DataModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataModule.provideLicenseDetailsDataProvider(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
