package com.brirezo.educationApp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirezo.educationApp.R;

/**
 * The error or empty state of a list or page: a message, tappable to try again.
 */
public class StateView extends FrameLayout {
    private final TextView msgText;

    public StateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_state, this, true);
        msgText = findViewById(R.id.msgText);
    }

    public void setMsg(String msg) {
        msgText.setText(msg);
    }
}
