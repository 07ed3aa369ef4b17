package com.obletix.preferences.feature

import com.obletix.activity.UserActivitySummary

/**
 * Setter and getter pair for the stored activity summary.
 */
interface ActivityPreferences {

    var summary: UserActivitySummary
}
