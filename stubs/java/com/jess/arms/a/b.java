// Stand-in for the MVP framework's BaseActivity (not served): an AppCompatActivity whose onCreate sets up the
// component a(AppComponent), sets the layout a(Bundle), binds ButterKnife, then calls b(Bundle); the presenter
// e_3 is destroyed with the activity. d_3 is the TAG.
package com.jess.arms.a;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jess.arms.mvp.BasePresenter;

public abstract class b<P extends BasePresenter<?, ?>> extends AppCompatActivity {
    protected final String d_3 = getClass().getSimpleName();
    protected P e_3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(com.jess.arms.d.a_2.a(this));
        int layoutResID = a(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            ButterKnife.bind(this);
        }
        b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (e_3 != null) {
            e_3.a();
        }
        this.e_3 = null;
    }

    /** Builds the screen's component and injects this activity. */
    public abstract void a(@NonNull com.jess.arms.b.a.a_2 appComponent);

    /** The layout to show, or 0 for none. */
    public abstract int a(@Nullable Bundle savedInstanceState);

    /** Fills the screen once the layout is set and bound. */
    public abstract void b(@Nullable Bundle savedInstanceState);
}
