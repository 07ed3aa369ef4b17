package com.obletix.config.labs

import android.content.Context
import com.obletix.R
import com.obletix.config.AnalyticsConfig

class LabsAnalyticsConfig(context: Context) : AnalyticsConfig {
    override val mixPanelKey: String = context.getString(R.string.mixpanel_key)
}
