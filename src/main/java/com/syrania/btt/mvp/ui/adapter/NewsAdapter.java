/*
 * Picks one of two row layouts for each Recommend by counting the '^'-separated parts of its icon
 * string. A count of 1 gets the single-image layout and holder. Any other count gets the
 * three-image layout, and that count is passed on to the holder.
 */
package com.syrania.btt.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.ui.holder.TodayRecommendNewsOneHolder;
import com.syrania.btt.mvp.ui.holder.TodayRecommendNewsThreeHolder;

import java.util.List;

public class NewsAdapter extends DefaultAdapter<Recommend> {

    /**
     * Same list reference given to the base adapter, kept here so getItemViewType can read items
     * directly.
     */
    private List<Recommend> recommends;

    public NewsAdapter(List<Recommend> infos) {
        super(infos);
        this.recommends = infos;
    }


    @Override
    public int getLayoutId(int viewType) {
        // Only a type of exactly 1 maps to item_news_one; 2, 3 or more all use item_news_three.
        return viewType == 1 ? R.layout.item_news_one : R.layout.item_news_three;
    }

    @Override
    public BaseHolder<Recommend> getHolder(View v, int viewType) {
        // Must stay consistent with getLayoutId so that the one-image holder is only bound to the
        // one-image layout.
        if (viewType == 1) {
            return new TodayRecommendNewsOneHolder(v);
        }
        return new TodayRecommendNewsThreeHolder(v, viewType);
    }

    // The view type is the number of '^'-separated icons
    @Override
    public int getItemViewType(int position) {
        // For example "a^b^c" splits into 3 parts, giving type 3; String.split drops trailing
        // empty strings, so "a^^" gives 1, and an empty icon gives [""], also 1.
        return recommends.get(position).getIcon().split("\\^").length;
    }
}
