package com.obletix.config.firebase

import android.content.Context
import com.obletix.R
import com.obletix.config.FeatureConfig
import com.obletix.log.LogService

/**
 * Feature flags. No Remote Config library is served to this build, so the flag values are the
 * settings in resources; refresh() loads them again.
 */
class FirebaseFeatureConfig(
    private val context: Context,
    private val log: LogService
) : FeatureConfig {
    private var achievements = false
    private var flowSubmission = false
    private var logout = false

    init {
        refresh()
    }

    override fun isAchievementsEnabled(): Boolean = achievements

    override fun isFlowSubmission(): Boolean = flowSubmission

    override fun isLogoutEnabled(): Boolean = logout

    override fun refresh() {
        try {
            val resources = context.resources
            achievements = resources.getBoolean(R.bool.feature_achievements_enabled)
            flowSubmission = resources.getBoolean(R.bool.feature_flow_submission)
            logout = resources.getBoolean(R.bool.feature_logout_enabled)
        } catch (cause: Throwable) {
            log.error(cause)
        }
    }
}
