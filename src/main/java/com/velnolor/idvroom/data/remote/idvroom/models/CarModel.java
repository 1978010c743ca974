/*
 * Car model stored in Realm under a unique id and decoded from HAL payloads. It carries the id of
 * its brand alongside its own name. Accessors route through realmGet$ and realmSet$, so a Realm
 * proxy subclass can supply the stored values instead of the plain fields, and the class can also
 * be parcelled and searched by name.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalResource;

import io.realm.com_velnolor_idvroom_data_remote_idvroom_models_CarModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class CarModel extends RealmObject implements HalResource, SearchableByName, com_velnolor_idvroom_data_remote_idvroom_models_CarModelRealmProxyInterface {

    /**
     * Links the model to a brand by id only. It is not a Realm relation, so nothing here checks
     * that the brand exists.
     */
    public String brandId;
    @PrimaryKey
    public String id;
    public String name;

    public CarModel() {
        // Realm proxy initialisation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Leaves brandId null. Callers that need the brand link must set it afterwards with
     * realmSet$brandId.
     */
    public CarModel(String id, String name) {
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
        // Returns the name only. A model built with the no-argument constructor returns null here.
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
