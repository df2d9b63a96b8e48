/*
 * Binds ChoiceQuestionFragment's views from a root view and wires clicks on the tips text to the
 * fragment's onClick; unbind undoes both. Every id is looked up as required and cast to its field
 * type. The tips view is kept in its own field so that unbind can still remove the listener after
 * the fragment's fields are nulled.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.NoScrollListview;

public class ChoiceQuestionFragment_ViewBinding implements Unbinder {
  private ChoiceQuestionFragment target;

  private View tipsTextView;

  public ChoiceQuestionFragment_ViewBinding(final ChoiceQuestionFragment target, View source) {
    this.target = target;

    target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicatorText, "field 'indicatorText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListview.class);
    View view;
    // Looked up and cast in two steps because the same view serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tipsText, "field 'tipsText' and method 'onClick'");
    target.tipsText = Utils.castView(view, R.id.tipsText, "field 'tipsText'", TextView.class);
    tipsTextView = view;
    // ButterKnife's debouncing listener forwards the click to onClick; target is final so the
    // anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.answerText = Utils.findRequiredViewAsType(source, R.id.answerText, "field 'answerText'", TextView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", CardView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'questionText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceQuestionFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorText = null;
    target.listView = null;
    target.tipsText = null;
    target.answerText = null;
    target.answerLayout = null;
    target.questionText = null;
    target.typeText = null;

    // Detaching the listener drops its reference to the fragment.
    tipsTextView.setOnClickListener(null);
    tipsTextView = null;
  }
}
