package com.brirezo.educationApp.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager adapter, like FragmentStatePagerAdapter, that keeps each page's fragment by
 * position and follows changes of the data: on notifyDataSetChanged a page moves to the new
 * position of its data (getDataPosition) or is dropped when its data is gone or no longer equal
 * (dataEquals).
 */
public abstract class OpenPagerAdapter<T> extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;
    private List<ItemInfo<T>> mItemInfos = new ArrayList<>();

    public OpenPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    protected abstract T getItemData(int position);

    /** The position of the data now, or -1 when it is gone. */
    protected abstract int getDataPosition(T data);

    protected abstract boolean dataEquals(T oldData, T newData);

    /** The fragment shown at the position, or null when none is made yet. */
    public Fragment getFragmentByPosition(int position) {
        if (position < 0 || position >= mItemInfos.size() || mItemInfos.get(position) == null) {
            return null;
        }
        return mItemInfos.get(position).fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mItemInfos.size() && mItemInfos.get(position) != null) {
            return mItemInfos.get(position);
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        fragment.setMenuVisibility(false);
        while (mItemInfos.size() <= position) {
            mItemInfos.add(null);
        }
        ItemInfo<T> info = new ItemInfo<>(fragment, getItemData(position));
        mItemInfos.set(position, info);
        mCurTransaction.add(container.getId(), fragment);
        return info;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ItemInfo<?> info = (ItemInfo<?>) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(info.fragment);
        int index = mItemInfos.indexOf(info);
        if (index >= 0) {
            mItemInfos.set(index, null);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-index the kept pages by where their data is now; the rest answer POSITION_NONE.
        List<ItemInfo<T>> moved = new ArrayList<>();
        for (ItemInfo<T> info : mItemInfos) {
            int position = info == null ? -1 : getDataPosition(info.data);
            if (position >= 0 && dataEquals(info.data, getItemData(position))) {
                while (moved.size() <= position) {
                    moved.add(null);
                }
                moved.set(position, info);
            }
        }
        mItemInfos = moved;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mItemInfos.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = ((ItemInfo<?>) object).fragment;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ItemInfo<?>) object).fragment.getView() == view;
    }

    private static class ItemInfo<D> {
        final Fragment fragment;
        final D data;

        ItemInfo(Fragment fragment, D data) {
            this.fragment = fragment;
            this.data = data;
        }
    }
}
