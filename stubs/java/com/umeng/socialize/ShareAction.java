/*
 * The setters only store values, so setDisplayList and withMedia must come before open(); the
 * listener hears onStart before the chooser opens, and its result comes only when the activity
 * hands its onActivityResult to UMShareAPI.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for com.umeng.socialize (the Umeng share SDK, not served): open() lists the chosen
 * platforms; the one picked hands the link to Android's own share sheet, whose result
 * UMShareAPI.onActivityResult reports to the listener.
 */
public class ShareAction {
    static final int REQUEST_CODE = 0x5348;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.getUrl());
        UMShareAPI.get(activity).await(platform, listener);
        activity.startActivityForResult(Intent.createChooser(send, platform.getShowWord()), REQUEST_CODE);
    }
}
