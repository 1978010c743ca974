/*
 * Alert data model. Public fields and the implicit no-argument constructor let Alert$$Parcelable
 * build and fill it field by field.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalResource;

import java.util.Date;

import org.parceler.Parcel;

/**
 * An e-mail alert for trips between two places on a date.
 */
@Parcel
public class Alert implements HalResource {

    public String id;
    public Date date;
    public Places places;

    @Parcel
    public static class Places {
        public Place start;
        public Place end;
    }

    @Parcel
    public static class Place {
        public String city;
    }
}
