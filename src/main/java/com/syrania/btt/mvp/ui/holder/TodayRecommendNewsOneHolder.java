/*
 * Shows one news item with a single picture: title, image loaded by Glide, and a line joining
 * source and date. formatTime turns the item's time, a count of seconds, into a date string;
 * setData calls it with yyyy-MM-dd and clears every view whose value is missing so recycled rows
 * keep no old content.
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

public class TodayRecommendNewsOneHolder extends BaseHolder<Recommend> {

    @BindView(R.id.iv_news_Pic)
    ImageView mIvNewsPic;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_news_from_and_time)
    TextView mTvNewsFromAndTime;

    public TodayRecommendNewsOneHolder(View itemView) {
        super(itemView);
    }

    public static String formatTime(String time, String format) {
        String result = "";
        // The literal string "null" is treated like an empty time and yields an empty result.
        if (time != null && !time.isEmpty() && !time.equals("null")) {
            if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Appending three zeros turns seconds into milliseconds, e.g. 1500000000 becomes
            // 1500000000000; a non-numeric time throws NumberFormatException.
            long lt = Long.valueOf(time + "000");
            Date date = new Date(lt);
            result = sdf.format(date);
        }
        return result;
    }

    @Override
    public void setData(Recommend data, int position) {
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvNewsTitle.setText(title);
        } else {
            mTvNewsTitle.setText("");
        }

        //新闻图片
        String icon = data.getIcon();
        // With no icon no load is started, and a reused view's previous picture is cleared.
        if (!TextUtils.isEmpty(icon)) {
            // A failed load shows the news_pic_load_error image.
            Glide.with(itemView.getContext()).load(icon)
                    .apply(new RequestOptions().error(R.mipmap.news_pic_load_error))
                    .into(mIvNewsPic);
        } else {
            Glide.with(itemView.getContext()).clear(mIvNewsPic);
        }

        String from = data.getFrom_m();
        String time = data.getTime_m();
        if (from == null) from = "";
        if (TextUtils.isEmpty(time)) {
            time = "";
        } else {
            time = formatTime(time, "yyyy-MM-dd");
        }
        // Four spaces separate source and date; with both missing the text is just those spaces.
        mTvNewsFromAndTime.setText(from + "    " + time);
    }
}
