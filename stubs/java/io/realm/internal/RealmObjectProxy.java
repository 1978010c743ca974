/*
 * Stand-in for Realm's RealmObjectProxy (Realm's native core doesn't load on the JVM): the proxies
 * that a Realm would make of the models. No proxy is made here, so the models' "instanceof" checks
 * are false and their fields are used as they are.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
