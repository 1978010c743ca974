/*
 * Holds one membership as a HAL resource, where role and status are plain numbers and the member's
 * user comes from an embedded resource.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

/**
 * A user's membership of a community; role 20 is an administrator, status 1 an accepted member.
 */
public class CommunityMember implements HalResource {

    public String id;
    public int role;
    public int status;
    @HalEmbedded
    public User user;
}
