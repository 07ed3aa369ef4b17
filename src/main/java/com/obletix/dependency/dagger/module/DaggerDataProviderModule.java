/*
 * Supplies the DataModule dependency: provideDataModule builds a new LocalDataModule on every call
 * and returns it typed as DataModule.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.data.local.dependency.LocalDataModule;
import com.obletix.dependency.module.DataModule;

public final class DaggerDataProviderModule {
    public static final DataModule provideDataModule() {
        return new LocalDataModule();
    }
}
