/*
 * Car brand that is at once a Realm-persisted object keyed by id, a HAL resource decoded from the
 * API, a Parceler parcel type, and a searchable-by-name item. Every getter and setter goes through
 * the realmGet$ and realmSet$ accessors, so a Realm proxy subclass that overrides them supplies
 * the stored values instead of the plain fields.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalResource;

import io.realm.com_velnolor_idvroom_data_remote_idvroom_models_CarBrandRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class CarBrand extends RealmObject implements HalResource, SearchableByName, com_velnolor_idvroom_data_remote_idvroom_models_CarBrandRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one stored brand per id.
     */
    @PrimaryKey
    public String id;
    public String name;

    /**
     * The public no-argument constructor is what the parcel reader calls before filling fields.
     * Object creation through Realm also needs one.
     */
    public CarBrand() {
        // Realm proxy initialisation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Assigns through the setters after proxy setup, so a managed proxy stores the values itself.
     */
    public CarBrand(String id, String name) {
        // Realm proxy initialisation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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
        // Returns the name alone, which can be null when the brand was built empty.
        return realmGet$name();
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
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
