package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.i;

import io.realm.au;
import io.realm.internal.l;
import io.realm.s;

import org.parceler.Parcel;

/**
 * Like CarBrand, it also keeps a brandId that neither constructor sets.
 */
@Parcel
public class CarModel extends s implements i, SearchableByName, au {

    public String brandId;
    public String id;
    public String name;

    public CarModel() {
        // Realm proxy initialisation
        if (this instanceof l) {
            ((l) this).b();
        }
    }

    /**
     * brandId stays null when this constructor is used.
     */
    public CarModel(String id, String name) {
        // Realm proxy initialisation
        if (this instanceof l) {
            ((l) this).b();
        }
        realmSet$id(id);
        realmSet$name(name);
    }

    @Override
    public String getId() {
        return realmGet$id();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public String toString() {
        return realmGet$name();
    }

    @Override
    public String realmGet$brandId() {
        return brandId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$brandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
