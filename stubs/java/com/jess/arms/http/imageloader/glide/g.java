// Stand-in for the MVP framework's GlideImageConfig (not served): what the ImageLoader loads (url, ImageView) or
// clears (ImageViews); built with k(): a(url), a(imageView), a(imageViews), a() builds.
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class g {
    private final String url;
    private final ImageView imageView;
    private final ImageView[] imageViews;

    private g(a builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.imageViews = builder.imageViews;
    }

    public static a k() {
        return new a();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public static final class a {
        private String url;
        private ImageView imageView;
        private ImageView[] imageViews = new ImageView[0];

        private a() {
        }

        public a a(String url) {
            this.url = url;
            return this;
        }

        public a a(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public a a(ImageView[] imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public g a() {
            return new g(this);
        }
    }
}
