/* Stand-in for Realm's sort order (io.realm.Sort; Realm's native core does not load on the JVM). */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
