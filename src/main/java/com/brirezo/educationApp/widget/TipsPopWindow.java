/*
 * A full-width popup whose content is a single padded TextView on an opaque white background.
 * showPopFormBottom replaces the text, prefixed by a 解析 line, and shows the popup at the bottom of
 * the anchor's window. Being focusable, it takes key input such as Back while shown.
 */
package com.brirezo.educationApp.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirezo.educationApp.kit.AppKit;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup at the bottom of the screen with a question's analysis; a tap outside closes it.
 */
public class TipsPopWindow extends PopupWindow {
    private final TextView contentText;

    public TipsPopWindow(Activity context) {
        super(context);
        contentText = new TextView(context);
        // Raw pixels, not dp, so the padding looks smaller on denser screens.
        contentText.setPadding(48, 48, 48, 48);
        contentText.setTextSize(16);
        setContentView(contentText);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showPopFormBottom(View anchor, String text) {
        // An empty key list means nothing is highlighted.
        showPopFormBottom(anchor, text, new ArrayList<String>());
    }

    /** Shows 解析 and the text with its keys highlighted. */
    public void showPopFormBottom(View anchor, String text, List<String> keys) {
        // Appending keeps the spans of whatever HighLight returns, shifted past the heading line.
        contentText.setText(new SpannableStringBuilder("解析\n").append(AppKit.HighLight(text, keys)));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
