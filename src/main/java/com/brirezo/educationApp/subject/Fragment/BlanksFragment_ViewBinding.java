/*
 * Binds BlanksFragment's view fields by looking up each id in the given root view and casting it
 * to the field's type, and clears them again on unbind. Each lookup is required, so a layout that
 * lacks one of the ids fails at bind time instead of leaving a null field.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.FillBlankView;

public class BlanksFragment_ViewBinding implements Unbinder {
  private BlanksFragment target;

  public BlanksFragment_ViewBinding(BlanksFragment target, View source) {
    this.target = target;

    target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicatorText, "field 'indicatorText'", TextView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tipsText, "field 'tipsText'", TextView.class);
    target.answerText = Utils.findRequiredViewAsType(source, R.id.answerText, "field 'answerText'", TextView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", CardView.class);
    target.fbvContent = Utils.findRequiredViewAsType(source, R.id.fbv_content, "field 'fbvContent'", FillBlankView.class);
  }

  @Override
  public void unbind() {
    BlanksFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorText = null;
    target.tipsText = null;
    target.answerText = null;
    target.answerLayout = null;
    target.fbvContent = null;
  }
}
