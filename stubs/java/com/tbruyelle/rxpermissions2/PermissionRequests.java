/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): the pending requests of one
 * headless fragment, answered from its onRequestPermissionsResult.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.AsyncSubject;

abstract class PermissionRequests {

    static final int REQUEST_CODE = 42;

    final Map<String, AsyncSubject<Permission>> subjects = new HashMap<>();

    /** Shows the system dialog for these permissions. */
    abstract void ask(String[] permissions);

    abstract boolean shouldShowRationale(String permission);

    void onResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                // A name with no pending request is skipped here, while the library's fragment
                // logs an error and handles no further names.
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, !granted && shouldShowRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
