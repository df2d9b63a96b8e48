/*
 * Connects AnswerResultActivity's annotated fields to views found by id and routes confirm button
 * clicks to its onClick. The constructor looks up every view from source and fails at once if one
 * is missing or has the wrong type. unbind reverses this by clearing each field and the click
 * listener, and it may run only once.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;

public class AnswerResultActivity_ViewBinding implements Unbinder {
  private AnswerResultActivity target;

  /**
   * The confirm button is kept here so unbind can remove its listener.
   */
  private View view7f080068;

  @UiThread
  public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rightNumText = Utils.findRequiredViewAsType(source, R.id.rightNumText, "field 'rightNumText'", TextView.class);
    target.rightRateText = Utils.findRequiredViewAsType(source, R.id.rightRateText, "field 'rightRateText'", TextView.class);
    target.errorNumText = Utils.findRequiredViewAsType(source, R.id.errorNumText, "field 'errorNumText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
    // The button is first fetched as a plain View so that one reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    view7f080068 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    AnswerResultActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.rightNumText = null;
    target.rightRateText = null;
    target.errorNumText = null;
    target.scoreText = null;
    target.confirmBtn = null;
    target.titleText = null;
    target.answerLayout = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the activity.
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
  }
}
