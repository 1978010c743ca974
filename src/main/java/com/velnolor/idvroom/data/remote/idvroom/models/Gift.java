package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalResource;

/**
 * A gift of the user, obtained with a gift code.
 */
public class Gift implements HalResource {

    public String id;
    public String name;
    public String description;
    public String pictureUrl;
}
