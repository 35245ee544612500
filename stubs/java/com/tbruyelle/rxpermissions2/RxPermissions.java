// Stand-in for RxPermissions (not served): grant state from the Activity. requestEach asks the Activity for the
// permissions not yet granted and emits, for each permission, the Activity's state once asked.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<String> notGranted = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    notGranted.add(permission);
                }
            }
            if (!notGranted.isEmpty()) {
                activity.requestPermissions(notGranted.toArray(new String[0]), REQUEST_CODE);
            }
            List<Permission> states = new ArrayList<>();
            for (String permission : permissions) {
                boolean granted = isGranted(permission);
                states.add(new Permission(permission, granted,
                        !granted && activity.shouldShowRequestPermissionRationale(permission)));
            }
            return Observable.fromIterable(states);
        });
    }
}
