/*
 * Reads the update APK address from string resources once, at construction.
 */
package com.obletix.config.labs

import android.content.Context
import com.obletix.R
import com.obletix.config.UpdateConfig

class LabsUpdateConfig(context: Context) : UpdateConfig {
    override val apkUrl: String = context.getString(R.string.apk_url)
}
