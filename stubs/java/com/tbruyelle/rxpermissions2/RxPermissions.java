/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which Maven does not serve.
 * Asks for runtime permissions through a headless fragment added to the caller's activity and
 * emits the answers as Permission objects. Permissions already granted are emitted at once.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    static final String TAG = "RxPermissionsFragment";

    private final Activity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions and emits one Permission per name.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> Observable.concat(requestAll(permissions)));
    }

    /**
     * Asks for the permissions and emits one Permission for all of them: granted only when every
     * one is granted, shouldShowRequestPermissionRationale when a denied one may be asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(RxPermissions::combine)
                .toObservable();
    }

    private static Permission combine(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean shouldShowRationale = false;
        for (Permission permission : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(permission.name);
            if (!permission.granted) {
                granted = false;
                shouldShowRationale |= permission.shouldShowRequestPermissionRationale;
            }
        }
        return new Permission(names.toString(), granted, shouldShowRationale);
    }

    private List<Observable<Permission>> requestAll(String[] permissions) {
        PermissionRequests requests = findOrAddRequests();
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Before Android 6 permissions are granted at install time and can't be asked for.
            boolean granted = isGranted(permission);
            if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                results.add(Observable.just(new Permission(permission, granted, false)));
                continue;
            }
            AsyncSubject<Permission> subject = requests.subjects.get(permission);
            if (subject == null) {
                subject = AsyncSubject.create();
                requests.subjects.put(permission, subject);
                toAsk.add(permission);
            }
            results.add(subject);
        }
        if (!toAsk.isEmpty()) {
            requests.ask(toAsk.toArray(new String[0]));
        }
        return results;
    }

    private PermissionRequests findOrAddRequests() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.requests;
    }
}
