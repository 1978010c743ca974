/*
 * Pairs a flag's name with its default value; both are fixed at construction.
 */
package android.support.v4;

/**
 * A named flag and its default value.
 */
abstract class Flag<T> {
    private final String name;
    private final T defaultValue;

    Flag(String str, T t) {
        this.name = str;
        this.defaultValue = t;
    }
}
