/*
 * Binds SettingActivity's view fields and click handlers from a root view and later releases them.
 * The constructor looks up each id and assigns the typed view into the activity's package-visible
 * field. For every clickable row it also keeps the view and attaches a listener that forwards to
 * target.onClick. unbind nulls the activity fields and detaches those listeners. It may run only
 * once per binding.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Kept apart from the activity fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View forgetPsdLayoutView;
  private View submitSuggestionView;
  private View clearCacheLayoutView;
  private View logoutBtnView;
  private View scoreTextView;
  private View hideLayoutView;
  private View versionUpdateLayoutView;
  private View privacyLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    // A clickable row is looked up once as a plain View, then cast for the field. The same
    // instance therefore gets both the field and the listener, and the message names both for the
    // error.
    view = Utils.findRequiredView(source, R.id.forgetPsdLayout, "field 'forgetPsdLayout' and method 'onClick'");
    target.forgetPsdLayout = Utils.castView(view, R.id.forgetPsdLayout, "field 'forgetPsdLayout'", RelativeLayout.class);
    forgetPsdLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, then
    // forwards each accepted click to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitSuggestion, "field 'submitSuggestion' and method 'onClick'");
    target.submitSuggestion = Utils.castView(view, R.id.submitSuggestion, "field 'submitSuggestion'", RelativeLayout.class);
    submitSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.cacheSizeText, "field 'cacheSizeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearCacheLayout, "field 'clearCacheLayout' and method 'onClick'");
    target.clearCacheLayout = Utils.castView(view, R.id.clearCacheLayout, "field 'clearCacheLayout'", RelativeLayout.class);
    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", AppCompatButton.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scoreText, "field 'scoreText' and method 'onClick'");
    target.scoreText = Utils.castView(view, R.id.scoreText, "field 'scoreText'", RelativeLayout.class);
    scoreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hideLayout, "field 'hideLayout' and method 'onClick'");
    target.hideLayout = Utils.castView(view, R.id.hideLayout, "field 'hideLayout'", RelativeLayout.class);
    hideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.versionUpdateLayout, "field 'versionUpdateLayout' and method 'onClick'");
    target.versionUpdateLayout = Utils.castView(view, R.id.versionUpdateLayout, "field 'versionUpdateLayout'", RelativeLayout.class);
    versionUpdateLayoutView = view;
    // setOnClickListener keeps only one listener, so initVersion later replaces this one with the
    // update-dialog listener when a newer build exists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLayout, "field 'privacyLayout' and method 'onClick'");
    target.privacyLayout = Utils.castView(view, R.id.privacyLayout, "field 'privacyLayout'", RelativeLayout.class);
    privacyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.toolbar = null;
    target.appbar = null;
    target.forgetPsdLayout = null;
    target.submitSuggestion = null;
    target.cacheSizeText = null;
    target.clearCacheLayout = null;
    target.logoutBtn = null;
    target.titleText = null;
    target.scoreText = null;
    target.hideLayout = null;
    target.versionText = null;
    target.versionUpdateLayout = null;
    target.privacyLayout = null;

    // The listeners are removed through the kept views, because the activity's matching fields
    // were already nulled above.
    forgetPsdLayoutView.setOnClickListener(null);
    forgetPsdLayoutView = null;
    submitSuggestionView.setOnClickListener(null);
    submitSuggestionView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    scoreTextView.setOnClickListener(null);
    scoreTextView = null;
    hideLayoutView.setOnClickListener(null);
    hideLayoutView = null;
    versionUpdateLayoutView.setOnClickListener(null);
    versionUpdateLayoutView = null;
    privacyLayoutView.setOnClickListener(null);
    privacyLayoutView = null;
  }
}
