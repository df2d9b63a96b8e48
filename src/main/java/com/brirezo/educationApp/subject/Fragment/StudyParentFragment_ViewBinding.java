/*
 * Assigns StudyParentFragment's tab layout and pager from the views with those ids, throwing if
 * either view is missing or of another type. unbind clears both fields.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brirezo.educationApp.R;

public class StudyParentFragment_ViewBinding implements Unbinder {
  private StudyParentFragment target;

  public StudyParentFragment_ViewBinding(StudyParentFragment target, View source) {
    this.target = target;

    target.studyTab = Utils.findRequiredViewAsType(source, R.id.studyTab, "field 'studyTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyParentFragment target = this.target;
    // Only the first call to unbind succeeds, because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyTab = null;
    target.viewPager = null;
  }
}
