/*
 * Shows a list of city name strings in a RecyclerView by using one row layout, item_hot_city, for
 * every item and binding it through a CityHolder.
 */
package com.syrania.btt.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.syrania.btt.R;
import com.syrania.btt.mvp.ui.holder.CityHolder;

import java.util.List;

public class CityAdapter extends DefaultAdapter<String> {

    public CityAdapter(List<String> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every city row uses the same layout.
        return R.layout.item_hot_city;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new CityHolder(v);
    }
}
