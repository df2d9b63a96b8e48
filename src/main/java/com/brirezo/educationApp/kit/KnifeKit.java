/*
 * Thin wrappers over ButterKnife.bind for the base screens. The one-argument form finds views in
 * the activity's content; the two-argument form fills target's fields from views under source.
 */
package com.brirezo.educationApp.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds @BindView fields through the checked-in _ViewBinding classes.
 */
public class KnifeKit {

    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
