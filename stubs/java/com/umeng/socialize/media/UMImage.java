package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for com.umeng.socialize (the Umeng share SDK, not served): a share's picture, from a
 * URL or a resource id; the share sheet sends text only, so it keeps neither.
 */
public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
