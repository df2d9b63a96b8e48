/*
 * Connects TargetTableFragment's contentLayout and tableView to the views with the matching ids in
 * the given root, and clears both fields on unbind. findRequiredViewAsType throws if an id is
 * missing or if the view has another type.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.bin.david.form.core.SmartTable;
import com.brirezo.educationApp.R;

public class TargetTableFragment_ViewBinding implements Unbinder {
  private TargetTableFragment target;

  public TargetTableFragment_ViewBinding(TargetTableFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", SmartTable.class);
  }

  @Override
  public void unbind() {
    TargetTableFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.tableView = null;
  }
}
