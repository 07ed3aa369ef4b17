/*
 * Stores the Cognito identity in Preferences, exposed as a property of CognitoPreferences.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.preferences.binary.persistable
import com.obletix.preferences.binary.delegate.persistable.CognitoIdentityDelegate
import com.obletix.preferences.feature.CognitoPreferences

class BinaryCognitoPreferences(preferences: Preferences) : CognitoPreferences {

    /**
     * preferences.persistable builds the storage for the cognito_identity key, and
     * CognitoIdentityDelegate wraps it to back the property.
     */
    override var cognito by CognitoIdentityDelegate(
        preferences.persistable(key = "cognito_identity")
    )

}
