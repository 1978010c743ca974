package com.velnolor.idvroom.data.models;

import android.support.v4.ow;

import org.parceler.Parcel;

/**
 * Public user profile; identityStatus defaults to UNCERTIFIED when not set by the source data.
 */
@Parcel
public class User {
    public enum IdentityStatus {
        @ow(a = "certified") CERTIFIED,
        @ow(a = "uncertified") UNCERTIFIED
    }

    public enum Gender {
        @ow(a = "male") MALE,
        @ow(a = "female") FEMALE
    }

    @Parcel
    public static class City {
        public String postalCode;
        public String name;
        public String id;
    }

    public String id;

    /**
     * Serialized as "name" while the Java field is userName.
     */
    @ow(a = "name")
    public String userName;

    public Gender gender;

    public City city;

    public double rating;

    public int ratingCount;

    public String picture;

    /**
     * The default only applies to new instances; a parcel carrying null overwrites it with null.
     */
    public IdentityStatus identityStatus = IdentityStatus.UNCERTIFIED;

    @ow(a = "birthdate")
    public String birthDate;

    public User() {
    }
}
