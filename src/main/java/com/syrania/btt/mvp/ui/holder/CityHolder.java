package com.syrania.btt.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.btt.R;
import com.jess.arms.base.BaseHolder;

/**
 * Shows one plain city name.
 */
public class CityHolder extends BaseHolder<String> {

    @BindView(R.id.tv_city)
    TextView mTvCity;

    public CityHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String data, int position) {
        // An empty or null name clears the text, so a recycled row shows no old city.
        if (!TextUtils.isEmpty(data)) {
            mTvCity.setText(data);
        } else {
            mTvCity.setText("");
        }
    }
}
