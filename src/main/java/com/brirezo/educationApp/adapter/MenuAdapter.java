/*
 * Renders the personal page's menu as cards built from PersonMenu.menu items. getLayoutId and
 * newViewHolder supply the row layout and the holder to SimpleRecAdapter. onBindViewHolder sets
 * each card's icon and title and forwards taps to the registered item-click listener.
 */
package com.brirezo.educationApp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.base.SimpleRecAdapter;
import com.brirezo.educationApp.entity.PersonMenu;
import com.brirezo.educationApp.widget.NoDoubleClickListener;

/**
 * describe：个人页菜单Adapter
 */
public class MenuAdapter extends SimpleRecAdapter<PersonMenu.menu, MenuAdapter.ViewHolder> {

    /**
     * Tag value passed to the listener with every card tap.
     */
    public static final int TAG_VIEW = 0;

    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PersonMenu.menu menu = data.get(position);
        // The value of getScr is used as a drawable resource id.
        holder.menuImage.setImageResource(menu.getScr());
        holder.menuText.setText(menu.getTitle());
        holder.cardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener is called without a null check, so one must be registered before
                // any card can be tapped.
                getRecItemClick().onItemClick(position, menu, TAG_VIEW, holder);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menuImage)
        ImageView menuImage;
        @BindView(R.id.menuText)
        TextView menuText;
        @BindView(R.id.card)
        CardView cardView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
