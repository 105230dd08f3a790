/*
 * Stand-in for xUtils 3's image options: how a bound image is shown while loading, when loaded and
 * when the fetch fails.
 */
package org.xutils.image;

import android.widget.ImageView;

public class ImageOptions {
    ImageView.ScaleType placeholderScaleType = ImageView.ScaleType.CENTER_INSIDE;
    ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Stored only: this stub's ImageManager never reads ignoreGif or fadeIn, so no fade-in is
     * played, unlike xUtils, which can fade the image in.
     */
    boolean ignoreGif = true;
    boolean fadeIn;
    boolean useMemCache = true;
    int loadingDrawableId;
    int failureDrawableId;

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setPlaceholderScaleType(ImageView.ScaleType scaleType) {
            options.placeholderScaleType = scaleType;
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.imageScaleType = scaleType;
            return this;
        }

        public Builder setIgnoreGif(boolean ignoreGif) {
            options.ignoreGif = ignoreGif;
            return this;
        }

        public Builder setFadeIn(boolean fadeIn) {
            options.fadeIn = fadeIn;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            options.failureDrawableId = id;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
