/*
 * Supplies the StorageModule binding as the Android implementation, built from the Application
 * instance already bound in the graph.
 */
package com.obletix.dependency.dagger.module

import android.app.Application

import com.obletix.dependency.module.StorageModule
import com.obletix.storage.android.dependency.AndroidStorageModule
import dagger.Module
import dagger.Provides

@Module
object DaggerStorageProviderModule {
    @JvmStatic
    @Provides
    fun provideStorageModule(application: Application): StorageModule = AndroidStorageModule(application)
}
