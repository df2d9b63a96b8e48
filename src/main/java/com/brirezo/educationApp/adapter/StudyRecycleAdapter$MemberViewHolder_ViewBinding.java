/*
 * Binds the four views of a study-list child row holder by id from the row view, and nulls them
 * again on unbind. The constructor fills the holder's fields. A binding can be cleared only once,
 * because unbind drops its target reference and a second call throws.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class StudyRecycleAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private StudyRecycleAdapter.MemberViewHolder target;

  public StudyRecycleAdapter$MemberViewHolder_ViewBinding(StudyRecycleAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is of another type. The
    // quoted field name appears in that error message.
    target.classImage = Utils.findRequiredViewAsType(source, R.id.classImage, "field 'classImage'", ImageView.class);
    target.dataText = Utils.findRequiredViewAsType(source, R.id.dataText, "field 'dataText'", TextView.class);
    target.classNameText = Utils.findRequiredViewAsType(source, R.id.classNameText, "field 'classNameText'", TextView.class);
    target.statueText = Utils.findRequiredViewAsType(source, R.id.statueText, "field 'statueText'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyRecycleAdapter.MemberViewHolder target = this.target;
    // Because this.target is cleared before the fields are nulled, a repeated unbind fails here
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classImage = null;
    target.dataText = null;
    target.classNameText = null;
    target.statueText = null;
  }
}
