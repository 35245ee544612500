// Stand-in for the MVP framework's AppLifecycles (not served): hooks run with the Application's own.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface AppLifecycles {

    /** From Application.attachBaseContext. */
    void attachBaseContext(@NonNull Context base);

    /** From Application.onCreate. */
    void onCreate(@NonNull Application application);

    /** From Application.onTerminate. */
    void onTerminate(@NonNull Application application);
}
