// Stands in for the AWS SDK's CognitoCredentialsProvider: hands the Cognito token (from the app's
// backend, v1/users/assets_token) to the stand-in AmazonS3Client.
package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

public class CognitoCredentialsProvider {
    private final AWSCognitoIdentityProvider provider;

    public CognitoCredentialsProvider(AWSCognitoIdentityProvider provider, Regions region) {
        this.provider = provider;
    }

    public String getToken() {
        return provider.refresh();
    }
}
