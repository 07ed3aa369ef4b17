package com.obletix.analytics;

import com.obletix.user.UserProfile;

/**
 * Contract shared by analytics backends for events, identity and properties.
 */
public interface Analytics {
    void init();
    void track(AnalyticsEvent event);
    void identify(UserProfile profile);
    void flush();
    void alias(String alias);
    void property(String key, Object value);
}
