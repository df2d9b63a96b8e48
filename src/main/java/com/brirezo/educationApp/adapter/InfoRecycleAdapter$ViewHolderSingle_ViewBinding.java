/*
 * Wires the single-picture info row: the constructor looks up five views by id inside the row and
 * stores them in the holder's fields, and unbind clears those fields again and drops its link to
 * the holder, so it can be unbound only once.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.RoundImageView;

public class InfoRecycleAdapter$ViewHolderSingle_ViewBinding implements Unbinder {
  private InfoRecycleAdapter.ViewHolderSingle target;

  public InfoRecycleAdapter$ViewHolderSingle_ViewBinding(InfoRecycleAdapter.ViewHolderSingle target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or the
    // view has another type, so the row layout must contain all five ids.
    target.infoTitleText = Utils.findRequiredViewAsType(source, R.id.infoTitleText, "field 'infoTitleText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.authText, "field 'authText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.readNumText = Utils.findRequiredViewAsType(source, R.id.readNumText, "field 'readNumText'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoRecycleAdapter.ViewHolderSingle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTitleText = null;
    target.image = null;
    target.authText = null;
    target.timeText = null;
    target.readNumText = null;
  }
}
