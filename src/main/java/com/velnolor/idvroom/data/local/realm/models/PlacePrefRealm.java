/*
 * Keeps a saved place as a Realm object with getter and setter access. The constructor fills it
 * from a PlaceResultItem but takes only the id, the name and the coordinates. City, zipcode, the
 * address parts and createdAt stay null until their setters are called. The class declares no
 * primary key, so places with equal ids can be stored as separate rows.
 */
package com.velnolor.idvroom.data.local.realm.models;

import com.velnolor.idvroom.data.models.PlaceResultItem;

import io.realm.RealmObject;

import java.util.Date;

public class PlacePrefRealm extends RealmObject {
    public PlacePrefRealm() {
    }

    public PlacePrefRealm(PlaceResultItem placeResultItem) {
        // The geocoder id is written to both id and placeId, so the two fields hold the same value
        // for places built here.
        this.id = placeResultItem.geocoderId;
        this.name = placeResultItem.nameInResults;
        // The cast to float keeps only about seven significant digits: a latitude of 48.8566123 is
        // stored within about 0.000004 of that value.
        this.latitude = (float) placeResultItem.latitude;
        this.longitude = (float) placeResultItem.longitude;
        this.placeId = placeResultItem.geocoderId;
    }

    private String id;

    private String name;

    private String city;

    private String zipcode;

    private String addressNumber;

    private String addressWay;

    private Float latitude;

    private Float longitude;

    private String placeId;

    private Date createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public String getAddressWay() {
        return addressWay;
    }

    public void setAddressWay(String addressWay) {
        this.addressWay = addressWay;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
