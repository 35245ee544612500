// Stand-in for the MVP framework's ImageLoader (not served): loadImage(context, config) loads config's url into its
// ImageView through Glide; clear(context, config) clears config's ImageViews.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {

    public void loadImage(Context context, ImageConfigImpl config) {
        // Glide is called directly here; the framework hands the config to its configured loading
        // strategy.
        Glide.with(context).load(config.getUrl()).into(config.getImageView());
    }

    public void clear(Context context, ImageConfigImpl config) {
        for (ImageView imageView : config.getImageViews()) {
            Glide.with(context).clear(imageView);
        }
    }
}
