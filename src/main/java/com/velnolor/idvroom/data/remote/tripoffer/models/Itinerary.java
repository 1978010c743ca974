/*
 * Plain data copied through parcels by Itinerary$$Parcelable, which reads and writes these public
 * fields directly, so renaming one means changing it there too.
 */
package com.velnolor.idvroom.data.remote.tripoffer.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.parceler.Parcel;

/**
 * Route between two places: distance in metres, duration as an ISO-8601 duration ("PT1H30M"), the
 * suggested seat price, and the points of the path.
 */
@Parcel
public class Itinerary {

    public double distance;
    public String duration;
    public double price;
    public List<LatLng> latLng;
}
