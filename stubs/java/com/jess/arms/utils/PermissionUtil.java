// Stand-in for the MVP framework's PermissionUtil (not served): asks RxPermissions for permissions; all granted
// -> onRequestPermissionSuccess(), some denied -> onRequestPermissionFailure(denied), some denied for ever (no
// rationale to show) -> onRequestPermissionFailureWithAskNeverAgain(denied).
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Asks for the permissions and sorts the answers into three cases: all granted, denied this time,
 * and denied for good.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static void requestPermission(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                         String... permissions) {
        // The stub requests every permission, even ones already granted. The framework's
        // PermissionUtil first checks each with isGranted, and when none needs asking it calls
        // onRequestPermissionSuccess without a request.
        rxPermissions.requestEach(permissions)
                .buffer(permissions.length)
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> states) {
                        List<String> denied = new ArrayList<>();
                        List<String> deniedForever = new ArrayList<>();
                        for (Permission state : states) {
                            if (!state.granted) {
                                if (state.shouldShowRequestPermissionRationale) {
                                    denied.add(state.name);
                                } else {
                                    deniedForever.add(state.name);
                                }
                            }
                        }
                        if (!denied.isEmpty()) {
                            callback.onRequestPermissionFailure(denied);
                        }
                        if (!deniedForever.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(deniedForever);
                        }
                        if (denied.isEmpty() && deniedForever.isEmpty()) {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /** Asks for the permission to call a phone number. */
    public static void callPhone(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public interface RequestPermission {
        /** All granted. */
        void onRequestPermissionSuccess();

        /** Denied this time. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Denied for ever. */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }
}
