/*
 * Mutable latitude and longitude pair stored as floats; getPointLat and getPointLong return the
 * values given to the constructor or to the latest setter call.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

public class ItineraryPoint {
    private float latitude;
    private float longitude;

    public ItineraryPoint(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getPointLat() {
        return latitude;
    }

    public void setPointLat(float latitude) {
        this.latitude = latitude;
    }

    public float getPointLong() {
        return longitude;
    }

    public void setPointLong(float longitude) {
        this.longitude = longitude;
    }
}
