/*
 * Lists CitySortBean rows in a RecyclerView, all with the item_select_city layout. It can also
 * find the first row whose sort letter matches a given index letter, which lets a caller jump to
 * that section.
 */
package com.syrania.btt.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.CitySortBean;
import com.syrania.btt.mvp.ui.holder.OtherCityHolder;

import java.util.List;

/**
 * 其他城市适配器
 */

public class OtherCityAdapter extends DefaultAdapter<CitySortBean> {
    /**
     * Same reference as the base adapter's data, read by positionForLetter.
     */
    private List<CitySortBean> cities;

    public OtherCityAdapter(List<CitySortBean> infos) {
        super(infos);
        this.cities = infos;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_city;
    }

    @Override
    public BaseHolder<CitySortBean> getHolder(View v, int viewType) {
        // getInfos() passes the adapter's current data list into each holder.
        return new OtherCityHolder(v, getInfos());
    }

    /**
     * Scans from the start and returns the first index whose sort letters, upper-cased, begin with
     * the given character code, or -1 if none matches; for example section 66 ('B') matches an
     * item with sort letters "b" because "b" becomes "B".
     */
    public int positionForLetter(int section) {
        for (int i = 0, n = cities.size(); i < n; i++) {
            String sortStr = cities.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 signals that no item begins with that letter.
        return -1;
    }
}
