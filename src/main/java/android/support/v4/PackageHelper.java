/*
 * Wrapper over a Context and its PackageManager that answers permission, package-info and
 * caller-identity questions. Most methods delegate in a single call, while isPackageOfUid and
 * isCallerGoogleSigned choose their strategy by platform version. PackageHelperProvider hands out
 * one shared instance.
 */
package android.support.v4;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    private final Context context;

    public int checkCallingPermission(String str) {
        // Uses checkCallingOrSelfPermission, so a call not made over binder checks this app's own
        // permission.
        return this.context.checkCallingOrSelfPermission(str);
    }

    /**
     * Checks permission str for package str2 through PackageManager, regardless of which caller is
     * current.
     */
    public int checkPermissionForPackage(String str, String str2) {
        return this.context.getPackageManager().checkPermission(str, str2);
    }

    public ApplicationInfo getApplicationInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * Always asks for GET_SIGNATURES; the two int arguments are ignored.
     */
    public final PackageInfo getPackageSignatureInfo(String str, int i, int i2) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, PackageManager.GET_SIGNATURES);
    }

    public final String[] getPackagesForUid(int i) {
        return this.context.getPackageManager().getPackagesForUid(i);
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(int i, String str) {
        // On KitKat and later, checkPackage throws SecurityException when the package does not
        // belong to the uid, which maps to false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(i, str);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Older versions scan every package sharing the uid. A null package name, or a uid
            // with no packages, gives false.
            String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(i);
            if (!(str == null || packagesForUid == null)) {
                for (int i2 = 0; i2 < packagesForUid.length; i2++) {
                    if (str.equals(packagesForUid[i2])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public CharSequence getAppLabel(String str) throws PackageManager.NameNotFoundException {
        // Flags 0 fetch basic ApplicationInfo, which is enough for the label; an unknown package
        // throws NameNotFoundException.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(str, 0));
    }

    /**
     * A call from the same uid checks the app's own signature; other callers count only if they
     * are instant apps whose package is signed with a Google certificate.
     */
    public boolean isCallerGoogleSigned() {
        // Outside a binder call, getCallingUid returns this process's uid, so local calls take
        // this branch.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return GoogleSignatureChecker.isGoogleSigned(this.context);
        }
        // isInstantApp(String) needs Android O, so on older versions a caller with another uid
        // always yields false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A null name means PackageManager does not know the calling uid, which falls through
            // to false.
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid)
                        && GoogleSignatureVerifier.getInstance(this.context).isPackageGoogleSigned(nameForUid);
            }
        }
        return false;
    }

    public PackageHelper(Context context2) {
        // Stored as given; PackageHelperProvider passes the application context when one exists.
        this.context = context2;
    }
}
