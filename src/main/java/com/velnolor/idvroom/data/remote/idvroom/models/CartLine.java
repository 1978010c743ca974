/*
 * Pairs a Product with an id and a productCount.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import org.parceler.Parcel;

@Parcel
public class CartLine {

    public Product product;
    public String id;
    public int productCount;

    public CartLine() {
    }
}
