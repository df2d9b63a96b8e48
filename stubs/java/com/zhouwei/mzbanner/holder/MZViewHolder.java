package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for com.zhouwei:mzbanner (not served): makes one banner page and fills it.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(T data);
}
