package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.c;
import ch.halarious.core.i;

import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

public class GetNotificationResponse implements i {

    /**
     * Starts as an empty list, so a response without notifications still gives an empty list.
     */
    @c
    List<Notification> notifications = new ArrayList<>();

    public List<Notification> getNotifications() {
        return notifications;
    }
}
