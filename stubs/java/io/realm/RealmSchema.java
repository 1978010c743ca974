/*
 * Stand-in for Realm's schema (io.realm.RealmSchema; Realm's native core does not load on the
 * JVM): the classes that migrations create, look up and remove by name. Removing a class drops
 * its stored objects too.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();
    private final BaseRealm.Database database;

    RealmSchema(BaseRealm.Database database) {
        this.database = database;
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        // Only classes made by create are here, not those that just have stored objects, unlike
        // Realm's schema, which lists every model class.
        return classes.containsKey(className);
    }

    public void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        database.dropTable(className);
    }
}
