/*
 * Stand-in for Realm's untyped object (io.realm.DynamicRealmObject; Realm's native core does not
 * load on the JVM): a stored object seen through a DynamicRealm.
 */
package io.realm;

public class DynamicRealmObject extends RealmObject {

    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    @Override
    Object row() {
        return row;
    }
}
