/*
 * Flag holding a String, built from a name and a String value.
 */
package android.support.v4;

final class StringFlag extends Flag<String> {
    StringFlag(String str, String str2) {
        super(str, str2);
    }
}
