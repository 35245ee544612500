/*
 * Shows a four-column grid of hot cities from a string array and lets the user pick one, relocate
 * or browse other cities. Picking a city opens a centred popup that dims the host window.
 * Confirming returns result 1003 with the name under city_name and finishes the host activity. The
 * relocate button returns 1002 with no data, and the choose-city button hands off to the host
 * through OtherCityListener. Views are bound in onCreateView and released in onDestroyView through
 * the same unbinder.
 */
package com.syrania.btt.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrania.btt.R;
import com.syrania.btt.app.callback.OtherCityListener;
import com.syrania.btt.mvp.ui.activity.MainActivity;
import com.syrania.btt.mvp.ui.adapter.CityAdapter;
import com.jess.arms.utils.ArmsUtils;

import java.util.Arrays;
import java.util.List;

public class HotCityFragment extends Fragment {
    @BindView(R.id.btn_locate)
    Button mBtnReLocate;
    @BindView(R.id.rv_hot_city)
    RecyclerView mRvHotCity;
    @BindView(R.id.btn_choose_city)
    Button mBtnChooseOtherCity;
    /**
     * Set in onCreateView and used in onDestroyView, so each created view gets exactly one unbind.
     */
    Unbinder unbinder;

    public HotCityFragment() {
    }

    public static Fragment newInstance() {
        return new HotCityFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_city, container, false);
        unbinder = ButterKnife.bind(this, view);
        initCityList();
        return view;
    }

    /**
     * Changes the alpha of the whole host window: 0.5 dims it behind a popup, and 1.0 restores it.
     */
    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = value;
        getActivity().getWindow().setAttributes(params);
    }


    private void showChangeCityPopup(View parentView, String city) {
        // Inflated without a parent, and WRAP_CONTENT sizes the popup to that content.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_location, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        TextView tvResult = contentView.findViewById(R.id.tv_popup_changecityname);
        tvResult.setText("是否切换城市为:" + city);
        // The clicked item's parent supplies the window the popup is centred in.
        View rootView = (View) parentView.getParent();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);

        // Every dismissal, whether by a button or an outside tap, restores full opacity.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));

        contentView.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> {
            Intent locationIntent = new Intent(getActivity(), MainActivity.class);
            locationIntent.putExtra("city_name", city);
            // 1003 with a city name tells the caller a city was chosen, while 1002 in
            // onViewClicked means relocate.
            getActivity().setResult(1003, locationIntent);
            getActivity().finish();
            // Dismissing after finish still fires the listener that resets the alpha.
            popupWindow.dismiss();
        });

        contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> popupWindow.dismiss());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initCityList() {
        // Grid positions match indexes in this list, so the click listener looks the name up by
        // position.
        List<String> cities = Arrays.asList(getActivity().getResources().getStringArray(R.array.city));
        CityAdapter hotCityAdapter = new CityAdapter(cities);
        ArmsUtils.configRecyclerView(mRvHotCity, new GridLayoutManager(getContext(), 4));
        mRvHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener((view, viewType, data, position) -> showChangeCityPopup(view, cities.get(position)));
    }


    @OnClick({R.id.btn_locate, R.id.btn_choose_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_locate:
                // The 1002 result carries no intent.
                getActivity().setResult(1002);
                getActivity().finish();
                break;
            case R.id.btn_choose_city:
                // Only activities implementing OtherCityListener react to this click. For any other
                // host it does nothing.
                if (getActivity() instanceof OtherCityListener) {
                    ((OtherCityListener) getActivity()).showOtherCity();
                }
                break;
        }
    }
}
