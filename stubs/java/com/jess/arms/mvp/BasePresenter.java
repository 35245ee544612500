// Stand-in for the MVP framework's BasePresenter (not served): c_3 model, d_3 view, a TAG, a() destroy. On a
// LifecycleOwner view it observes the view's lifecycle itself and registers a LifecycleObserver model too.
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public class BasePresenter<M extends IModel, V extends IView> implements LifecycleObserver {
    protected final String a = getClass().getSimpleName();
    protected M c_3;
    protected V d_3;

    public BasePresenter(M model, V rootView) {
        this.c_3 = model;
        this.d_3 = rootView;
        if (rootView instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) rootView).getLifecycle();
            lifecycle.addObserver(this);
            if (model instanceof LifecycleObserver) {
                lifecycle.addObserver((LifecycleObserver) model);
            }
        }
    }

    /** Destroys the model and lets go of model and view. */
    public void a() {
        if (c_3 != null) {
            c_3.onDestroy();
        }
        this.c_3 = null;
        this.d_3 = null;
    }

    /** Stops observing once the view is destroyed. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
