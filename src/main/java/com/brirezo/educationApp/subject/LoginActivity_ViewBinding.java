/*
 * Fills LoginActivity's four view fields from the layout by id and nulls them on unbind. Each
 * lookup is required and fails at bind time if a view is missing or of the wrong type. A second
 * unbind call throws IllegalStateException.
 */
package com.brirezo.educationApp.subject;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.SuperEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.phoneNumEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumEdit, "field 'phoneNumEdit'", SuperEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", SuperEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", AppCompatButton.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing the target guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.forgetPassword = null;
  }
}
