package com.syrania.btt.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages a fixed list of ImageViews supplied by the caller. Each page's view object is also its
 * key, so isViewFromObject compares by identity. instantiateItem attaches the view to the pager
 * and destroyItem detaches it.
 */
public class GuideAdapter extends PagerAdapter {

    /**
     * The caller owns these views; they are reused rather than recreated, so each one must be
     * detached before it can be attached again.
     */
    private ArrayList<ImageView> views;

    public GuideAdapter(ArrayList<ImageView> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view is required because a View can have only one parent; adding it again
        // while still attached would make ViewGroup.addView throw.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return views == null ? 0 : views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the stored view itself and returns the same object as the page key, which
        // isViewFromObject relies on.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // Reference equality works because the key returned by instantiateItem is the view itself.
        return view == obj;
    }
}
