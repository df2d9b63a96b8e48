/*
 * Implements ILoader with Glide. loadNet requests the URL for the target view's context, shows the
 * loading resource meanwhile and the error resource on failure; clearDiskCache empties Glide's
 * disk cache.
 */
package com.brirezo.educationApp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ILoader on Glide.
 */
public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        Glide.with(target.getContext()).load(url)
                .placeholder(options.loadingResId)
                .error(options.loadErrorResId)
                .into(target);
    }

    @Override
    public void clearDiskCache(Context context) {
        // Glide requires this call off the main thread, so callers must run it in the background.
        Glide.get(context).clearDiskCache();
    }
}
