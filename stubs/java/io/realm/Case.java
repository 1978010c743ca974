/* Stand-in for Realm's string case setting (io.realm.Case; Realm's native core does not load on the JVM). */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
