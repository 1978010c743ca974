/*
 * Plain order line: one Booking, one Product, an id and a product count.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import com.velnolor.idvroom.data.remote.booking.models.Booking;

import org.parceler.Parcel;

@Parcel
public class OrderLine {

    public Booking booking;
    public Product product;
    public String id;
    public int productCount;
}
