/*
 * Displays Recommend entries as part-time job rows, with every item using the item_job layout and
 * a TodayRecommendPartimeHolder.
 */
package com.syrania.btt.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.ui.holder.TodayRecommendPartimeHolder;

import java.util.List;

public class PartTimeAdapter extends DefaultAdapter<Recommend> {

    /**
     * Same list reference passed to the base adapter.
     */
    private List<Recommend> recommends;

    public PartTimeAdapter(List<Recommend> infos) {
        super(infos);
        this.recommends = infos;
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is not consulted, so all rows share this single layout.
        return R.layout.item_job;
    }

    @Override
    public BaseHolder<Recommend> getHolder(View v, int viewType) {
        return new TodayRecommendPartimeHolder(v);
    }
}
