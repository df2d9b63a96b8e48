/*
 * Looks up the single group-title text view of a group header holder, and nulls it on unbind. A
 * second unbind throws, because the target reference is cleared first.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class StudyRecycleAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private StudyRecycleAdapter.TeamViewHolder target;

  public StudyRecycleAdapter$TeamViewHolder_ViewBinding(StudyRecycleAdapter.TeamViewHolder target,
      View source) {
    this.target = target;

    // Throws if the header row has no view with this id or the view is not a TextView.
    target.groupText = Utils.findRequiredViewAsType(source, R.id.groupText, "field 'groupText'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyRecycleAdapter.TeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupText = null;
  }
}
