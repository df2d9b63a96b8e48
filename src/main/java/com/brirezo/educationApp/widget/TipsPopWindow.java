package com.brirezo.educationApp.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.kit.AppKit;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup from the bottom of the screen with a question's analysis; a tap outside closes it.
 */
public class TipsPopWindow extends PopupWindow {
    private final TextView contentText;

    public TipsPopWindow(Activity context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        TextView titleText = new TextView(context);
        titleText.setText("解析");
        titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        titleText.setTextSize(18);
        layout.addView(titleText);
        contentText = new TextView(context);
        contentText.setPadding(0, padding, 0, padding);
        contentText.setTextSize(16);
        layout.addView(contentText);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showPopFormBottom(View anchor, String text) {
        showPopFormBottom(anchor, text, new ArrayList<String>());
    }

    /**
     * Shows the text with the keys highlighted.
     */
    public void showPopFormBottom(View anchor, String text, List<String> keys) {
        contentText.setText(AppKit.HighLight(text, keys));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
