/*
 * Holds a user's public profile for Gson and Parceler. The JSON keys "name" and "birthdate" fill
 * userName and birthDate, and the enum constants map to lowercase strings.
 */
package com.velnolor.idvroom.data.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class User {
    public enum IdentityStatus {
        @SerializedName(value = "certified") CERTIFIED,
        @SerializedName(value = "uncertified") UNCERTIFIED
    }

    public enum Gender {
        @SerializedName(value = "male") MALE,
        @SerializedName(value = "female") FEMALE
    }

    @Parcel
    public static class City {
        public String postalCode;
        public String name;
        public String id;
    }

    public String id;

    @SerializedName(value = "name")
    public String userName;

    public Gender gender;

    public City city;

    public double rating;

    public int ratingCount;

    public String picture;

    /**
     * Starts as UNCERTIFIED, so a user built by the empty constructor, or from JSON without a
     * status, reads as uncertified.
     */
    public IdentityStatus identityStatus = IdentityStatus.UNCERTIFIED;

    @SerializedName(value = "birthdate")
    public String birthDate;

    public User() {
    }
}
