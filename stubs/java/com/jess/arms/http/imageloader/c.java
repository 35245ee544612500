// Stand-in for the MVP framework's ImageLoader (not served): a(context, config) loads config's url into its
// ImageView through Glide; b(context, config) clears config's ImageViews.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.glide.g;

public class c {

    public void a(Context context, g config) {
        Glide.with(context).load(config.getUrl()).into(config.getImageView());
    }

    public void b(Context context, g config) {
        for (ImageView imageView : config.getImageViews()) {
            Glide.with(context).clear(imageView);
        }
    }
}
