/*
 * Groups five configuration accessors, covering URI, network, application, location and remote
 * configuration, so callers obtain each through one interface.
 */
package com.obletix.dependency.module;

import com.obletix.config.ApplicationConfig;
import com.obletix.config.LocationConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.config.RemoteConfig;
import com.obletix.config.UriConfig;

public interface ConfigModule {
    UriConfig getUriConfig();
    NetworkConfig getNetworkConfig();
    ApplicationConfig getApplicationConfig();
    LocationConfig getLocationConfig();
    RemoteConfig getRemoteConfig();
}
