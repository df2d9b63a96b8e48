/*
 * Lists today's study entries in a flat RecyclerView, one row per entry. Each row shows the title,
 * a status label and the day, and a tap opens the detail screen for that entry. The data list and
 * context come from the SimpleRecAdapter base. getLayoutId names the row layout, and newViewHolder
 * wraps a row view in a holder.
 */
package com.brirezo.educationApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.base.SimpleRecAdapter;
import com.brirezo.educationApp.entity.TodayStudyResponse;
import com.brirezo.educationApp.subject.InfoDetailActivity;
import com.brirezo.educationApp.widget.NoDoubleClickListener;

public class TodayStudyInfoAdapter extends SimpleRecAdapter<TodayStudyResponse.DataBean, TodayStudyInfoAdapter.ViewHolder> {

    public TodayStudyInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public TodayStudyInfoAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodayStudyInfoAdapter.ViewHolder holder, int position) {
        // position indexes the base class's data list directly.
        TodayStudyResponse.DataBean dataBean = data.get(position);

        holder.classNameText.setText(dataBean.getTitle());
        // Status 1 shows the first label in green. Any other status shows the second label in the
        // accent color.
        if (dataBean.getStatus()==1) {
            holder.statueText.setText("已学");
            holder.statueText.setTextColor(context.getResources().getColor(R.color.x_green));
        } else {
            holder.statueText.setText("未学");
            holder.statueText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.dataText.setText(dataBean.getDay());
        // The listener reads the dataBean captured at this bind, so a recycled row always opens
        // the entry it was last bound to.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The arguments match StudyRecycleAdapter's child rows: the entry id, the constant
                // 2 and the status.
                InfoDetailActivity.launch((Activity) context,dataBean.getId(),2,dataBean.getStatus());
            }
        });

    }

    @Override
    public int getLayoutId() {
        // This is the same layout StudyRecycleAdapter inflates for child rows, so ViewHolder binds
        // the same four ids.
        return R.layout.item_study_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classImage)
        ImageView classImage;
        @BindView(R.id.dataText)
        TextView dataText;
        @BindView(R.id.classNameText)
        TextView classNameText;
        @BindView(R.id.statueText)
        TextView statueText;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
