/*
 * Renders User entities in a RecyclerView, with the recycle_list layout for every row and a
 * UserItemHolder to bind each item.
 */
package com.syrania.btt.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.User;
import com.syrania.btt.mvp.ui.holder.UserItemHolder;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {

    public UserAdapter(List<User> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The layout is the same for every viewType, so no item type distinction is made.
        return R.layout.recycle_list;
    }

    @Override
    public BaseHolder<User> getHolder(View v, int viewType) {
        return new UserItemHolder(v);
    }
}
