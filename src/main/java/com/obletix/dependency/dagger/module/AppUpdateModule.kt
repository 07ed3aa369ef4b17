package com.obletix.dependency.dagger.module

import android.app.Activity
import com.obletix.log.LogService
import com.obletix.update.AppUpdate
import com.obletix.update.apk.ApkAppUpdate
import com.obletix.update.google.play.GooglePlayAppUpdate
import dagger.Module
import dagger.Provides

@Module
object AppUpdateModule {
    /**
     * Google Play's in-app update first; the APK download when Play can't update.
     */
    @JvmStatic
    @Provides
    fun provideAppUpdate(activity: Activity, log: LogService, fallback: ApkAppUpdate): AppUpdate =
        GooglePlayAppUpdate(activity = activity, log = log, fallback = fallback)
}
