/*
 * Looks up InfoParentFragment's five views by id in the given root view and assigns them to its
 * fields; unbind sets them back to null. findRequiredViewAsType throws when a view is missing or
 * has the wrong type, so the layout must contain every one of these ids.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brirezo.educationApp.R;

public class InfoParentFragment_ViewBinding implements Unbinder {
  private InfoParentFragment target;

  public InfoParentFragment_ViewBinding(InfoParentFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoParentFragment target = this.target;
    // The target is set to null before the fields are cleared, so unbind can run only once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.titleText = null;
  }
}
