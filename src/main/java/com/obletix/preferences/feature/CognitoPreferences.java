package com.obletix.preferences.feature;

import com.obletix.cognito.CognitoIdentity;

/**
 * Getter and setter pair for the stored Cognito identity.
 */
public interface CognitoPreferences {

    void setCognito(CognitoIdentity identity);

    CognitoIdentity getCognito();
}
