package com.obletix.preferences.feature;

import com.obletix.api.ApiTokenState;

public interface ApiTokenPreferences {

    void setUserId(String userId);

    void setApiToken(String token);

    void setApiRefreshToken(String token);

    String getApiToken();

    String getApiRefreshToken();

    /**
     * Token status is stored separately from the token strings themselves.
     */
    void setApiTokenStatus(ApiTokenState status);

    ApiTokenState getApiTokenStatus();
}
