/*
 * Shows study entries as a two-level list: each group is a header row showing its tag, followed by
 * one row per entry in its info list. The GroupRecyclerAdapter base gets each group's size from
 * getChildCount. It builds header and child holders through the two create methods and fills them
 * through the two bind methods, which receive group and child indexes. A child row shows an
 * entry's title, status and day, and a tap opens the detail screen for that entry.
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

import com.githang.groundrecycleradapter.GroupRecyclerAdapter;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.StudyListEntity;
import com.brirezo.educationApp.entity.StudyListResponse;
import com.brirezo.educationApp.imageloader.ILFactory;
import com.brirezo.educationApp.imageloader.ILoader;
import com.brirezo.educationApp.subject.InfoDetailActivity;
import com.brirezo.educationApp.widget.NoDoubleClickListener;

import java.util.List;

public class StudyRecycleAdapter extends GroupRecyclerAdapter<StudyListEntity.infoBean, StudyRecycleAdapter.TeamViewHolder, StudyRecycleAdapter.MemberViewHolder> {


    /**
     * Used to inflate rows and read colors, and cast to Activity when the detail screen is
     * launched.
     */
    Context context;

    public StudyRecycleAdapter(Context context, List<StudyListEntity.infoBean> infoBeans) {
        // The group list is handed to the base class, and getGroup reads from it.
        super(infoBeans);
        this.context = context;
    }

    @Override
    protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it to the RecyclerView here.
        return new TeamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_parent, parent, false));
    }

    @Override
    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_list, parent, false));
    }

    @Override
    protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
        holder.groupText.setText(getGroup(groupPosition).getTag());
    }

    @Override
    protected void onBindChildViewHolder(MemberViewHolder holder, final int groupPosition, final int childPosition) {
        // Every child row loads the same fixed image address. The empty-image placeholder is
        // passed for both option slots.
        ILFactory.getLoader().loadNet(holder.classImage, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1711113680,3315063789&fm=26&gp=0.jpg", new ILoader.Options(R.mipmap.ic_image_empty, R.mipmap.ic_image_empty));
        holder.classNameText.setText(getGroup(groupPosition).getInfoList().get(childPosition).getTitle());
        // Status 1 gets the first label in green. Any other value, such as 0, gets the second
        // label in the accent color.
        if (getGroup(groupPosition).getInfoList().get(childPosition).getStatus()==1) {
            holder.statueText.setText("已学");
            holder.statueText.setTextColor(context.getResources().getColor(R.color.x_green));
        } else {
            holder.statueText.setText("未学");
            holder.statueText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.dataText.setText(getGroup(groupPosition).getInfoList().get(childPosition).getDay());
        // Each bind sets a new listener, replacing the one left on a recycled row. The listener
        // captures the final group and child indexes of this bind.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the entry id, the constant 2 and the entry's status, the same arguments
                // TodayStudyInfoAdapter uses.
                InfoDetailActivity.launch((Activity) context,getGroup(groupPosition).getInfoList().get(childPosition).getId(),2,getGroup(groupPosition).getInfoList().get(childPosition).getStatus());
            }
        });
    }

    @Override
    protected int getChildCount(StudyListEntity.infoBean group) {
        // A group with an empty info list shows only its header row.
        return group.getInfoList().size();
    }

    /**
     * Holds the four child-row views. ButterKnife.bind fills them in the constructor, so the ids
     * must exist in item_study_list.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.classImage)
        ImageView classImage;
        @BindView(R.id.dataText)
        TextView dataText;
        @BindView(R.id.classNameText)
        TextView classNameText;
        @BindView(R.id.statueText)
        TextView statueText;


        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.groupText)
        TextView groupText;


        TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
