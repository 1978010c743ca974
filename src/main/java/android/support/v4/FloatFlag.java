/*
 * Flag holding a Float, built from a name string and a Float value.
 */
package android.support.v4;

final class FloatFlag extends Flag<Float> {
    FloatFlag(String str, Float f) {
        super(str, f);
    }
}
