/*
 * Two all-String showNotification overloads, told apart only by argument count: three for id, name
 * and message, four adding image and url.
 */
package com.obletix.notification;

public interface NotificationDisplay {

    void showNotification(
            String id,
            String name,
            String message
    );

    void showNotification(
            String title,
            String message,
            String image,
            String url
    );

}
