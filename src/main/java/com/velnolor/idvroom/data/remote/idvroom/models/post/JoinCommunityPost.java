/*
 * Request body for joining a community, putting one entered code into the access fields that match
 * the community's access modes.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import com.velnolor.idvroom.data.remote.idvroom.models.Community;

public class JoinCommunityPost {

    public String accessCode;

    public String accessEmail;

    public String accessInternalCode;

    public JoinCommunityPost() {
        // empty constructor
    }

    public JoinCommunityPost(Community community, String code) {

        // Order matters: modes 1 and 2 together fill both fields, mode 5 counts only without 1 or
        // 2, and with no match every field stays null.
        if (community.haveAccessMode(1)
                && community.haveAccessMode(2)) {
            accessCode = code;
            accessEmail = code;

        } else if (community.haveAccessMode(1)) {
            accessCode = code;

        } else if (community.haveAccessMode(2)) {
            accessEmail = code;

        } else if (community.haveAccessMode(5)) {
            accessInternalCode = code;
        }
    }
}
