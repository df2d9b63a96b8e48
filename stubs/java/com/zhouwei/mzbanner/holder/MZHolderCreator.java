package com.zhouwei.mzbanner.holder;

/**
 * Stand-in for com.zhouwei:mzbanner (not served): gives a holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
