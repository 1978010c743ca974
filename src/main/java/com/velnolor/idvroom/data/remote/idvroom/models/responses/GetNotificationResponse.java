/*
 * HAL response holding the embedded notifications as a list, initialized empty and returned as the
 * same list by its getter.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

public class GetNotificationResponse implements HalResource {

    @HalEmbedded
    List<Notification> notifications = new ArrayList<>();

    public List<Notification> getNotifications() {
        return notifications;
    }
}
