package com.brirezo.educationApp.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads pictures into views.
 */
public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    /** Clears the pictures kept on disk; call it off the main thread. */
    void clearDiskCache(Context context);

    class Options {
        public int loadingResId;
        public int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
