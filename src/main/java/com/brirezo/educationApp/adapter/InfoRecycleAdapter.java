/*
 * Shows the info list in two row layouts, chosen from each item's comma-separated image field.
 * getItemViewType splits that field into imageList and returns a type, and onCreateViewHolder
 * inflates the three-slot row for the normal type and a one-picture row for the other.
 * onBindViewHolder fills the text and loads images through the ILFactory loader. Row clicks go to
 * the item click listener held by the base adapter, if one is set.
 */
package com.brirezo.educationApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.InfoListResponse;
import com.brirezo.educationApp.imageloader.ILFactory;
import com.brirezo.educationApp.imageloader.ILoader;
import com.brirezo.educationApp.kit.Kits;
import com.brirezo.educationApp.widget.NoDoubleClickListener;
import com.brirezo.educationApp.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * describe 资讯列表adapter
 */
public class InfoRecycleAdapter extends RecyclerAdapter<InfoListResponse.PageBean.DataBean, RecyclerView
        .ViewHolder> {

    /**
     * These are the view types returned by getItemViewType and tested in onCreateViewHolder; any
     * value other than 2 gets the normal layout.
     */
    private static int VIEW_TYPE_1 = 1;
    private static int VIEW_TYPE_2 = 2;
    /**
     * Image URLs of the item last passed to getItemViewType. onBindViewHolder calls it for its own
     * position first, since RecyclerView may have asked about other positions in between.
     */
    List<String> imageList;

    public InfoRecycleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_info_single_pic, parent, false);
            return new ViewHolderSingle(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_info_normal, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data != null) {
            // imageList is reset to an empty list first, so an item without images leaves it empty
            // instead of holding the previous item's URLs.
            imageList = new ArrayList<>();
            // A null or empty images string counts as no pictures and takes the normal row, whose
            // image strip onBindViewHolder then hides.
            if (data.get(position).getImages() == null || Kits.Empty.check(data.get(position).getImages())) {
                return VIEW_TYPE_1;
            } else {
                // For example, "a.jpg,b.jpg" splits into two URLs and gives type 2, while
                // "a,b,c,d" gives four URLs and type 1. A string of only commas splits into an
                // empty list.
                imageList = Arrays.asList(data.get(position).getImages().split(","));
                if (imageList.size() == 0 || imageList.size() >= 3) {
                    return VIEW_TYPE_1;//无图或3张及以上图片
                } else {
                    return VIEW_TYPE_2;//1到2张图片
                }
            }
        } else {
            // With no data attached, the parent's type is used, and onCreateViewHolder treats it
            // as the normal row unless it equals 2.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final InfoListResponse.PageBean.DataBean dataBean = data.get(position);
        getItemViewType(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.infoTitleText.setText(dataBean.getTitle());
            viewHolder.authText.setText(dataBean.getAuthor());
            viewHolder.timeText.setText(dataBean.getPublishTime());
            viewHolder.readNumText.setText("阅读数：" + dataBean.getReadCount());
            // An empty list hides the strip. Items with one or two URLs never reach this holder,
            // because they get ViewHolderSingle.
            if (imageList.size() == 0) {
                viewHolder.imageLayout.setVisibility(View.GONE);
            }
            // The strip is made visible again because a recycled holder may have been hidden for
            // an empty item. Only the first three URLs are loaded, each passing ic_image_empty for
            // both Options arguments.
            if (imageList.size() >= 3) {
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                ILFactory.getLoader().loadNet(viewHolder.image1, imageList.get(0), new ILoader.Options(R.mipmap
                        .ic_image_empty, R.mipmap.ic_image_empty));
                ILFactory.getLoader().loadNet(viewHolder.image2, imageList.get(1), new ILoader.Options(R.mipmap
                        .ic_image_empty, R.mipmap.ic_image_empty));
                ILFactory.getLoader().loadNet(viewHolder.image3, imageList.get(2), new ILoader.Options(R.mipmap
                        .ic_image_empty, R.mipmap.ic_image_empty));
            }

        } else if (holder instanceof ViewHolderSingle) {
            ViewHolderSingle viewHolderSingle = (ViewHolderSingle) holder;
            viewHolderSingle.infoTitleText.setText(dataBean.getTitle());
            viewHolderSingle.authText.setText(dataBean.getAuthor());
            viewHolderSingle.timeText.setText(dataBean.getPublishTime());
            viewHolderSingle.readNumText.setText("阅读数：" + dataBean.getReadCount());
            // Single-picture rows always have one or two URLs, so index 0 exists; a second URL is
            // not shown.
            ILFactory.getLoader().loadNet(viewHolderSingle.image, imageList.get(0), new ILoader.Options(R.mipmap
                    .ic_image_empty, R.mipmap.ic_image_empty));
        }
        // A new listener is set on each bind, so a click reports this binding's position and item,
        // with 0 as the tag.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataBean, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infoTitleText)
        TextView infoTitleText;
        @BindView(R.id.image1)
        RoundImageView image1;
        @BindView(R.id.image2)
        RoundImageView image2;
        @BindView(R.id.image3)
        RoundImageView image3;
        @BindView(R.id.imageLayout)
        LinearLayout imageLayout;
        @BindView(R.id.authText)
        TextView authText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.readNumText)
        TextView readNumText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the one-picture row, which has a single image view in place of the three-slot
     * strip.
     */
    public static class ViewHolderSingle extends RecyclerView.ViewHolder {
        @BindView(R.id.infoTitleText)
        TextView infoTitleText;
        @BindView(R.id.image)
        RoundImageView image;
        @BindView(R.id.authText)
        TextView authText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.readNumText)
        TextView readNumText;

        ViewHolderSingle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
