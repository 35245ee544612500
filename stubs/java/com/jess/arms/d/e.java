// Stand-in for the MVP framework's PermissionUtil (not served): asks RxPermissions for permissions; all granted
// -> a(), some denied -> a(denied), some denied for ever (no rationale to show) -> b(denied).
package com.jess.arms.d;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class e {

    private e() {
    }

    public static void a(a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                         String... permissions) {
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
                            callback.a(denied);
                        }
                        if (!deniedForever.isEmpty()) {
                            callback.b(deniedForever);
                        }
                        if (denied.isEmpty() && deniedForever.isEmpty()) {
                            callback.a();
                        }
                    }
                });
    }

    /** Asks for the permission to call a phone number. */
    public static void b(a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public interface a_2 {
        /** All granted. */
        void a();

        /** Denied this time. */
        void a(List<String> permissions);

        /** Denied for ever. */
        void b(List<String> permissions);
    }
}
