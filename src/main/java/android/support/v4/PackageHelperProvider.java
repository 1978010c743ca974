/*
 * Lazily creates one PackageHelper shared by all callers, under the instance lock. The first
 * caller's context is kept for the life of the process, switched to its application context when
 * that is non-null, and later contexts are ignored.
 */
package android.support.v4;

import android.content.Context;

public class PackageHelperProvider {
    private static PackageHelperProvider instance = new PackageHelperProvider();
    private PackageHelper packageHelper = null;

    private final synchronized PackageHelper getOrCreatePackageHelper(Context context) {
        if (this.packageHelper == null) {
            // The application context keeps the long-lived helper from holding a shorter-lived
            // context such as an Activity.
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            this.packageHelper = new PackageHelper(context);
        }
        return this.packageHelper;
    }

    public static PackageHelper getPackageHelper(Context context) {
        return instance.getOrCreatePackageHelper(context);
    }
}
