/*
 * Exposes the MediaStorage held by the graph's StorageModule so classes can inject the storage
 * directly.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.StorageModule
import com.obletix.storage.MediaStorage
import dagger.Module
import dagger.Provides

@Module
object DaggerStorageModule {
    @JvmStatic
    @Provides
    fun provideMediaStorage(module: StorageModule): MediaStorage = module.mediaStorage
}
