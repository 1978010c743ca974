/*
 * Holds the public profile fields of a member as read from a HAL resource, with self taken from
 * the resource's link. isFemale and getFullname derive display values, and both tolerate missing
 * fields.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.models.Place;

import java.util.Date;

/**
 * Public part of a member's profile, shared by the current user and the other members; read from
 * the HAL resources of the API.
 */
public class Member implements HalResource {

    @HalLink
    public String self;

    public String id;
    public String firstname;
    public String lastname;
    /**
     * 1 for a man, 2 for a woman, as the signup form sends it.
     */
    public Integer gender;
    public Date birthDate;
    public Place city;
    public Date createdAt;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * A null gender gives false, and so does 1; only 2 gives true.
     */
    public boolean isFemale() {
        return gender != null && gender == 2;
    }

    /**
     * First name then last name, leaving out a missing one.
     */
    public String getFullname() {
        StringBuilder builder = new StringBuilder();
        if (firstname != null) {
            builder.append(firstname);
        }
        if (lastname != null) {
            // The space is added only after a first name was appended, so a lone last name has no
            // leading space. With neither name the result is an empty string.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(lastname);
        }
        return builder.toString();
    }
}
