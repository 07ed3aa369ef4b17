/*
 * Answers app-wide facts from the Application, the OS build and stored preferences, and most
 * getters read live on each access. init() must run before isFirstLaunch is read, because it
 * compares the stored version and then overwrites it.
 */
package com.obletix.config.production

import android.app.Application
import android.os.Build
import com.obletix.R
import com.obletix.config.ApplicationConfig
import com.obletix.preferences.feature.ApplicationPreferences
import java.io.File
import java.util.Locale

class ProductionApplicationConfig(
    private val application: Application,
    private val preferences: ApplicationPreferences
) : ApplicationConfig {
    /**
     * Looked up once, on first use, then reused by the version getters and by init().
     */
    private val packageInfo by lazy { application.packageManager.getPackageInfo(application.packageName, 0) }

    override var isFirstLaunch: Boolean = false
        private set

    override val isLabsBuild: Boolean
        get() = application.resources.getBoolean(R.bool.is_labs_build)

    override val applicationVersionName: String
        get() = packageInfo.versionName.orEmpty()

    override val systemVersionName: String
        get() = Build.VERSION.RELEASE.orEmpty()

    override val systemVersionNumber: Int
        get() = Build.VERSION.SDK_INT

    override val systemLocale: Locale
        get() = Locale.getDefault()

    override val cacheDirectory: File
        get() = application.cacheDir

    /**
     * A stored version of 0 means no launch has recorded one yet: this is the first launch.
     */
    override fun init() {
        isFirstLaunch = preferences.lastVersion == 0
        // Stores the current version code for the next launch. For example, a stored 0 makes
        // isFirstLaunch true and is replaced by the code, say 42; the next launch reads 42 and
        // gets false.
        @Suppress("DEPRECATION")
        preferences.lastVersion = packageInfo.versionCode
    }
}
