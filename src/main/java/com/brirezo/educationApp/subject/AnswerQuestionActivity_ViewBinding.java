/*
 * Binds AnswerQuestionActivity's six annotated view fields to views in a layout and clears them
 * again. Lookups go through ButterKnife's Utils.findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type. unbind resets every field to null and refuses a second call.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.NoScrollViewPager;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
    private AnswerQuestionActivity target;

    public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
        // Without an explicit root, the lookup searches the activity window's decor view, which
        // contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.operateBtn = Utils.findRequiredViewAsType(source, R.id.operateBtn, "field 'operateBtn'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    }

    @Override
    public void unbind() {
        AnswerQuestionActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of doing
        // nothing. The fields are nulled afterwards, so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.operateBtn = null;
        target.toolBar = null;
        target.appbar = null;
        target.viewPager = null;
        target.contentLayout = null;
    }
}
