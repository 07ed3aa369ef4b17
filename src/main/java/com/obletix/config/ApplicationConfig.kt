package com.obletix.config

import java.io.File
import java.util.Locale

/**
 * Facts about this installation and the system it runs on.
 */
interface ApplicationConfig {
    /** True only on the launch that first sees this installation; valid after [init]. */
    val isFirstLaunch: Boolean
    val isLabsBuild: Boolean
    val applicationVersionName: String
    val systemVersionName: String
    val systemVersionNumber: Int
    val systemLocale: Locale
    val cacheDirectory: File

    fun init()
}
