/*
 * Binds RemoteStorage by reading it from the graph's RemoteStorageModule, which
 * DaggerRemoteStorageProviderModule supplies as the Amazon-backed module.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.RemoteStorageModule
import com.obletix.remote.RemoteStorage
import dagger.Module
import dagger.Provides

@Module
object DaggerRemoteStorageModule {
    @JvmStatic
    @Provides
    fun provideRemoteStorage(module: RemoteStorageModule): RemoteStorage = module.remoteStorage
}
