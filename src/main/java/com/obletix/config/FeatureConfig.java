package com.obletix.config;

/**
 * Feature flags that switch screens and options on or off.
 */
public interface FeatureConfig {
    boolean isAchievementsEnabled();

    boolean isFlowSubmission();

    boolean isLogoutEnabled();

    /** Loads the latest flag values. */
    void refresh();
}
