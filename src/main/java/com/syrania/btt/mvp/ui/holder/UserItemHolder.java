package com.syrania.btt.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.User;
import com.jess.arms.a.d;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.http.imageloader.glide.g;

import io.reactivex.Observable;

/**
 * A user row. Its loader and component are taken from the app-wide component through the item's
 * context.
 */
public class UserItemHolder extends d<User> {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;

    private c imageLoader;
    private com.jess.arms.b.a.a_2 appComponent;

    public UserItemHolder(View itemView) {
        super(itemView);
        this.appComponent = com.jess.arms.d.a_2.a(itemView.getContext());
        this.imageLoader = appComponent.e();
    }

    @Override
    protected void a() {
        imageLoader.b(appComponent.a(), g.k()
                .a(new ImageView[]{mAvatar})
                .a());
    }

    @Override
    public void a(User data, int pos) {
        // A null login makes Observable.just throw a NullPointerException.
        Observable.just(data.getLogin())
                .subscribe(x -> mName.setText(x));

        // The avatar is loaded on every bind, with no empty-URL check, unlike the other holders.
        imageLoader.a(itemView.getContext(), g.k()
                .a(data.getAvatarUrl())
                .a(mAvatar)
                .a());
    }

}
