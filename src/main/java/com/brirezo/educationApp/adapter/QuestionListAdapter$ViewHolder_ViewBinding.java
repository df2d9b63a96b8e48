/*
 * Resolves the question-list row's class image, title, effective-date and status views by id into
 * the holder, and nulls them again on unbind; unbinding twice throws IllegalStateException.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class QuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.ViewHolder target;

  public QuestionListAdapter$ViewHolder_ViewBinding(QuestionListAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field, so item_question_list must
    // provide all four ids with matching view types.
    target.classImage = Utils.findRequiredViewAsType(source, R.id.classImage, "field 'classImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.effectTimeText = Utils.findRequiredViewAsType(source, R.id.effectTimeText, "field 'effectTimeText'", TextView.class);
    target.statueText = Utils.findRequiredViewAsType(source, R.id.statueText, "field 'statueText'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classImage = null;
    target.titleText = null;
    target.effectTimeText = null;
    target.statueText = null;
  }
}
