/*
 * Adds nothing to AppCompatEditText; with only the (Context, AttributeSet) constructor it is meant
 * to be inflated from layouts.
 */
package com.brirezo.educationApp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class SuperEditText extends AppCompatEditText {

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
