package com.obletix.config

interface UpdateConfig {
    /** Where the latest APK is downloaded from when the store can't update the app. */
    val apkUrl: String
}
