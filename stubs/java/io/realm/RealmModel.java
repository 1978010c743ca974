/*
 * Stand-in for Realm's model interface (io.realm.RealmModel; Realm's native core does not load on
 * the JVM): the type of what Realm stores.
 */
package io.realm;

public interface RealmModel {
}
