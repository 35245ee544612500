/*
 * Shows a news item with two or three pictures, a title and a source-and-date line. The icon
 * string holds several image URLs joined by '^'; setData splits it and, by the imageCount chosen
 * at construction, loads the first two or three into the image views, hiding the third view in the
 * two-image case. Missing text is cleared, and the date comes from formatTime as in the
 * single-picture holder.
 */
package com.syrania.btt.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.jess.arms.base.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayRecommendNewsThreeHolder extends BaseHolder<Recommend> {

    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.iv_news_pic_1)
    ImageView mIvNewsPic1;
    @BindView(R.id.iv_news_pic_2)
    ImageView mIvNewsPic2;
    @BindView(R.id.iv_news_pic_3)
    ImageView mIvNewsPic3;
    @BindView(R.id.tv_news_from_and_time)
    TextView mTvNewsFromAndTime;

    /**
     * Fixed per holder: 2 gives the two-image layout, and any other value gives three images.
     */
    private int imageCount;//2为图片有两张

    public TodayRecommendNewsThreeHolder(View itemView, int imageCount) {
        super(itemView);
        this.imageCount = imageCount;
    }

    public static String formatTime(String time, String format) {
        String result = "";
        if (time != null && !time.isEmpty() && !time.equals("null")) {
            if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Seconds become milliseconds by appending three zeros, e.g. 1500000000 to
            // 1500000000000; non-digit input throws NumberFormatException.
            long lt = Long.valueOf(time + "000");
            Date date = new Date(lt);
            result = sdf.format(date);
        }
        return result;
    }

    @Override
    public void setData(Recommend data, int position) {

        String icon = data.getIcon();
        String[] split = null;
        if (!TextUtils.isEmpty(icon)) {
            // The caret is escaped because split takes a regex; "a^b^c" gives three URLs, while
            // trailing empty parts are dropped, so "a^b^" gives only two.
            split = icon.split("\\^");
        }
        if (imageCount == 2) {
            // INVISIBLE rather than GONE keeps the third slot's space in the layout.
            mIvNewsPic3.setVisibility(View.INVISIBLE);
            // With fewer URLs than needed, nothing is loaded and the old images are cleared. Any
            // extra URLs are ignored.
            if (null != split && split.length >= 2) {
                Glide.with(itemView.getContext()).load(split[0])
                        .apply(new RequestOptions().error(R.mipmap.place_holder_circle))
                        .into(mIvNewsPic1);
                Glide.with(itemView.getContext()).load(split[1])
                        .apply(new RequestOptions().error(R.mipmap.place_holder_circle))
                        .into(mIvNewsPic2);
            } else {
                Glide.with(itemView.getContext()).clear(mIvNewsPic1);
                Glide.with(itemView.getContext()).clear(mIvNewsPic2);
            }
        } else {
            mIvNewsPic3.setVisibility(View.VISIBLE);
            // Unlike the two-image case, these loads set no error image; fewer than three URLs
            // clears all three views.
            if (null != split && split.length >= 3) {
                Glide.with(itemView.getContext()).load(split[0]).into(mIvNewsPic1);
                Glide.with(itemView.getContext()).load(split[1]).into(mIvNewsPic2);
                Glide.with(itemView.getContext()).load(split[2]).into(mIvNewsPic3);
            } else {
                Glide.with(itemView.getContext()).clear(mIvNewsPic1);
                Glide.with(itemView.getContext()).clear(mIvNewsPic2);
                Glide.with(itemView.getContext()).clear(mIvNewsPic3);
            }
        }

        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvNewsTitle.setText(title);
        } else {
            mTvNewsTitle.setText("");
        }


        String from = data.getFrom_m();
        String time = data.getTime_m();
        if (from == null) from = "";
        if (TextUtils.isEmpty(time)) {
            time = "";
        } else {
            time = formatTime(time, "yyyy-MM-dd");
        }
        // Four spaces separate source and date, and the date part is empty when the time is
        // missing.
        mTvNewsFromAndTime.setText(from + "    " + time);
    }
}
