/*
 * Lists daily question sets; each row shows a title built from the set's day, its start date and a
 * completion status. Whether the start date is today decides both the status text of unfinished
 * sets and the mode passed to AnswerQuestionActivity when the row is tapped. The type given at
 * construction picks the title prefix and is forwarded to that activity.
 */
package com.brirezo.educationApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.QuestionListResponse;
import com.brirezo.educationApp.kit.AppKit;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;
import com.brirezo.educationApp.widget.NoDoubleClickListener;

public class QuestionListAdapter extends RecyclerAdapter<QuestionListResponse.PageBean.DataBean
        , QuestionListAdapter.ViewHolder> {

    /**
     * Type 1 prefixes titles with 每日一测 (daily test) and type 2 with 每日一练 (daily practice); other
     * values set no title text.
     */
    private int type;

    public QuestionListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final QuestionListResponse.PageBean.DataBean dataBean = data.get(position);
        switch (type) {
            case 1:
                holder.titleText.setText("每日一测" + dataBean.getDay());
                break;
            case 2:
                holder.titleText.setText("每日一练" + dataBean.getDay());
                break;
            default:
                break;
        }
        holder.effectTimeText.setText(dataBean.getStartDate());
        // The result is computed once per bind and captured by the click listener, so the status
        // text and the launch mode agree.
        final boolean effect = AppKit.isToday(dataBean.getStartDate());
        // Status 0 reads 未完成 (not done) when the start date is today and 已过期 (expired) otherwise,
        // both in colorAccent1; status 1 reads 已作答 (answered) in green. Other statuses set no text
        // or color.
        switch (dataBean.getCompleteStatus()) {
            case 0:
                if (effect) {
                    holder.statueText.setText("未完成");
                } else {
                    holder.statueText.setText("已过期");
                }
                holder.statueText.setTextColor(context.getResources().getColor(R.color.colorAccent1));
                break;
            case 1:
                holder.statueText.setText("已作答");
                holder.statueText.setTextColor(context.getResources().getColor(R.color.x_green));
                break;
            default:
                break;
        }
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (effect) {
                    // The context is cast to Activity here, so the adapter must be built with an
                    // Activity. The last argument is 0 for a set starting today and 1 for any
                    // other date.
                    AnswerQuestionActivity.launch((Activity) context, type, dataBean.getId(), 0);
                } else {
                    AnswerQuestionActivity.launch((Activity) context, type, dataBean.getId(), 1);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classImage)
        ImageView classImage;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.effectTimeText)
        TextView effectTimeText;
        @BindView(R.id.statueText)
        TextView statueText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
