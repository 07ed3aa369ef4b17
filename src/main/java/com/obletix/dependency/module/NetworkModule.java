/*
 * Builds a NetworkWrapper from interceptors and an authenticator that the caller supplies, instead
 * of offering one fixed wrapper.
 */
package com.obletix.dependency.module;

import com.obletix.network.NetworkAuthenticator;
import com.obletix.network.NetworkInterceptor;
import com.obletix.network.NetworkWrapper;

import java.util.List;

public interface NetworkModule {
    NetworkWrapper getNetworkWrapper(List<? extends NetworkInterceptor> interceptors, NetworkAuthenticator authenticator);
}
