package com.obletix.config.labs

import android.content.Context
import com.obletix.R
import com.obletix.config.ApiConfig

/**
 * Backend addresses and application key of the Labs build, kept as settings in resources.
 */
class LabsApiConfig(context: Context) : ApiConfig {
    override val apiUrl: String = context.getString(R.string.api_url)
    override val graphUrl: String = context.getString(R.string.graph_url)
    override val apiSecretKey: String = context.getString(R.string.api_secret_key)
}
