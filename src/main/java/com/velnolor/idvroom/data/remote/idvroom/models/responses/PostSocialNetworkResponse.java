package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.c;
import ch.halarious.core.e;
import ch.halarious.core.i;

import com.velnolor.idvroom.data.remote.idvroom.models.User;

public class PostSocialNetworkResponse implements i {

    /**
     * Not annotated, so it is filled only if the field name matches the JSON key.
     */
    private String authorizationCode;

    private String id;

    @e
    String self;

    @c
    User user;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getSelf() {
        return self;
    }
}
