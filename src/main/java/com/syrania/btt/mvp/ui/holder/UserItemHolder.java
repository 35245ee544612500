/*
 * Shows a user's login name and avatar, loading the avatar through the image loader taken from the
 * app component. The loader is fetched once in the constructor and used by both setData and
 * onRelease, where the same avatar view's request is cleared.
 */
package com.syrania.btt.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;

public class UserItemHolder extends BaseHolder<User> {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;

    private ImageLoader imageLoader;
    private AppComponent appComponent;

    public UserItemHolder(View itemView) {
        super(itemView);
        this.appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        this.imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void onRelease() {
        imageLoader.clear(appComponent.application(), ImageConfigImpl.builder()
                .imageViews(new ImageView[]{mAvatar})
                .build());
    }

    @Override
    public void setData(User data, int pos) {
        // just emits synchronously on subscribe, so the name is set at once on the calling thread;
        // a null login is rejected by RxJava 2's just.
        Observable.just(data.getLogin())
                .subscribe(x -> mName.setText(x));

        imageLoader.loadImage(itemView.getContext(), ImageConfigImpl.builder()
                .url(data.getAvatarUrl())
                .imageView(mAvatar)
                .build());
    }

}
