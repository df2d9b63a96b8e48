/*
 * Renders ranking entries for a list adapter; each row shows the rank, avatar, nickname and
 * points. SimpleListAdapter supplies the context. newViewHolder wraps a row view, and convert
 * fills a holder from one entry. The holder is a plain object whose views ButterKnife binds, not a
 * RecyclerView holder.
 */
package com.brirezo.educationApp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.base.SimpleListAdapter;
import com.brirezo.educationApp.entity.AnalysisDataResponse;
import com.brirezo.educationApp.imageloader.ILFactory;
import com.brirezo.educationApp.imageloader.ILoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopUserListAdapter extends SimpleListAdapter<AnalysisDataResponse.DataBean.RankListBean, TopUserListAdapter.ViewHolder> {
    public TopUserListAdapter(Context context) {
        super(context);
    }

    @Override
    protected TopUserListAdapter.ViewHolder newViewHolder(View view) {
        return new TopUserListAdapter.ViewHolder(view);
    }

    @Override
    protected void convert(TopUserListAdapter.ViewHolder holder, AnalysisDataResponse.DataBean.RankListBean dataBean, int position) {

        // Appending an empty string makes the rank a String, so setText shows the number itself.
        holder.rangeNumText.setText(dataBean.getRankNum()+"");
        // The dark default is reset on every call, so a reused row that once held rank 1, 2 or 3
        // loses its highlight. Those three ranks then override it with the accent color, orange
        // and blue. For example, rank 2 ends up orange and rank 4 keeps the default.
        holder.rangeNumText.setTextColor(context.getColor(R.color.cardview_dark_background));
        if (dataBean.getRankNum()==1){
            holder.rangeNumText.setTextColor(context.getColor(R.color.colorAccent));
        }
        if (dataBean.getRankNum()==2){
            holder.rangeNumText.setTextColor(context.getColor(R.color.orange));
        }
        if (dataBean.getRankNum()==3){
            holder.rangeNumText.setTextColor(context.getColor(R.color.blue));
        }

        holder.nameText.setText(dataBean.getNickname());
        ILFactory.getLoader().loadNet(holder.profileImage, dataBean.getAvatar(), new ILoader.Options(R.mipmap.ic_image_empty, R.mipmap.ic_image_empty));
        // A fixed suffix is appended to the points, so 85 points shows as 85 followed by that
        // suffix.
        holder.scoreText.setText(dataBean.getPoints()+"分");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_range;
    }

    /**
     * Only keeps the four bound views of one item_range row, with ids that must exist in that
     * layout.
     */
    static class ViewHolder {



        @BindView(R.id.rangeNumText)
        TextView rangeNumText;
        @BindView(R.id.profile_image)
        CircleImageView profileImage;
        @BindView(R.id.nameText)
        TextView nameText;
        @BindView(R.id.scoreText)
        TextView scoreText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
