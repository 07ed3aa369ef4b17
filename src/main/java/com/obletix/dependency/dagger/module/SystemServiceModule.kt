/*
 * Supplies the Activity's DownloadManager system service to the Dagger graph, so an Activity must
 * be bound wherever this module is installed.
 */
package com.obletix.dependency.dagger.module

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
object SystemServiceModule {
    @JvmStatic
    @Provides
    fun provideAppUpdate(activity: Activity): DownloadManager =
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
