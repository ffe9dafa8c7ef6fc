/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): the headless androidx fragment
 * that asks for permissions and receives the answers.
 */
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requests.onResult(requestCode, permissions, grantResults);
    }
}
