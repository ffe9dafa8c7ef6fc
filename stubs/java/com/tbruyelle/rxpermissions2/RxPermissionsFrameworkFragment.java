/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): the headless framework fragment
 * used for an activity that is not an androidx FragmentActivity.
 */
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.M)
public class RxPermissionsFrameworkFragment extends Fragment {

    final PermissionRequests requests = new PermissionRequests() {
        @Override
        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        boolean shouldShowRationale(String permission) {
            return shouldShowRequestPermissionRationale(permission);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        requests.onResult(requestCode, permissions, grantResults);
    }
}
