/*
 * Exposes NotificationConfig and NotificationDisplay through two argument-free accessors on one
 * interface.
 */
package com.obletix.dependency.component;

import com.obletix.notification.NotificationConfig;
import com.obletix.notification.NotificationDisplay;

public interface NotificationComponent {

    NotificationConfig getNotificationConfig();

    NotificationDisplay getNotificationDisplay();
}
