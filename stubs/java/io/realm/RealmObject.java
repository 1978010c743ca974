/*
 * Stand-in for Realm's model base class (io.realm.RealmObject; Realm's native core does not load
 * on the JVM). An object that a query found belongs to its database and can delete itself there;
 * one made by the app or copied out of Realm cannot.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    private transient BaseRealm.Database database;
    private transient String table;

    void manage(BaseRealm.Database database, String table) {
        this.database = database;
        this.table = table;
    }

    /** The stored object this one stands for. */
    Object row() {
        return this;
    }

    public final void deleteFromRealm() {
        RealmObject row = (RealmObject) row();
        if (row.database == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        // No write transaction is checked here; Realm throws IllegalStateException when an object
        // is deleted outside one.
        row.database.delete(row.table, row);
        row.manage(null, null);
    }
}
