/*
 * Base fragment for the MVP screens. The layout is inflated and bound in onCreateView, and
 * initData runs in onViewCreated once the views exist. The presenter is created lazily by getP and
 * lives until onDestroy, not onDestroyView. A rebuilt view on return from the back stack reuses
 * the same presenter and calls initData again.
 */
package com.brirezo.educationApp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.kit.KnifeKit;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base fragment: inflates the layout, binds its views, attaches the presenter and calls initData
 * once the view exists.
 */
public abstract class XFragment<P> extends RxFragment implements IView<P> {

    protected Activity context;
    private P p;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context throws ClassCastException here.
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so bound fields are usable inside initData.
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        // Presenters reach this fragment through getV, for example GetClassPresenter reads
        // getV().getContext().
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
        // Runs after onDestroyView, so the presenter can outlive the view.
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
