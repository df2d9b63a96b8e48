/*
 * ButterKnife binding for StudyAnalysisActivity that looks up the toolbar, title text and list
 * view and writes them into the activity's fields. unbind sets them to null and may run only once.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class StudyAnalysisActivity_ViewBinding implements Unbinder {
  private StudyAnalysisActivity target;

  /**
   * For an activity, the lookup root is the window's decor view.
   */
  public StudyAnalysisActivity_ViewBinding(StudyAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if activity_study_analysis lacks one of the three ids or a view
   * has another type. That keeps initData from running with a missing view.
   */
  public StudyAnalysisActivity_ViewBinding(StudyAnalysisActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    StudyAnalysisActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws an IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleText = null;
    target.listView = null;
  }
}
