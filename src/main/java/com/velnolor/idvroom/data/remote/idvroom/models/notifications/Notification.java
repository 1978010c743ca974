/*
 * Holds a notification read from a HAL resource: an id, a slug, a numeric type, title and
 * description texts, three link strings and a creation date, which getCreatedAt exposes.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.notifications;

import ch.halarious.core.HalResource;

import java.util.Date;

/**
 * A notification of the user; uri opens a screen of the app, landingPageUrl a web page.
 */
public class Notification implements HalResource {

    public String id;
    public String slug;
    public int type;
    public String title;
    public String description;
    public String uri;
    public String redirectUrl;
    public String landingPageUrl;
    public Date createdAt;

    public Date getCreatedAt() {
        return createdAt;
    }
}
