/*
 * Stores a User as one JSON string in Realm under the fixed key 0, serializing and parsing it
 * through HALConverterFactory. toUser retries the parse once when it fails on the type of the city
 * field.
 */
package com.velnolor.idvroom.data.local.realm.models;

import com.velnolor.idvroom.data.remote.idvroom.converters.HALConverterFactory;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.google.gson.JsonSyntaxException;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserRealm extends RealmObject {

    @PrimaryKey
    int id;

    String serializedData;

    public UserRealm() {
        this.id = 0;
    }

    public UserRealm(User user) {
        id = 0;
        serializedData = HALConverterFactory.create(User.class).userToJson(user);
    }

    public User toUser() {
        HALConverterFactory converter = HALConverterFactory.create(User.class);
        try {
            return converter.userFromJson(serializedData);
        } catch (JsonSyntaxException e) {
            // Only these two exact Gson messages trigger the retry: one where city is a string but
            // an object is expected, and one for the reverse. The replace renames every occurrence
            // of the quoted text "city" anywhere in the JSON, and the rewritten text is kept in
            // serializedData. A second parse failure propagates uncaught.
            if ("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at path $.city".equals(e.getMessage())) {
                // Stored city has another type: rename the key to oldCity
                serializedData = serializedData.replace("\"city\"", "\"oldCity\"");
                return converter.userFromJson(serializedData);
            }
            if ("java.lang.IllegalStateException: Expected STRING but was BEGIN_OBJECT at path $.city".equals(e.getMessage())) {
                // Stored city has another type: rename the key to oldCity
                serializedData = serializedData.replace("\"city\"", "\"oldCity\"");
                return converter.userFromJson(serializedData);
            }
            throw e;
        }
    }
}
