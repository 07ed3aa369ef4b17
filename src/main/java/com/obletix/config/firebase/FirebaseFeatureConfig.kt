package com.obletix.config.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obletix.R
import com.obletix.config.FeatureConfig
import com.obletix.log.LogService

/**
 * Feature flags from Firebase Remote Config, with the settings in resources as the defaults until
 * fetched values are active; refresh() fetches and activates them again.
 */
class FirebaseFeatureConfig(
    private val context: Context,
    private val log: LogService
) : FeatureConfig {
    private val remote = FirebaseRemoteConfig.getInstance()

    init {
        val resources = context.resources
        remote.setDefaultsAsync(mapOf(
            ACHIEVEMENTS to resources.getBoolean(R.bool.feature_achievements_enabled),
            FLOW_SUBMISSION to resources.getBoolean(R.bool.feature_flow_submission),
            LOGOUT to resources.getBoolean(R.bool.feature_logout_enabled)
        ))
        refresh()
    }

    override fun isAchievementsEnabled(): Boolean = remote.getBoolean(ACHIEVEMENTS)

    override fun isFlowSubmission(): Boolean = remote.getBoolean(FLOW_SUBMISSION)

    override fun isLogoutEnabled(): Boolean = remote.getBoolean(LOGOUT)

    override fun refresh() {
        remote.fetchAndActivate().addOnFailureListener { log.error(it) }
    }

    private companion object {
        const val ACHIEVEMENTS = "feature_achievements_enabled"
        const val FLOW_SUBMISSION = "feature_flow_submission"
        const val LOGOUT = "feature_logout_enabled"
    }
}
