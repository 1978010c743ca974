/*
 * Stores the authentication token fields as a Realm row and converts them back: the copy
 * constructor reads the five AuthModel getters, and toAuthModel rebuilds an AuthModel from the
 * same five fields. Every instance takes primary key 0, so all saved copies share one key.
 */
package com.velnolor.idvroom.data.local.realm.models;

import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AuthModelRealm extends RealmObject {

    @PrimaryKey
    int id;

    String access_token;

    Integer expires_in;

    String token_type;

    String scope;

    String refresh_token;

    public AuthModelRealm() {
        id = 0;
    }

    public AuthModelRealm(AuthModel authModel) {
        id = 0;
        this.access_token = authModel.getAccessToken();
        this.expires_in = authModel.getExpiresIn();
        this.token_type = authModel.getTokenType();
        this.scope = authModel.getScope();
        this.refresh_token = authModel.getRefreshToken();
    }

    public AuthModel toAuthModel() {
        return new AuthModel(access_token, expires_in, token_type, scope, refresh_token);
    }
}
