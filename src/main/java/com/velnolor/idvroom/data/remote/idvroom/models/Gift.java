/*
 * Holds a gift's id, name, description and picture URL as plain strings; it can be read from a HAL
 * resource and passed between screens with Parceler.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalResource;

import org.parceler.Parcel;

/**
 * A gift of the user, obtained with a gift code.
 */
@Parcel
public class Gift implements HalResource {

    public String id;
    public String name;
    public String description;
    public String pictureUrl;
}
