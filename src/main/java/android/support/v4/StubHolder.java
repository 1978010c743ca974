/*
 * Empty interface; RemoteStubBase declares a static field of this type.
 */
package android.support.v4;

interface StubHolder {
}
