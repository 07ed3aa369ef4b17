package com.obletix.analytics;

import java.util.Map;

/**
 * An event name with its properties and the screen it belongs to.
 */
public interface AnalyticsEvent {
    String getEvent();
    Map<String, Object> getProperties();
    String getScreen();
}
