/*
 * Flattens a Car into a request body, replacing the brand and model objects with their ids and the
 * picture object with its self value.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import com.velnolor.idvroom.data.remote.idvroom.models.Car;

/**
 * Body of a car creation or edit: brand and model by id, colour, registration, and the picture as
 * the car holds it (the base64 data of a new picture).
 */
public class CarPost {

    public String brandId;
    public String modelId;
    public String color;
    public String registrationNumber;
    public String picture;

    public CarPost(Car car) {
        // A car without a brand or model sends a null id rather than failing, and a missing
        // picture likewise gives null.
        brandId = car.brand != null ? car.brand.id : null;
        modelId = car.model != null ? car.model.id : null;
        color = car.color;
        registrationNumber = car.registrationNumber;
        picture = car.picture != null ? car.picture.self : null;
    }
}
