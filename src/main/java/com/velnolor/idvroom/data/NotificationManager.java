/*
 * Fetches the user's notifications from ApiInterface, sorts them newest first and keeps the sorted
 * list in memory. The next getNotifications call can then emit that list before the server's
 * answer arrives.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.GetNotificationResponse;
import com.velnolor.idvroom.utils.ListUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationManager {

    /**
     * Replaced by the server's list on each successful fetch. The held list is picked up when
     * getNotifications is called, not when the Flowable is subscribed.
     */
    private List<Notification> notificationList = new ArrayList<>();

    private final ApiInterface apiService;

    public NotificationManager(ApiInterface apiService) {
        this.apiService = apiService;
    }

    /**
     * Emits the previously held list first if it is non-empty, then the server's, newest first.
     */
    public Flowable<List<Notification>> getNotifications() {
        return apiService.getNotifications()
                .map(new Function<GetNotificationResponse, List<Notification>>() {
                    @Override
                    public List<Notification> apply(GetNotificationResponse getNotificationResponse) {
                        // Sorts the response's own list in place and keeps it, so the cache and
                        // the emitted value are the same object.
                        notificationList = getNotificationResponse.getNotifications();
                        Collections.sort(notificationList, new Comparator<Notification>() {
                            @Override
                            public int compare(Notification m1, Notification m2) {
                                // Comparing m2 to m1 reverses the natural order of the creation
                                // dates, so a notification created later sorts ahead of an earlier
                                // one.
                                return m2.getCreatedAt().compareTo(m1.getCreatedAt());
                            }

                        });
                        return notificationList;
                    }
                }).toFlowable()
                .startWith(Flowable.just(notificationList).
                        filter(new Predicate<List<Notification>>() {
                            @Override
                            public boolean test(List<Notification> notifications) {
                                return !ListUtils.isEmptyOrNull(notifications);
                            }
                        }));
    }
}
