/*
 * Exposes FeatureConfig and UpdateConfig through two argument-free accessors.
 */
package com.obletix.dependency.component;

import com.obletix.config.FeatureConfig;
import com.obletix.config.UpdateConfig;

public interface ConfigComponent {

    FeatureConfig getFeatureConfig();

    UpdateConfig getUpdateConfig();
}
