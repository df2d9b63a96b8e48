/*
 * Connects ChangePasswordActivity's annotated fields to views found by id and routes confirm
 * button clicks to its onClick. The constructor looks up each view from source and fails at once
 * if one is missing or has the wrong type. The two strength bars are fetched as plain views, while
 * the others are cast to their declared class. unbind clears every field and the click listener,
 * and it may run only once per binding.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.SuperEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The confirm button is held so that unbind can detach its listener later.
   */
  private View view7f080068;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Passing the decor view makes the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.oldPasswordEdit = Utils.findRequiredViewAsType(source, R.id.oldPasswordEdit, "field 'oldPasswordEdit'", SuperEditText.class);
    target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.newPasswordEdit, "field 'newPasswordEdit'", SuperEditText.class);
    target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEdit, "field 'confirmPasswordEdit'", SuperEditText.class);
    // A single lookup serves both the typed field and the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", AppCompatButton.class);
    view7f080068 = view;
    // Debouncing ignores clicks that arrive in quick succession, so a fast double tap runs
    // changePassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // These fields are declared as View, so no cast is needed and findRequiredView is enough.
    target.passwordView1 = Utils.findRequiredView(source, R.id.passwordView1, "field 'passwordView1'");
    target.passwordView2 = Utils.findRequiredView(source, R.id.passwordView2, "field 'passwordView2'");
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind again throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.oldPasswordEdit = null;
    target.newPasswordEdit = null;
    target.confirmPasswordEdit = null;
    target.confirmBtn = null;
    target.titleText = null;
    target.passwordView1 = null;
    target.passwordView2 = null;
    target.passwordLayout = null;

    // Removing the listener lets go of the anonymous class, which captured the activity.
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
  }
}
