/*
 * Realm model of the closure setting: public fields for Realm, realmGet$ and realmSet$ accessors
 * from Realm's proxy interface, and getters that go through those accessors.
 */
package com.velnolor.idvroom.data.remote.config.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_velnolor_idvroom_data_remote_config_models_ClosureRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Closure of the service: when enabled, the app shows the page at url instead of its screens.
 */
public class Closure extends RealmObject implements com_velnolor_idvroom_data_remote_config_models_ClosureRealmProxyInterface {

    public boolean enabled;
    /**
     * Primary key, so Realm keeps one Closure per id.
     */
    @PrimaryKey
    public int id;
    public String url;

    public Closure() {
        // Only a Realm proxy subclass attaches to its Realm context here; a plain instance just
        // holds its fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean getEnabled() {
        // Reads through the accessor, so a managed proxy returns the stored value rather than this
        // field.
        return realmGet$enabled();
    }

    public String getUrl() {
        return realmGet$url();
    }

    @Override
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$enabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }
}
