package com.syrania.btt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.syrania.btt.R;

/**
 * The menu shown on a long-pressed web image, holding the "save image" item
 * (item_longclicked_saveImage). Touching outside dismisses it.
 */
public class SaveImagePopup extends PopupWindow {

    /**
     * @param type the caller's menu kind (CommonActivity passes 5); this popup has one layout for
     *             all kinds
     */
    public SaveImagePopup(Context context, int type, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_save_image, null, false), width, height);
        // A PopupWindow needs a background before outside touches can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Returns null if the id is not in pop_save_image.
     */
    public View getItemView(int id) {
        return getContentView().findViewById(id);
    }
}
