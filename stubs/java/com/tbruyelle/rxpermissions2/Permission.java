/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which Maven does not serve:
 * the outcome of a runtime permission request, as the callers read it.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** The permission name, or for a combined result the names joined by ", ". */
    public final String name;
    /** True when the permission (every one of a combined result) is granted. */
    public final boolean granted;
    /** True when the user denied without "don't ask again", so asking again makes sense. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
