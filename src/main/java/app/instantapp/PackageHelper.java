/*
 * Thin wrapper over a Context and its PackageManager for permission, package and caller checks.
 * isCallingInstantApp combines the Binder caller uid with InstantAppChecker. checkPackageForUid
 * verifies that a package belongs to a uid through AppOpsManager, or before KitKat through the
 * uid's package list.
 */
package app.instantapp;

import com.google.android.gms.common.util.PlatformVersion;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageHelper {

    private final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkCallingPermission(String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the current IPC
        // caller, or for this process when not handling one.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPkgInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final String[] getPackagesForUid(int uid) {
        return this.context.getPackageManager().getPackagesForUid(uid);
    }



    public boolean isCallingInstantApp() {
        // Outside an incoming Binder call the calling uid is this process's own, so the answer
        // comes from the cached self check.
        if ((Binder.getCallingUid() == android.os.Process.myUid())) {
            return InstantAppChecker.isInstantApp(context);
        }

        // For another caller the uid is turned into a package name; before O, or when the uid has
        // no name, the result is false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    // the flag arguments are ignored; only the signatures are requested
    public final PackageInfo getPackageInfoWithSignatures(String packageName, int preFlags, int extraFlags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    }

    @TargetApi(19)
    public final boolean checkPackageForUid(int uid, String pkg) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager ops = (AppOpsManager)this.context.getSystemService(Context.APP_OPS_SERVICE);
                // checkPackage throws SecurityException when pkg does not belong to uid, and this
                // maps to false.
                ops.checkPackage(uid, pkg);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }

        String[] packageNames = this.context.getPackageManager().getPackagesForUid(uid);
        // A null package or a uid with no packages counts as no match.
        if ((pkg == null) || (packageNames == null)) {
            return false;
        }
        for (int i = 0; i < packageNames.length; i++) {
            if (pkg.equals(packageNames[i])) {
                return true;
            }
        }
        return false;
    }

}
