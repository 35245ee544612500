/*
 * Lists every city from the city table of CityDbHelper's database, sorted and indexed by first
 * pinyin letter, with a search box and a letter sidebar. loadCities keeps only names whose pinyin
 * starts with A to Z and gives the sorted letters to the sidebar. The sorted list becomes
 * allCities. displayedCities is the single list the adapter holds, so search refills it in place
 * from allCities instead of replacing it. Choosing a city opens a dimming confirm popup that
 * returns result 1003 with the name under city_name.
 */
package com.syrania.btt.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrania.btt.R;
import com.syrania.btt.app.util.CityDbHelper;
import com.syrania.btt.app.util.CitySortComparator;
import com.syrania.btt.app.util.PinyinUtils;
import com.syrania.btt.mvp.model.entity.CitySortBean;
import com.syrania.btt.mvp.ui.activity.MainActivity;
import com.syrania.btt.mvp.ui.adapter.OtherCityAdapter;
import com.syrania.btt.mvp.ui.widget.SideBar;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class OtherCityFragment extends Fragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_citys)
    RecyclerView mRvCitys;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.sidebar)
    SideBar mSidebar;


    /**
     * Handed to the adapter by reference in initViews, and filterCities clears and refills it, so
     * it must not be reassigned or the adapter would show a stale list.
     */
    private ArrayList<CitySortBean> displayedCities = new ArrayList<>();
    /**
     * Scratch list for matches, cleared on every filter pass.
     */
    private ArrayList<CitySortBean> searchResults = new ArrayList<>();
    /**
     * Replaced by loadCities in initViews, and kept as the full sorted source for filtering.
     */
    private ArrayList<CitySortBean> allCities = new ArrayList<>();

    private OtherCityAdapter cityAdapter;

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
        View view = inflater.inflate(R.layout.fragment_other_city, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = value;
        getActivity().getWindow().setAttributes(params);
    }


    private void showChangeCityPopup(View parentView, String city) {
        // A null or empty name opens no popup.
        if (!TextUtils.isEmpty(city)) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_location, null, false);
            final PopupWindow popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            View rootView = (View) parentView.getParent();
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            setWindowAlpha(0.5f);
            // The soft keyboard is hidden as the popup shows over the dimmed window.
            hideKeyboard();
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));

            contentView.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> {
                Intent locationIntent = new Intent(getActivity(), MainActivity.class);
                locationIntent.putExtra("city_name", city);
                getActivity().setResult(1003, locationIntent);
                getActivity().finish();
                popupWindow.dismiss();
            });

            contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> popupWindow.dismiss());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupListeners(OtherCityAdapter adapter) {
        adapter.setOnItemClickListener((view, viewType, data, position) -> {
            // The position indexes displayedCities, the list actually shown, so it stays correct
            // while a search filter is active.
            String name = displayedCities.get(position).getName();
            showChangeCityPopup(view, name);
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //通过输入框中的内容进行搜索
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every change to the text.
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //通过触摸右边的字母列表进行列表定位
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first character of the touched letter in the adapter; -1 means no
                // city starts with it, and the list stays where it is.
                int position = adapter.positionForLetter(s.charAt(0));
                if (position != -1) {
                    mRvCitys.scrollToPosition(position);
                }
            }
        });
    }

    private void filterCities(String key) {
        displayedCities.clear();
        searchResults.clear();
        // Empty text restores the full list.
        if (TextUtils.isEmpty(key)) {
            displayedCities.addAll(allCities);
            cityAdapter.notifyDataSetChanged();
        } else {
            for (CitySortBean city : allCities) {
                String cityName = city.getName();
                // A city matches if its name contains the key anywhere, ignoring case, or if its
                // pinyin starts with the key. For example, key sh matches any city whose pinyin
                // begins with SH.
                if (cityName.toUpperCase().indexOf(key.toUpperCase()) != -1 ||
                        PinyinUtils.toPinyin(cityName).toUpperCase().startsWith(key.toUpperCase())) {
                    searchResults.add(city);
                }
            }
            // Matches are sorted with the same comparator as the full list.
            Collections.sort(searchResults, new CitySortComparator());
            displayedCities.addAll(searchResults);
            cityAdapter.notifyDataSetChanged();
        }
    }

    //初始化城市列表的相关数据
    private void initViews() {
        mSidebar.setTextView(mTvDialog);
        ArmsUtils.configRecyclerView(mRvCitys, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        allCities = loadCities();
        // An empty load leaves cityAdapter null and attaches no listeners, so filterCities can
        // only be reached after this branch has run.
        if (allCities.size() != 0) {
            displayedCities.clear();
            displayedCities.addAll(allCities);
            cityAdapter = new OtherCityAdapter(displayedCities);
            mRvCitys.setAdapter(cityAdapter);
            setupListeners(cityAdapter);
        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //加载城市列表
    private ArrayList<CitySortBean> loadCities() {
        Cursor cursor = null;
        ArrayList<CitySortBean> cities = new ArrayList<>();
        ArrayList<String> sortLetters = new ArrayList<>();
        CityDbHelper cityDbHelper = new CityDbHelper(getContext());

        try {
            // If createDatabase throws IOException, the catch logs it and the method returns the
            // empty list, and the sidebar gets no letters.
            cityDbHelper.createDatabase();

            SQLiteDatabase database = cityDbHelper.getWritableDatabase();
            // Each row of the city table supplies its name and cityid columns.
            cursor = database.rawQuery("select * from city", null);
            while (cursor.moveToNext()) {
                CitySortBean citySortBean = new CitySortBean();
                String cityName = cursor.getString(cursor.getColumnIndex("name"));
                String cityId = cursor.getString(cursor.getColumnIndex("cityid"));
                String pinyin = PinyinUtils.toPinyin(cityName);
                // The sort letter is the upper-cased first character of the city's pinyin.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // Rows whose first pinyin character is not A to Z are left out of both the list
                // and the index.
                if (sortString.matches("[A-Z]")) {
                    citySortBean.setName(cityName);
                    citySortBean.setSortLetters(sortString);
                    citySortBean.setCityid(cityId);
                    cities.add(citySortBean);
                    // Each letter enters the index only once.
                    if (!sortLetters.contains(sortString)) {
                        sortLetters.add(sortString);
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cursor and the helper are closed whether or not reading succeeded.
            if (cursor != null) {
                cursor.close();
            }
            cityDbHelper.close();
        }
        // The letters are sorted alphabetically before the sidebar gets them, and the cities are
        // sorted by CitySortComparator.
        Collections.sort(sortLetters);
        mSidebar.setIndexText(sortLetters);
        Collections.sort(cities, new CitySortComparator());
        return cities;
    }

    public static Fragment newInstance() {
        return new OtherCityFragment();
    }

    Unbinder unbinder;

}
