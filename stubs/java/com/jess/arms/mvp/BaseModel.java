// Stand-in for the MVP framework's BaseModel (not served): holds the repository manager; it is a
// LifecycleObserver, so the presenter registers it on a LifecycleOwner view (its subclasses may observe events).
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel, LifecycleObserver {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }

    /** Stops observing once the view is destroyed. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
