/*
 * Stand-in for Realm's migration error (io.realm.exceptions; Realm's native core does not load on
 * the JVM): a database stored at an older schema version, with no migration to bring it up.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // The path is put into the message here; Realm keeps it apart, for getPath.
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
