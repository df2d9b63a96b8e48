/*
 * Base adapter for a ListView that keeps its rows in its own list. Subclasses give the layout id,
 * build a holder from a new row view and fill a holder from an item. getView inflates and builds a
 * holder only when no recycled view is offered, and stores the holder as the view's tag. A
 * recycled view's tag is cast back to the holder, so nothing else may replace that tag.
 */
package com.brirezo.educationApp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows all share one layout; each row view keeps its holder as its tag.
 */
public abstract class SimpleListAdapter<T, H> extends BaseAdapter {
    protected Context context;
    protected List<T> data = new ArrayList<>();

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void setData(List<T> data) {
        // Copies the rows into the adapter's own list, so later changes to the caller's list do
        // not show until setData is called again; a null list throws in addAll.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            // Passes attachToRoot false, because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, data.get(position), position);
        return convertView;
    }

    protected abstract H newViewHolder(View view);

    protected abstract void convert(H holder, T item, int position);

    protected abstract int getLayoutId();
}
