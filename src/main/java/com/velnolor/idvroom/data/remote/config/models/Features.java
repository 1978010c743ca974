/*
 * Realm model that links a Closure and an Imeet under one id, with accessors from Realm's proxy
 * interface; only the closure has a public getter.
 */
package com.velnolor.idvroom.data.remote.config.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_velnolor_idvroom_data_remote_config_models_FeaturesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Features of the configuration that the server switches on or off.
 */
public class Features extends RealmObject implements com_velnolor_idvroom_data_remote_config_models_FeaturesRealmProxyInterface {

    public Closure closure;
    /**
     * Primary key, so Realm keeps one Features per id.
     */
    @PrimaryKey
    public int id;
    public Imeet imeet;

    public Features() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Closure getClosure() {
        // Reads through the accessor, so on a managed proxy the linked Closure comes from Realm
        // rather than the field; it may be null.
        return realmGet$closure();
    }

    @Override
    public Closure realmGet$closure() {
        return this.closure;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public Imeet realmGet$imeet() {
        return this.imeet;
    }

    @Override
    public void realmSet$closure(Closure value) {
        this.closure = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$imeet(Imeet value) {
        this.imeet = value;
    }
}
