/*
 * Stand-in for Realm's field attributes (io.realm.FieldAttribute; Realm's native core does not
 * load on the JVM), as migrations name them.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
