/*
 * Tells where an app update comes from: a direct APK download or a Play release.
 */
package com.obletix.update

import kotlinx.serialization.Serializable

@Serializable
sealed class AppUpdateSource{

    @Serializable
    object ApkDownload : AppUpdateSource()

    @Serializable
    data class GooglePlay(val version : String, val code : Int) : AppUpdateSource()
}
