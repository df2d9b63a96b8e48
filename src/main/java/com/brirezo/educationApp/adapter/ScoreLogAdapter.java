/*
 * Shows the points history: each row names the activity that earned the points, when it happened
 * and the amount gained. getLayoutId and newViewHolder supply the row to SimpleRecAdapter, and
 * onBindViewHolder fills the three text views of each row.
 */
package com.brirezo.educationApp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.base.SimpleRecAdapter;
import com.brirezo.educationApp.entity.ScoreLogsResponse;
import com.brirezo.educationApp.kit.KnifeKit;

public class ScoreLogAdapter extends SimpleRecAdapter<ScoreLogsResponse.PageBean.DataBean, ScoreLogAdapter.ViewHolder> {


    public ScoreLogAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_score_log;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ScoreLogsResponse.PageBean.DataBean dataBean = data.get(position);
        // Point types 1 to 4 map to 阅读资讯 (reading info), 每日学习 (daily study), 每日一测 (daily test) and
        // 每日一练 (daily practice); any other type sets no remark.
        switch (dataBean.getPointType()) {
            case 1:
                holder.remarkText.setText("阅读资讯");
                break;
            case 2:
                holder.remarkText.setText("每日学习");
                break;
            case 3:
                holder.remarkText.setText("每日一测");
                break;
            case 4:
                holder.remarkText.setText("每日一练");
                break;
            default:
                break;
        }
        holder.timeText.setText(dataBean.getCreateTime());
        // The amount is always shown as a gain; for example, num 5 reads +5.
        holder.scoreText.setText("+" + dataBean.getNum());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.remarkText)
        TextView remarkText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.scoreText)
        TextView scoreText;

        public ViewHolder(View view) {
            super(view);
            // Fields are bound through KnifeKit.bind instead of ButterKnife.bind.
            KnifeKit.bind(this, view);
        }
    }
}
