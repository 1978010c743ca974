/*
 * Request body for signing in with a social network token, its provider type and its expiry; the
 * two constants hold provider names for the type field.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

public class UserPostSocialNetWork {

    private String token;

    private String type;

    private long expires;

    public static final String TYPE_FACEBOOK = "Facebook";

    public static final String TYPE_GOOGLEPLUS = "Google";

    public UserPostSocialNetWork(String token, String type, long expires) {
        this.token = token;
        this.type = type;
        this.expires = expires;
    }
}
