/*
 * Base RecyclerAdapter where subclasses give one layout id and a holder factory; binding stays
 * with the subclasses and RecyclerAdapter.
 */
package com.brirezo.educationApp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

/**
 * A RecyclerAdapter whose rows all share one layout.
 */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, F> {

    public SimpleRecAdapter(Context context) {
        super(context);
    }

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is inherited from RecyclerAdapter. The row is inflated against the parent
        // without being attached, since the RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    public abstract F newViewHolder(View view);

    public abstract int getLayoutId();
}
