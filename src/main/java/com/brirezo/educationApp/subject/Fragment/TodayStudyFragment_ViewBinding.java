/*
 * Binds TodayStudyFragment's contentLayout to the view with that id in the given root, throwing if
 * it is absent or of another type; unbind sets the field back to null.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.brirezo.educationApp.R;

public class TodayStudyFragment_ViewBinding implements Unbinder {
  private TodayStudyFragment target;

  public TodayStudyFragment_ViewBinding(TodayStudyFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    TodayStudyFragment target = this.target;
    // After the first unbind target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
