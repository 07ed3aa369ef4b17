package com.obletix.preferences.feature

import com.obletix.api.ApiTokenState

interface ApiTokenPreferences {

    var userId: String?

    var apiToken: String?

    var apiRefreshToken: String?

    /**
     * Token status is stored separately from the token strings themselves.
     */
    var apiTokenStatus: ApiTokenState
}
