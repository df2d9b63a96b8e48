/*
 * Assigns TargetFragment's title text, toolbar, tab layout, app bar and pager from the views with
 * those ids. Each lookup throws if its id is missing or its view has another type, and unbind
 * clears all five fields.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.NoScrollViewPager;

public class TargetFragment_ViewBinding implements Unbinder {
  private TargetFragment target;

  public TargetFragment_ViewBinding(TargetFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The pager is looked up as NoScrollViewPager, so the layout's view with this id must be of
    // that class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    TargetFragment target = this.target;
    // The target is cleared before the fields, so only the first call to unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.toolBar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
  }
}
