/*
 * Describes a place with an optional point and address. Gson maps the JSON key "id" to placeId,
 * and Parceler can carry the object. The latitude and longitude accessors hide that Point keeps
 * longitude at index 0 and latitude at index 1. They return 0 when no point exists, and the first
 * set creates a two-slot point.
 */
package com.velnolor.idvroom.data.models;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class Place {
    public String geocoderId;
    @SerializedName(value = "id") public String placeId;
    public String name;
    public Point point;
    public Address address;

    public Place() {
    }

    /**
     * Only geocoderId is taken from the search result, so name, point and address stay null.
     */
    public Place(PlaceResultItem place) {
        this.geocoderId = place.geocoderId;
    }

    public Place(String geocoderId, String name) {
        this.geocoderId = geocoderId;
        this.name = name;
    }

    public double getLatitude() {
        if (point == null) {
            return 0;
        }

        return point.getLatitude();
    }

    public double getLongitude() {
        if (point == null) {
            return 0;
        }

        return point.getLongitude();
    }

    /**
     * A place counts as empty when its name is null or "", whatever its coordinates.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name);
    }

    public void setLatitude(double latitude) {
        if (point == null) {
            point = new Point();
            point.coordinates = new double[2];
        }

        point.coordinates[Point.INDEX_LATITUDE] = latitude;
    }

    public void setLongitude(double longitude) {
        if (point == null) {
            point = new Point();
            point.coordinates = new double[2];
        }

        point.coordinates[Point.INDEX_LONGITUDE] = longitude;
    }

    @Parcel
    public static class Point {
        private static final int INDEX_LONGITUDE = 0;
        private static final int INDEX_LATITUDE = 1;

        public String type;
        public double[] coordinates;

        /**
         * An array shorter than two gives latitude 0. For {1.5}, latitude is 0 and longitude is
         * 1.5.
         */
        public double getLatitude() {
            return coordinates.length <= INDEX_LATITUDE ? 0 : coordinates[INDEX_LATITUDE];
        }

        public double getLongitude() {
            return coordinates.length <= INDEX_LONGITUDE ? 0 : coordinates[INDEX_LONGITUDE];
        }
    }

    @Parcel
    public static class Address {
        public String country;
        public String streetAddress;
        public String locality;
    }
}
