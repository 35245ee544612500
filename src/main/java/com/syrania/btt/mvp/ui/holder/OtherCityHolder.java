/*
 * Shows one city row, with a letter header only on the first row of each letter group. setData
 * fills the name, then asks positionForLetter for the first index in the shared cities list whose
 * sort letter matches; that index equals the row position only when cities is the displayed list,
 * in the same order.
 */
package com.syrania.btt.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.CitySortBean;
import com.jess.arms.base.BaseHolder;

import java.util.List;

public class OtherCityHolder extends BaseHolder<CitySortBean> {

    @BindView(R.id.tv_catagory)
    TextView mTvCatagory;
    @BindView(R.id.tv_city_name)
    TextView mTvCityName;

    private List<CitySortBean> cities;

    public OtherCityHolder(View itemView, List<CitySortBean> cities) {
        super(itemView);
        this.cities = cities;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int positionForLetter(int section) {
        for (int i = 0, count = cities.size(); i < count; i++) {
            String sortStr = cities.get(i).getSortLetters();
            // Every sort string must be non-empty for charAt(0) to succeed.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void setData(CitySortBean data, int position) {
        String cityName = data.getName();
        if (!TextUtils.isEmpty(cityName)) {
            mTvCityName.setText(cityName);
        } else {
            mTvCityName.setText("");
        }
        //如果当前位置=该分类表首字母的Char的位置，则认为此位置为该索引的开始位置/** 即以A/B/C..开头的item */
        if (positionForLetter(data.getSortLetters().charAt(0)) == position) {
            mTvCatagory.setVisibility(View.VISIBLE);
            mTvCatagory.setText(data.getSortLetters());
        } else {
            mTvCatagory.setVisibility(View.GONE);
        }
    }
}
