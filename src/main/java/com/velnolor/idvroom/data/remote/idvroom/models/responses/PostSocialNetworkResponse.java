/*
 * HAL response from a social-network sign-in: an authorization code and id, plus the self link and
 * an embedded User, each exposed through a getter.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.User;

public class PostSocialNetworkResponse implements HalResource {

    private String authorizationCode;

    private String id;

    @HalLink
    String self;

    @HalEmbedded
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
