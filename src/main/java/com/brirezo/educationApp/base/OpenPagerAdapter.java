/*
 * Base for pagers whose page list can change. Subclasses supply the fragments, the data behind
 * each position, where a given data now sits and whether two data still match. Made pages live in
 * the pages list, indexed by position with null for gaps. instantiateItem and destroyItem queue
 * adds and removes on one shared FragmentTransaction, which finishUpdate commits at once.
 * notifyDataSetChanged rebuilds the list so that getItemPosition can tell the ViewPager where each
 * page object went.
 */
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
 * A fragment pager adapter that keeps each page's fragment by position. On notifyDataSetChanged
 * a page moves to where its data is now (getDataPosition), or is dropped when the data is gone or
 * no longer dataEquals the item there.
 */
public abstract class OpenPagerAdapter<T> extends PagerAdapter {
    private final FragmentManager fm;
    /**
     * Opened lazily by transaction() and set back to null after each commit in finishUpdate.
     */
    private FragmentTransaction transaction;
    /**
     * Index is the page position; null marks a position with no page.
     */
    private List<Page<T>> pages = new ArrayList<>();

    public OpenPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    protected abstract T getItemData(int position);

    /** Where the data is now, or -1. */
    protected abstract int getDataPosition(T data);

    protected abstract boolean dataEquals(T oldData, T newData);

    /** The page's fragment, or null while none is made. */
    public Fragment getFragmentByPosition(int position) {
        return position < pages.size() && pages.get(position) != null ? pages.get(position).fragment : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Hands back the existing Page as the pager's key object, not the fragment.
        if (getFragmentByPosition(position) != null) {
            return pages.get(position);
        }
        // Pads with nulls so set(position) works: size 1 and position 3 adds three nulls.
        while (pages.size() <= position) {
            pages.add(null);
        }
        Page<T> page = new Page<>(getItem(position), getItemData(position));
        pages.set(position, page);
        transaction().add(container.getId(), page.fragment);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().remove(((Page<?>) object).fragment);
        // The page may already be gone from the list if notifyDataSetChanged dropped it; then only
        // the fragment removal is queued.
        if (pages.indexOf(object) >= 0) {
            pages.set(pages.indexOf(object), null);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        List<Page<T>> moved = new ArrayList<>();
        for (Page<T> page : pages) {
            // A page whose data now sits at 2 and still dataEquals the item there lands at index 2
            // of the new list. Pages whose data gives -1, or no longer matches, are left out, so
            // getItemPosition returns POSITION_NONE and the pager destroys them.
            int position = page == null ? -1 : getDataPosition(page.data);
            if (position >= 0 && dataEquals(page.data, getItemData(position))) {
                while (moved.size() <= position) {
                    moved.add(null);
                }
                moved.set(position, page);
            }
        }
        pages = moved;
        // The list is rebuilt before this call because the ViewPager asks getItemPosition while
        // handling it.
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return pages.indexOf(object) >= 0 ? pages.indexOf(object) : POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the queued adds and removes at once, so fragment views exist before
            // isViewFromObject compares them, and it does not throw after state has been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only once its fragment's view has been created.
        return ((Page<?>) object).fragment.getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fm.beginTransaction();
        }
        return transaction;
    }

    private static class Page<D> {
        final Fragment fragment;
        final D data;

        Page(Fragment fragment, D data) {
            this.fragment = fragment;
            this.data = data;
        }
    }
}
