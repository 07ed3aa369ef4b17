package com.obletix.config

interface AnalyticsConfig {
    val mixPanelKey: String
}
