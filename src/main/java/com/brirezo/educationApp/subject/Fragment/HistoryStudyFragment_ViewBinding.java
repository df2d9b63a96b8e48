/*
 * Binds HistoryStudyFragment's one layout-backed field, the content layout, as a required view and
 * nulls it on unbind; the error view is created in code and is not touched here.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.brirezo.educationApp.R;

public class HistoryStudyFragment_ViewBinding implements Unbinder {
  private HistoryStudyFragment target;

  public HistoryStudyFragment_ViewBinding(HistoryStudyFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    HistoryStudyFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
