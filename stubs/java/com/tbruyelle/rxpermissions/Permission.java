/* Stand-in for RxPermissions 0.9 for RxJava 1 (not on Maven Central): answers from the permission state Android holds. */
package com.tbruyelle.rxpermissions;

/**
 * Unlike the library's Permission, this stub overrides no equals or hashCode, so two Permissions
 * with equal fields still compare unequal.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name=" + name + ", granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
