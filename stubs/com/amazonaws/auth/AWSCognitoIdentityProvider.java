// Stands in for the AWS SDK's AWSCognitoIdentityProvider: the members StaticCognitoIdentityProvider implements.
package com.amazonaws.auth;

import java.util.Map;

public interface AWSCognitoIdentityProvider {
    void identityChanged(String newId);

    String getIdentityId();

    Map<String, String> getLogins();

    String refresh();

    boolean isAuthenticated();
}
