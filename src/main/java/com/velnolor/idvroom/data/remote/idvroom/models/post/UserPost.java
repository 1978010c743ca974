/*
 * Request body built from a User for sending profile data: it copies most fields, lower-cases the
 * email and turns the newsletter and partner flags into 1 or 0. The password and picture are not
 * taken from the User and stay null unless set through their setters.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import com.velnolor.idvroom.data.remote.idvroom.models.User;

import java.util.Date;

/**
 * Classe et modèle permettant le post de l'utilisateur.
 */
public class UserPost {

    Integer gender;

    String firstname;

    String lastname;

    String email;

    String mobilePhoneCountry;

    String mobilePhone;

    String phone;

    Date birthDate;

    Integer newsletter;

    Integer partner;

    String password;

    String drivingLicence;

    String picture;

    Boolean mobilePushEnabled;

    public String cityPlaceId;

    public String cityGeocoderId;

    public UserPost(User user) {
        gender = user.getGender();
        firstname = user.getFirstname();
        lastname = user.getLastname();
        // Calls toLowerCase, so a null email from the User throws NullPointerException here.
        email = user.getEmail().toLowerCase();
        mobilePhoneCountry = user.mobilePhoneCountry;
        mobilePhone = user.getMobilePhone();
        phone = user.getPhone();
        birthDate = user.birthDate;
        // Stored as integers: true gives 1, false gives 0.
        newsletter = user.getNewsletter() ? 1 : 0;
        partner = user.getPartner() ? 1 : 0;
        mobilePushEnabled = user.mobilePushEnabled;
        // Without a city, cityPlaceId stays null.
        if (user.city != null) {
            cityPlaceId = user.city.placeId;
        }
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }


    public String getEmail() {
        return email.toLowerCase();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
