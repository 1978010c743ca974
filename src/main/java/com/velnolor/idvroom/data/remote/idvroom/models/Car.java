/*
 * Car data model with nested Brand and Model types. All of them keep public fields and a
 * no-argument constructor, which their Parcel wrappers need to build an empty object and fill it.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import org.parceler.Parcel;

/**
 * The member's car: brand, model, colour as "#RRGGBB", registration and picture.
 */
@Parcel
public class Car implements HalResource {

    public String id;
    /**
     * Display name as the server makes it, brand then model.
     */
    public String name;
    public String color;
    public String registrationNumber;
    public Brand brand;
    public Model model;
    /**
     * Marked as an embedded HAL resource, so the picture is read from the resource's embedded part
     * rather than from its plain fields.
     */
    @HalEmbedded
    public Picture picture;

    /**
     * Used by Car$$Parcelable when it rebuilds a car.
     */
    public Car() {
    }

    @Parcel
    public static class Brand implements SearchableByName {
        public String id;
        public String name;

        public Brand() {
        }

        /**
         * Builds a brand with both fields set.
         */
        public Brand(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * getId and getName expose the public fields for SearchableByName.
         */
        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    @Parcel
    public static class Model implements SearchableByName {
        public String id;
        public String name;

        public Model() {
        }

        /**
         * Builds a model with both fields set.
         */
        public Model(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Returns the same public fields that Car$Model$$Parcelable writes.
         */
        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
