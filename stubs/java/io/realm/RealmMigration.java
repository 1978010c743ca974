/*
 * Stand-in for Realm's migration interface (io.realm.RealmMigration; Realm's native core does not
 * load on the JVM): Realm.getDefaultInstance runs it on a database stored at an older version.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
