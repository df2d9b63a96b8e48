/*
 * Connects the score-log row holder to its remark, time and score text views by id and disconnects
 * them on unbind, which may be called only once.
 */
package com.brirezo.educationApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirezo.educationApp.R;

public class ScoreLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreLogAdapter.ViewHolder target;

  public ScoreLogAdapter$ViewHolder_ViewBinding(ScoreLogAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView raises an exception naming the field, so
    // item_score_log must define all three ids.
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remarkText, "field 'remarkText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkText = null;
    target.timeText = null;
    target.scoreText = null;
  }
}
