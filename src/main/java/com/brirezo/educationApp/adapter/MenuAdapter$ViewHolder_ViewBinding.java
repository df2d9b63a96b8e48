/*
 * Binds the personal-menu card holder: it looks up the icon, label and card views by id in the row
 * and later clears them, throwing on a second unbind.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder target;

  public MenuAdapter$ViewHolder_ViewBinding(MenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.menuImage = Utils.findRequiredViewAsType(source, R.id.menuImage, "field 'menuImage'", ImageView.class);
    target.menuText = Utils.findRequiredViewAsType(source, R.id.menuText, "field 'menuText'", TextView.class);
    // The holder field cardView maps to the id card; the string only labels the exception thrown
    // when that view is missing or is not a CardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuImage = null;
    target.menuText = null;
    target.cardView = null;
  }
}
