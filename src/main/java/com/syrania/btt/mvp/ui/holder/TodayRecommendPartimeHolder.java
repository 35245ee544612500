/*
 * Fills one part-time job row from a Recommend: title, type, pay and remaining count as text, plus
 * an icon loaded by Glide. Each text field is set to an empty string when its value is null or
 * empty, so a reused row never shows the previous item's values.
 */
package com.syrania.btt.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrania.btt.R;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.jess.arms.base.BaseHolder;

public class TodayRecommendPartimeHolder extends BaseHolder<Recommend> {

    @BindView(R.id.tv_partime_title)
    TextView mTvPartimeTitle;
    @BindView(R.id.tv_partime_type)
    TextView mTvPartimeType;
    @BindView(R.id.tv_partime_price)
    TextView mTvPartimePrice;
    @BindView(R.id.tv_partime_remainNum)
    TextView mTvPartimeRemainNum;
    @BindView(R.id.iv_partime_icon)
    ImageView mIvPartimeIcon;

    public TodayRecommendPartimeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Recommend data, int position) {
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvPartimeTitle.setText(title);
        } else {
            mTvPartimeTitle.setText("");
        }

        String type = data.getStype();
        if (!TextUtils.isEmpty(type)) {
            mTvPartimeType.setText(type);
        } else {
            mTvPartimeType.setText("");
        }

        // The pay is shown exactly as given by getCash, with no currency formatting.
        String cash = data.getCash();
        if (!TextUtils.isEmpty(cash)) {
            mTvPartimePrice.setText(cash);
        } else {
            mTvPartimePrice.setText("");
        }

        // The remaining count is shown as the raw string, with no number formatting or unit added.
        String left = data.getLeft();
        if (!TextUtils.isEmpty(left)) {
            mTvPartimeRemainNum.setText(left);
        } else {
            mTvPartimeRemainNum.setText("");
        }

        //图片
        String icon = data.getIcon();
        // There is no error or placeholder image, and an empty icon clears the previous image.
        if (!TextUtils.isEmpty(icon)) {
            // Glide.with ties the request to the item view's context, so the load follows that
            // context's lifecycle.
            Glide.with(itemView.getContext()).load(icon).into(mIvPartimeIcon);
        } else {
            Glide.with(itemView.getContext()).clear(mIvPartimeIcon);
        }
    }
}
