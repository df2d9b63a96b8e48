/*
 * Fragment for pager pages that defers its real layout until the page is first both visible and
 * resumed. onCreateView returns an empty FrameLayout. initLazy later inflates getLayoutId into it,
 * binds views and calls initData with the state saved in onCreateView. Once initialized,
 * onResumeLazy and onPauseLazy fire only while the page is the visible one.
 */
package com.brirezo.educationApp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.kit.KnifeKit;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * A fragment for pager pages: its layout is inflated, bound and given to initData only when the
 * page is first shown. onResumeLazy and onPauseLazy follow the page once it is shown.
 */
public abstract class XLazyFragment<P> extends RxFragment implements IView<P> {

    protected Activity context;
    private P p;
    private FrameLayout container;
    private Bundle savedState;
    private boolean initialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Placeholder that initLazy fills later.
        container = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        // Reset so a recreated view, for example after the pager destroyed an offscreen page, is
        // inflated again.
        initialized = false;
        return container;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When not yet resumed, onResume does the init instead. Example: an offscreen resumed page
        // swiped into view gets initialized here.
        if (isVisibleToUser && isResumed()) {
            initLazy();
        }
    }

    private void initLazy() {
        // setUserVisibleHint can arrive before onCreateView, when container is still null; the
        // flag stops a second inflate.
        if (initialized || container == null) {
            return;
        }
        initialized = true;
        // Inflated with attachToRoot false and then added, so the view keeps its own layout
        // params.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        container.addView(view);
        KnifeKit.bind(this, view);
        // savedState is the bundle given to onCreateView, since initData may run long after it.
        initData(savedState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show this calls initLazy only; onResumeLazy is skipped that time.
        if (getUserVisibleHint()) {
            if (initialized) {
                onResumeLazy();
            } else {
                initLazy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResumeLazy: nothing fires for a page never shown or not visible.
        if (initialized && getUserVisibleHint()) {
            onPauseLazy();
        }
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        p = null;
    }
}
