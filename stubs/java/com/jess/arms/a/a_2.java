// Stand-in for the MVP framework's App interface (not served): an Application (or its delegate) that hands out
// the app component.
package com.jess.arms.a;

import android.support.annotation.NonNull;

public interface a_2 {

    @NonNull
    com.jess.arms.b.a.a_2 a();
}
