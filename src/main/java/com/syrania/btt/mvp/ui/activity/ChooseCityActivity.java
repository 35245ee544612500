/*
 * Hosts a city picker that swaps one fragment at a time in a single container and keeps the title
 * bar in step with it. initData puts HotCityFragment in the container first. showOtherCity,
 * reached through OtherCityListener, swaps in OtherCityFragment and sets the back label to "选择城市".
 * A tap on that label reads its text to decide whether to close the activity or return to the hot
 * list. The fragmentManager field is set only in initData, so showOtherCity and the tap handler
 * depend on initData having run first.
 */
package com.syrania.btt.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.btt.R;
import com.syrania.btt.app.callback.OtherCityListener;
import com.syrania.btt.di.ChooseCityComponent;
import com.syrania.btt.di2.ChooseCityModule;
import com.syrania.btt.mvp.contract.ChooseCityContract;
import com.syrania.btt.mvp.presenter.ChooseCityPresenter;
import com.syrania.btt.mvp.ui.fragment.HotCityFragment;
import com.syrania.btt.mvp.ui.fragment.OtherCityFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class ChooseCityActivity extends BaseActivity<ChooseCityPresenter>
        implements OtherCityListener, ChooseCityContract.ChooseCityContractView {

    @BindView(R.id.tv_title_back)
    TextView mTvTitleBack;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Assigned in initData; showOtherCity and onViewClicked use it with no null check.
     */
    private FragmentManager fragmentManager;

    @Override
    public void showOtherCity() {
        // replace() leaves only the new fragment in the container. No addToBackStack call is made,
        // so returning to the hot list goes through the title-back tap in onViewClicked.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, OtherCityFragment.newInstance())
                .commit();
        mTvTitleText.setText("其他城市");
        // onViewClicked matches this exact literal to send the tap back to the hot list instead of
        // finishing.
        mTvTitleBack.setText("选择城市");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_city;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with this activity as the view given to ChooseCityModule,
        // then injects the presenter and other fields.
        ChooseCityComponent.builder()
                .appComponent(appComponent)
                .chooseCityModule(new ChooseCityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitleBack.setText(R.string.text_go_back);
        mTvTitleText.setText(R.string.text_choose_city);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, HotCityFragment.newInstance())
                .commit();

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the title-back click; those fields stay null until
        // a bind has run.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_title_back})
    public void onViewClicked() {
        // The label text stands in for page state. "返回" makes the tap finish the activity, "选择城市"
        // swaps the hot list back in, and any other text makes the tap do nothing.
        if ("返回".equals(mTvTitleBack.getText())) {
            finish();
        } else if ("选择城市".equals(mTvTitleBack.getText())) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_container, HotCityFragment.newInstance())
                    .commit();
            // Resetting the labels means the next tap on the back label finishes the activity.
            mTvTitleBack.setText("返回");
            mTvTitleText.setText("选择城市");
        }
    }

}
