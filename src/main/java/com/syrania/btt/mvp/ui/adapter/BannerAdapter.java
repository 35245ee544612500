/*
 * Feeds image pages to a looping RollPagerView. The number of real pages is the size of the banner
 * list. Each page is a freshly inflated item_banner layout whose image view is filled through
 * Glide from the matching entry's picture URL, with a loading placeholder and a fallback image if
 * the load fails.
 */
package com.syrania.btt.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.BigEye;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

    /**
     * The list is held by reference, not copied, so changes made to it by the caller are seen on
     * the next count or page request.
     */
    private List<BigEye.DataBean> banners;

    public BannerAdapter(RollPagerView viewPager, List<BigEye.DataBean> banners) {
        super(viewPager);
        this.banners = banners;
    }

    @Override
    public int getRealCount() {
        // A null list is treated as zero pages instead of throwing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // attachToRoot is false so inflate does not add the view to the container; the view is
        // returned unattached.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner_pic);
        // Glide.with(context) ties the request to that context's lifecycle; the placeholder shows
        // while loading and the error image replaces it if the load fails.
        Glide.with(container.getContext())
                .load(banners.get(position).getPic())
                .apply(new RequestOptions().placeholder(R.mipmap.loading_place_holder).error(R.mipmap.icon_test))
                .into(imageView);
        return view;
    }
}
