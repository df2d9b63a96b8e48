/*
 * ButterKnife binding for UserCenterFragment that looks up its recycler view and settings button
 * in the given root view and stores them in the fragment's fields. unbind sets those fields back
 * to null.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.brirezo.educationApp.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or has another type, so the
   * fragment's layout must contain both views.
   */
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.setBtn = Utils.findRequiredViewAsType(source, R.id.setBtn, "field 'setBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.setBtn = null;
  }
}
