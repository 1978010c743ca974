/*
 * Keeps the iMeet settings as a Realm record keyed by id: an on/off flag, an endpoint and an
 * access and secret key pair. Realm reaches the fields through the realmGet$ and realmSet$
 * accessors, which here only read and write the plain fields. A managed copy is a proxy subclass,
 * and the constructor ties it to its database context.
 */
package com.velnolor.idvroom.data.remote.config.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_velnolor_idvroom_data_remote_config_models_ImeetRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The iMeet feature: whether it is on, and the endpoint and keys of its AppSync server.
 */
public class Imeet extends RealmObject implements com_velnolor_idvroom_data_remote_config_models_ImeetRealmProxyInterface {

    public String accessKey;
    public boolean enabled;
    public String endpoint;
    /**
     * As the primary key, id lets Realm hold at most one stored record for each id value.
     */
    @PrimaryKey
    public int id;
    public String secretKey;

    public Imeet() {
        // This is true only for a Realm proxy. For a plain object built with new it is false, and
        // the fields are used as ordinary Java fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$accessKey() {
        return this.accessKey;
    }

    @Override
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    @Override
    public String realmGet$endpoint() {
        return this.endpoint;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$secretKey() {
        return this.secretKey;
    }

    @Override
    public void realmSet$accessKey(String value) {
        this.accessKey = value;
    }

    @Override
    public void realmSet$enabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public void realmSet$endpoint(String value) {
        this.endpoint = value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$secretKey(String value) {
        this.secretKey = value;
    }
}
