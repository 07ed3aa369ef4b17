/*
 * Supplies DataModule values without any inputs: get() calls the static provideDataModule, which
 * delegates to DaggerDataProviderModule and rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.DataModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerDataProviderModule_ProvideDataModuleFactory implements Factory<DataModule> {
  /**
   * Holds no state, so one shared factory serves every create() caller, though each get() still
   * yields a new LocalDataModule.
   */
  private static final DaggerDataProviderModule_ProvideDataModuleFactory INSTANCE = new DaggerDataProviderModule_ProvideDataModuleFactory();

  @Override
  public DataModule get() {
    return provideDataModule();
  }

  public static DaggerDataProviderModule_ProvideDataModuleFactory create() {
    return INSTANCE;
  }

  public static DataModule provideDataModule() {
    // Throws NullPointerException with the message below if the module method returns null.
    return Preconditions.checkNotNull(
        DaggerDataProviderModule.provideDataModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
