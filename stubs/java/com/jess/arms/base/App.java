// Stand-in for the MVP framework's App interface (not served): an Application (or its delegate) that hands out
// the app component.
package com.jess.arms.base;

import android.support.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

public interface App {

    @NonNull
    AppComponent getAppComponent();
}
