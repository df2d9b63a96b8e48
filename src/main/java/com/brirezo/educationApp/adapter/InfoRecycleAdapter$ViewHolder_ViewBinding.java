/*
 * Fills the eight view fields of the multi-picture info row holder from the inflated row and
 * clears them on unbind. The constructor resolves the title, the three image slots, the image
 * strip, the author, the time and the read-count views by id, and unbind nulls the same set and
 * forgets the holder.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.widget.RoundImageView;

public class InfoRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoRecycleAdapter.ViewHolder target;

  public InfoRecycleAdapter$ViewHolder_ViewBinding(InfoRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.infoTitleText = Utils.findRequiredViewAsType(source, R.id.infoTitleText, "field 'infoTitleText'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", RoundImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", RoundImageView.class);
    // imageLayout is the container that InfoRecycleAdapter hides or shows depending on how many
    // image URLs an item has.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.authText, "field 'authText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.readNumText = Utils.findRequiredViewAsType(source, R.id.readNumText, "field 'readNumText'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoRecycleAdapter.ViewHolder target = this.target;
    // The field is read into a local before it is cleared, so a second unbind finds null and
    // throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTitleText = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.imageLayout = null;
    target.authText = null;
    target.timeText = null;
    target.readNumText = null;
  }
}
