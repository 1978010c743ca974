/*
 * Carries a community as read from a HAL resource, with the picture and banner taken from embedded
 * resources and the other values from plain fields. @Parcel lets it travel between screens.
 * haveAccessMode is its one piece of logic and checks the numeric join modes held in accessModes.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * A community members can join; accessModes lists how to join it (1: code, 2: e-mail, 5: internal
 * code).
 */
@Parcel
public class Community implements HalResource {

    public String id;
    public String name;
    @HalEmbedded
    public Picture picture;
    @HalEmbedded
    public Picture banner;
    public int memberCount;
    public int tripCount;
    public boolean isMember;
    /**
     * Id of the current user's membership, used to leave the community.
     */
    public String communityMemberId;
    public List<Integer> accessModes = new ArrayList<>();

    public Community() {
    }

    public String getName() {
        return name;
    }

    public Picture getPicture() {
        return picture;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getTripCount() {
        return tripCount;
    }

    /**
     * With accessModes [1, 2], haveAccessMode(2) is true and haveAccessMode(5) is false. A null
     * list gives false rather than throwing.
     */
    public boolean haveAccessMode(int accessMode) {
        return accessModes != null && accessModes.contains(accessMode);
    }
}
