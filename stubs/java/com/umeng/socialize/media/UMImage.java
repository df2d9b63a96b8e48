package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for com.umeng.socialize (the Umeng share SDK, not served): a share's picture, from a
 * URL or a resource id.
 */
public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
