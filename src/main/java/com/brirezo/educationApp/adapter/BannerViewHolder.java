/*
 * Supplies each banner page's view to the MZBanner widget. createView inflates item_banner and
 * keeps its image and title views in fields, and onBind then fills those same fields, so onBind
 * relies on createView having run first on this holder. The picture is loaded through the shared
 * ILoader, with the empty-image mipmap used both while loading and on failure.
 */
package com.brirezo.educationApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.BannerListResponse;
import com.brirezo.educationApp.imageloader.ILFactory;
import com.brirezo.educationApp.imageloader.ILoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One banner page: the news item's first picture and its title.
 */
public class BannerViewHolder implements MZViewHolder<BannerListResponse.DataBean> {
    private ImageView image;
    private TextView title;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        image = view.findViewById(R.id.bannerImage);
        title = view.findViewById(R.id.bannerTitle);
        return view;
    }

    @Override
    public void onBind(BannerListResponse.DataBean data) {
        title.setText(data.getTitle());
        // Only the first URL of the comma-separated images string is loaded, so "a.jpg,b.jpg"
        // gives "a.jpg". A null images string passes a null URL to the loader instead of failing
        // on split.
        ILFactory.getLoader().loadNet(image, data.getImages() == null ? null : data.getImages().split(",")[0],
                new ILoader.Options(R.mipmap.ic_image_empty, R.mipmap.ic_image_empty));
    }
}
