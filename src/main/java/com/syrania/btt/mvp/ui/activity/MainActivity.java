/*
 * Home screen that shows a header (banner, shortcut icons, city, search) above one of two
 * pull-to-refresh lists, news or part-time items, both fed from the same recommendList. initData
 * inflates the header, sets up both lists, binds the news list first, and then asks the presenter
 * for home data, location, a version check and ads. The presenter answers through the show* and
 * setLoading callbacks. When the item type changes, showRecommend switches which list is visible
 * and moves the single header view into it. Taps go through UrlNavigator, and picking a city goes
 * out to ChooseCityActivity and comes back through onActivityResult.
 */
package com.syrania.btt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrania.btt.R;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.di.MainComponent;
import com.syrania.btt.di2.MainModule;
import com.syrania.btt.mvp.contract.MainContract;
import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.model.entity.BigEye;
import com.syrania.btt.mvp.model.entity.CheckVersionEntity;
import com.syrania.btt.mvp.model.entity.Jump;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.presenter.MainPresenter;
import com.syrania.btt.mvp.ui.adapter.BannerAdapter;
import com.syrania.btt.mvp.ui.adapter.NewsAdapter;
import com.syrania.btt.mvp.ui.adapter.PartTimeAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jude.rollviewpager.RollPagerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职app的首页~
 */
public class MainActivity extends BaseActivity<MainPresenter>
        implements MainContract.MainContractView {

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rv_today_recommend_news)
    LRecyclerView mRvTodayRecommendNews;
    @BindView(R.id.rv_today_recommend_partime)
    LRecyclerView mRvTodayRecommendPartime;
    /**
     * Time of the last back press that showed the exit hint, in epoch milliseconds; 0 until the
     * first press.
     */
    private long lastBackPressTime;
    private PartTimeAdapter partTimeAdapter;
    private NewsAdapter newsAdapter;
    /**
     * Wrapper adapter of whichever list is currently bound; bindNewsList and bindPartTimeList
     * replace it, so notifyDataSetChanged and the item click listener always act on the visible
     * list.
     */
    private LRecyclerViewAdapter recyclerAdapter;
    private View searchView;
    /**
     * Location label inside the header view, separate from mTvLocation in the activity layout;
     * both get the same city name.
     */
    TextView locationText;
    private ArrayList<BigEye.DataBean> bigEyeList = new ArrayList<>();
    private RollPagerView bannerView;
    private ImageView bannerImage;
    /**
     * Page number of the recommend list; pull-to-refresh resets it to 1 and each load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Backing list shared by both NewsAdapter and PartTimeAdapter, so clearing or appending here
     * changes whichever list is shown.
     */
    private List<Recommend> recommendList = new ArrayList<>();
    private View headView;
    private ImageView newsIcon;
    /**
     * True while the news list is bound and visible; it starts true because initData calls
     * bindNewsList.
     */
    private boolean showingNews = true;
    /**
     * Mirrors the last setLoading argument; onNewIntent uses it to decide whether a login or
     * logout triggers a version check.
     */
    private boolean searchVisible = true;

    /**
     * Applies the same vertical layout, progress styles, colours, footer texts and listeners to
     * either list; initData calls it once for each.
     */
    private void initRecyclerView(LRecyclerView recyclerView) {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorBase, R.color.colorBase, R.color.white);
        recyclerView.setFooterViewColor(R.color.colorBase, R.color.colorBase, R.color.white);

        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        // Refresh restarts paging and reloads all home data, not just the list.
        recyclerView.setOnRefreshListener(() -> {
            page = 1;
            mPresenter.loadHomeData(true);
        });
        recyclerView.setOnLoadMoreListener(() -> {
            /**
             * 加载更多
             */
            GlobalConfiguration.apiPath = "api/index";
            // Pre-increment: right after a refresh sets page to 1, the first load-more requests
            // page "2", the next "3", and so on.
            mPresenter.loadRecommendList(false, String.valueOf(++page));
        });
        recyclerView.setOnNetWorkErrorListener(() -> {
            Log.d(TAG, "initRV: network error");
            ArmsUtils.makeText(getApplicationContext(), "网络错误");
        });

    }

    /**
     * Looks up header widgets in headView, so headView must be inflated before this runs; each
     * shortcut opens a fixed "tp=front/..." route with type "1".
     */
    private void initHeaderViews() {
        locationText = (TextView) headView.findViewById(R.id.tv_location);

        bannerImage = (ImageView) headView.findViewById(R.id.iv_banner);
        bannerView = (RollPagerView) headView.findViewById(R.id.rpv_banner);
        searchView = headView.findViewById(R.id.iv_search);
        newsIcon = (ImageView) headView.findViewById(R.id.iv_news);

        View messageView = headView.findViewById(R.id.iv_message);
        View signView = headView.findViewById(R.id.iv_sign_everyday);
        View inviteView = headView.findViewById(R.id.iv_recommend_friend);
        View mineView = headView.findViewById(R.id.iv_mine);

        messageView.setOnClickListener(v -> {
            UrlNavigator.open(MainActivity.this, "tp=front/newsList", "1", null, null);
        });

        signView.setOnClickListener(v -> {
            UrlNavigator.open(MainActivity.this, "tp=front/dailyCheck", "1", null, null);
        });

        inviteView.setOnClickListener(v -> {
            UrlNavigator.open(MainActivity.this, "tp=front/inviteMoney", "1", null, null);
        });

        mineView.setOnClickListener(v -> {
            UrlNavigator.open(MainActivity.this, "tp=front/ucenter", "1", null, null);
        });

        // Request code 1001 starts the city picker; onActivityResult branches on the result code,
        // not on this value.
        locationText.setOnClickListener(v -> startActivityForResult(new Intent(MainActivity.this, ChooseCityActivity.class), 1001));
        searchView.setOnClickListener(v -> {
            UrlNavigator.open(MainActivity.this, "tp=front/search", "1", null, null);
        });

    }

    /**
     * Builds a fresh adapter pair over recommendList for the part-time list and makes it the
     * current recyclerAdapter.
     */
    private void bindPartTimeList() {
        partTimeAdapter = new PartTimeAdapter(recommendList);
        recyclerAdapter = new LRecyclerViewAdapter(partTimeAdapter);
        mRvTodayRecommendPartime.setAdapter(recyclerAdapter);
        // A view can have only one parent, so the header is detached from the other list's adapter
        // before it is added here; without this, adding it throws.
        if (headView.getParent() != null)
            ((ViewGroup) headView.getParent()).removeView(headView);
        recyclerAdapter.addHeaderView(headView);
        setItemClickListener();
    }

    /**
     * News counterpart of bindPartTimeList: same detach-and-reattach of the shared header, then
     * rebinds the click listener to the new adapter.
     */
    private void bindNewsList() {
        newsAdapter = new NewsAdapter(recommendList);
        recyclerAdapter = new LRecyclerViewAdapter(newsAdapter);
        mRvTodayRecommendNews.setAdapter(recyclerAdapter);
        if (headView.getParent() != null)
            ((ViewGroup) headView.getParent()).removeView(headView);
        recyclerAdapter.addHeaderView(headView);
        setItemClickListener();
    }

    private void setItemClickListener() {
        // Position indexes recommendList directly; the item's URL is opened with type "1".
        recyclerAdapter.setOnItemClickListener((v, position) -> {
            UrlNavigator.open(MainActivity.this, recommendList.get(position).getUrl(), "1", null, null);
        });
    }

    private void refreshLocation() {
        // Delegates to the presenter, which uses getRxPermissions and reports the city back
        // through showUpdateDialog.
        mPresenter.checkLocationPermission();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public RxPermissions getRxPermissions() {
        // A new RxPermissions instance is made on each call.
        return new RxPermissions(this);
    }

    /**
     * Nothing happens if force or url is empty. force "1" shows a dialog with a cancel button, "2"
     * shows one whose only button is update, and any other value shows nothing. Neither dialog
     * closes on back or an outside tap.
     */
    @Override
    public void showCheckVersion(CheckVersionEntity checkVersionEntity) {

        String force = checkVersionEntity.getForce();
        final String url = checkVersionEntity.getUrl();//更新地址
        String desp = checkVersionEntity.getDesp();
        if (TextUtils.isEmpty(force) || TextUtils.isEmpty(url)) return;
        if ("1".equals(force)) {
            new AlertDialog.Builder(this).setTitle("有新版本了").setMessage(desp).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ArmsUtils.makeText(getApplicationContext(), "开始下载");
                    // The update opens the URL with an ACTION_VIEW intent, so whichever app
                    // handles the link does the download.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }).setCancelable(false).create().show();
        } else if ("2".equals(force)) {
            new AlertDialog.Builder(this).setTitle("有新版本了").setMessage(desp).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }).setCancelable(false).create().show();
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Both city labels are always updated, but the id is stored in GlobalConfiguration and saved
     * under "city_id" only when it differs from the current one.
     */
    @Override
    public void showUpdateDialog(String cityName, String cityId) {
        boolean cityIdSetup = !GlobalConfiguration.cityCode.equals(cityId);
        mTvLocation.setText(cityName);
        locationText.setText(cityName);
        if (cityIdSetup) {
            GlobalConfiguration.cityCode = cityId;
            SpUtils.putValue(getApplicationContext(), "city_id", GlobalConfiguration.cityCode);
        }
    }

    /**
     * An empty list leaves the banner as it was. One item uses the static image. Two or more use
     * the auto-playing pager, which advances every 3000 ms, and each page opens its own item's
     * target.
     */
    @Override
    public void showBigEye(List<BigEye.DataBean> data) {
        int size = data.size();
        if (size == 0) return;
        if (size == 1) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
            BigEye.DataBean dataBean = data.get(0);

            Glide.with(this).load(dataBean.getPic()).into(bannerImage);

            bannerImage.setOnClickListener(v -> {
                UrlNavigator.open(MainActivity.this, dataBean.getUrl(),
                        dataBean.getType(),
                        dataBean.getWx_page(),
                        dataBean.getWx_ys_id());
            });
        } else {
            bannerImage.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAdapter(new BannerAdapter(bannerView, data));
            bannerView.setPlayDelay(3000);
            bannerView.setOnItemClickListener(position -> {
                BigEye.DataBean dataBean = data.get(position);

                UrlNavigator.open(MainActivity.this, dataBean.getUrl(),
                        dataBean.getType(),
                        dataBean.getWx_page(),
                        dataBean.getWx_ys_id());
            });
        }
    }

    /**
     * An empty page only marks that list as having no more items and returns, so even with flush
     * set the old items stay. Otherwise flush clears recommendList before appending. If news
     * differs from the list being shown, the other list is bound and made visible and this one
     * hidden. Example: showing news, a part-time result with flush arrives, recommendList is
     * replaced, bindPartTimeList moves the header, and visibility swaps.
     */
    @Override
    public void showRecommend(List<Recommend> data, boolean flush, boolean news) {

        if (data.size() == 0) {
            if (news) {
                mRvTodayRecommendNews.setNoMore(true);
            } else {
                mRvTodayRecommendPartime.setNoMore(true);
            }
            return;
        } else {
            if (news) {
                mRvTodayRecommendNews.setNoMore(false);
            } else {
                mRvTodayRecommendPartime.setNoMore(false);
            }
        }
        if (flush) {
            recommendList.clear();
        }
        recommendList.addAll(data);
        if (news) {//刷新的新闻列表
            if (showingNews != news) {
                bindNewsList();
                showingNews = news;

                if (mRvTodayRecommendNews.getVisibility() != View.VISIBLE) {
                    mRvTodayRecommendNews.setVisibility(View.VISIBLE);
                }
                if (mRvTodayRecommendPartime.getVisibility() != View.GONE) {
                    mRvTodayRecommendPartime.setVisibility(View.GONE);
                }

            }
            // refreshComplete receives the page size so the list can end its refresh or load-more
            // state.
            mRvTodayRecommendNews.refreshComplete(data.size());
            recyclerAdapter.notifyDataSetChanged();
        } else {
            if (showingNews != news) {
                bindPartTimeList();
                showingNews = news;

                if (mRvTodayRecommendNews.getVisibility() != View.GONE) {
                    mRvTodayRecommendNews.setVisibility(View.GONE);
                }

                if (mRvTodayRecommendPartime.getVisibility() != View.VISIBLE) {
                    mRvTodayRecommendPartime.setVisibility(View.VISIBLE);
                }
            }
            mRvTodayRecommendPartime.refreshComplete(data.size());
            recyclerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * When loading ends, a version check is requested and the search icon is shown with its click
     * handler. While loading, the icon is hidden and its handler removed. The visibility checks
     * skip work when the state is unchanged.
     */
    @Override
    public void setLoading(boolean visible) {
        searchVisible = visible;
        if (!visible) {
            mPresenter.checkVersion();
            if (searchView.getVisibility() != View.VISIBLE) {
                searchView.setVisibility(View.VISIBLE);
                searchView.setOnClickListener(v -> {
                    UrlNavigator.open(MainActivity.this, "tp=front/search","1",null,null);
                });
            }
        } else {
            if (searchView.getVisibility() != View.INVISIBLE) {
                searchView.setVisibility(View.INVISIBLE);
                searchView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets content draw under the status bar, which is made transparent on API 21 and above
        // and translucent on API 19.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        // Inflated with no parent because the bind methods attach it as a list header; it must
        // exist before initHeaderViews and the bind calls that follow.
        headView = LayoutInflater.from(this).inflate(R.layout.head_view_main_recycleview, null);
        initHeaderViews();

        initRecyclerView(mRvTodayRecommendNews);
        initRecyclerView(mRvTodayRecommendPartime);
        bindNewsList();
        mPresenter.loadHomeData(true);
        refreshLocation();
        mPresenter.shouldCheckVersion();
        mPresenter.loadAds();

        Intent intent = getIntent();
        if (intent != null) {
            // An ad passed in by the launching screen is opened straight away, after the home data
            // requests have been issued.
            Ads.DataBean adsBean = (Ads.DataBean) intent.getSerializableExtra("ads_bean");
            if (adsBean != null) {
                UrlNavigator.open(this, adsBean.getUrl(), adsBean.getType(), adsBean.getWx_page(), adsBean.getWx_ys_id());
            }
        }
    }

    /**
     * Only the first entry is used; its picture goes into the header's news icon, and a tap opens
     * its target.
     */
    @Override
    public void showJump(List<Jump.DataBean> jumpList) {
        if (jumpList.size() >= 1) {
            Jump.DataBean dataBean = jumpList.get(0);
            String imageUrl = dataBean.getPic();
            String jumpUrl = dataBean.getUrl();
            String jumpType = dataBean.getType();
            ImageView newsIcon = (ImageView) headView.findViewById(R.id.iv_news);
            Glide.with(this).load(imageUrl).into(newsIcon);
            newsIcon.setOnClickListener(v -> {
                UrlNavigator.open(MainActivity.this, jumpUrl,
                        jumpType, dataBean.getWx_page(), dataBean.getWx_ys_id());
            });

        }
    }


    @Override
    public void hideLoading() {
    }

    /**
     * 1002 re-runs the location check. 1003 carries the chosen city name, which updates both
     * labels and, if not empty, is sent to the presenter to look up its id. Other codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1002:
                refreshLocation();
                break;
            case 1003://选择城市返回数据
                if (data != null) {
                    String cityName = data.getStringExtra("city_name");
                    if (!TextUtils.isEmpty(cityName)) {
                        mTvLocation.setText(cityName);
                        locationText.setText(cityName);
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        mPresenter.queryCityId(
                                cityName
                        );
                    }
                }
                break;
        }
    }

    /**
     * Two presses within 2000 ms exit. Example: a press at t=0 shows the hint, a press at t=1500
     * exits, and a press at t=2500 would show the hint again.
     */
    @Override
    public void onBackPressed() {
        long cuTime = System.currentTimeMillis();
        if (cuTime - lastBackPressTime > 2000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出应用");
            lastBackPressTime = cuTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the base class callback initData(), which uses mRvTodayRecommendNews
        // and mTvLocation.
        ButterKnife.bind(this);
    }


    /**
     * A re-launch of this activity refreshes location and home data. A login triggers a version
     * check only while loading is shown, and a logout only while it is not.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshLocation();
        mPresenter.loadHomeData(true);
        if (intent != null) {
            boolean isLogin = intent.getBooleanExtra("isLogin", false);
            boolean isLogout = intent.getBooleanExtra("isLogOut", false);
            if (searchVisible && isLogin)
                mPresenter.shouldCheckVersion();
            if (!searchVisible && isLogout)
                mPresenter.shouldCheckVersion();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // bannerView is null only before initHeaderViews runs; otherwise autoplay is paused here
        // and resumed in onResume.
        if (bannerView != null)
            if (bannerView.isPlaying()) {
                bannerView.pause();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null)
            if (!bannerView.isPlaying()) {
                bannerView.resume();
            }
    }

    /**
     * Bound to the activity layout's search icon and location label, not to the header copies
     * wired in initHeaderViews.
     */
    @OnClick({R.id.iv_search, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_search:
                UrlNavigator.open(this, "tp=front/search", "1", null, null);
                break;
            case R.id.tv_location:
                startActivityForResult(new Intent(MainActivity.this, ChooseCityActivity.class), 1001);
                break;
        }
    }
}
