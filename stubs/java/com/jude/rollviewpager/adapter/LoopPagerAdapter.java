// Stand-in for rollviewpager's page adapter (not served): a PagerAdapter whose subclass gives the
// page count getRealCount() and each page's view getView(ViewGroup, int); a click on a page goes to the pager's
// item click listener.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView pagerView;

    public LoopPagerAdapter(RollPagerView pagerView) {
        this.pagerView = pagerView;
    }

    /** Number of pages. */
    public abstract int getRealCount();

    /** The view of the page at position. */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        view.setOnClickListener(v -> pagerView.performItemClick(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
