package com.obletix.preferences.feature

import com.obletix.cognito.CognitoIdentity

/**
 * Getter and setter pair for the stored Cognito identity.
 */
interface CognitoPreferences {

    var cognito: CognitoIdentity?
}
