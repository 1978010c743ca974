/*
 * Checks whether the context's own package is signed with a Google certificate, using
 * GoogleSignatureVerifier's shared instance.
 */
package android.support.v4;

import android.content.Context;

import com.google.android.gms.common.GoogleSignatureVerifier;

/**
 * Tells whether the app of a context is signed with a Google certificate.
 */
final class GoogleSignatureChecker {
    static boolean isGoogleSigned(Context context) {
        return GoogleSignatureVerifier.getInstance(context).isPackageGoogleSigned(context.getPackageName());
    }
}
