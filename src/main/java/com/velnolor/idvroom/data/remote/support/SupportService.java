/*
 * Declares the support operations: remembering who sends tickets, reading and storing the rating
 * prompt's never-ask-again flag, and sending feedback as a ticket that a Single emits once it is
 * created.
 */
package com.velnolor.idvroom.data.remote.support;

import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.support.models.SupportTicket;

import io.reactivex.Single;

/**
 * Customer support: feedback tickets from the user and the app rating prompt.
 */
public interface SupportService {

    /**
     * The user that the next tickets come from.
     */
    void setUser(User user);

    boolean isNeverAskAgainForAppRating();

    void setNeverAskAgainForAppRating(boolean neverAskAgain);

    Single<SupportTicket> createRequest(String feedback);
}
