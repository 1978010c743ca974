/*
 * Holds the request body of an alert, with the places identified by geocoder id rather than
 * coordinates. The constructor stores its four arguments as given, nulls included.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import java.util.Date;

/**
 * Body of an alert creation: the date, the e-mail to notify and the two places' geocoder ids.
 */
public class AlertPost {

    public Date date;
    public String email;
    public String startGeocoderId;
    public String endGeocoderId;

    public AlertPost(Date date, String email, String startGeocoderId, String endGeocoderId) {
        this.date = date;
        this.email = email;
        this.startGeocoderId = startGeocoderId;
        this.endGeocoderId = endGeocoderId;
    }
}
