/*
 * Decides whether a pid/uid holds a permission in two stages: first the runtime permission check,
 * then the app op mapped to that permission. It returns PERMISSION_GRANTED, PERMISSION_DENIED, or
 * -2 when the permission is granted but its app op is refused. checkSelfPermission runs the same
 * check for the calling process and package.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionChecker {
    
    /**
     * 检查权限
     */
    public static int checkPermission(Context context, String perm, int pid, int uid,
            String packageName) {
        // A plain denial returns at once, so app ops are consulted only for permissions that are
        // already granted.
        if (context.checkPermission(perm, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        String op = androidx.core.app.AppOpsManagerCompat.permissionToOp(perm);
        // A permission with no matching app op is decided by the runtime check alone.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // With no package name, the first package registered for the uid is noted against the op;
        // a uid with no packages counts as denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        // -2：应用操作被拒绝
        return androidx.core.app.AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName) != AppOpsManager.MODE_ALLOWED
                ? -2
                : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查自己是否有某权限
     */
    public static int checkSelfPermission(Context context, String permission) {
        // Passes the app's own package name, so the uid-to-package lookup is never needed on this
        // path.
        return checkPermission(context, permission, Process.myPid(), Process.myUid(),
                context.getPackageName());
    }
    
}
