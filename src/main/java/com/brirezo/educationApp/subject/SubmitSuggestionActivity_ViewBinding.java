/*
 * Connects SubmitSuggestionActivity to its layout. The constructor fills toolbar, titleText and
 * suggestionEdit from the given root and routes submitBtn clicks to the activity's onClick. unbind
 * undoes both and may run only once.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class SubmitSuggestionActivity_ViewBinding implements Unbinder {
  private SubmitSuggestionActivity target;

  private View submitBtnView;

  public SubmitSuggestionActivity_ViewBinding(SubmitSuggestionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitSuggestionActivity_ViewBinding(final SubmitSuggestionActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted name goes into that
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.suggestionEdit = Utils.findRequiredViewAsType(source, R.id.suggestionEdit, "field 'suggestionEdit'", EditText.class);
    submitBtnView = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    // The debouncing listener drops further clicks until its re-enable runnable, posted to the
    // main thread, has run.
    submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitSuggestionActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleText = null;
    target.suggestionEdit = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
