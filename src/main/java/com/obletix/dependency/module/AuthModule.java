/*
 * Exposes the AuthTokenService through a single no-argument getter.
 */
package com.obletix.dependency.module;

import com.obletix.auth.AuthTokenService;

public interface AuthModule {

    AuthTokenService getAuthTokenService();
}
