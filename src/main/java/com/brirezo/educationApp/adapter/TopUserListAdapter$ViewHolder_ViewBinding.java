/*
 * Fills the four views of a ranking row holder by id from its row view: rank number, circular
 * avatar, name and score. It nulls them again on unbind. Each lookup throws if the id is missing
 * or the view has another type. A binding can be cleared only once.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopUserListAdapter.ViewHolder target;

  public TopUserListAdapter$ViewHolder_ViewBinding(TopUserListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rangeNumText = Utils.findRequiredViewAsType(source, R.id.rangeNumText, "field 'rangeNumText'", TextView.class);
    // The layout id is profile_image, while the field is profileImage. The quoted field name is
    // what an error message would show.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    TopUserListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeNumText = null;
    target.profileImage = null;
    target.nameText = null;
    target.scoreText = null;
  }
}
