// Stand-in for the MVP framework's AppLifecycles (not served): hooks run with the Application's own.
package com.jess.arms.a.a;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface e {

    /** From Application.attachBaseContext. */
    void a(@NonNull Context base);

    /** From Application.onCreate. */
    void a(@NonNull Application application);

    /** From Application.onTerminate. */
    void b(@NonNull Application application);
}
