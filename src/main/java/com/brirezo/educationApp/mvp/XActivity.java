/*
 * Base activity for the MVP screens. onCreate sets the layout, binds views, then calls initData,
 * so views are ready there. The presenter is created lazily by getP and attached to this activity.
 * onDestroy unregisters from the bus, detaches the presenter and drops it.
 */
package com.brirezo.educationApp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.kit.KnifeKit;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base activity: sets the layout, binds its views, attaches the presenter and calls initData.
 */
public abstract class XActivity<P> extends RxAppCompatActivity implements IView<P> {

    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initData so subclasses can use context there.
        context = this;
        // A screen returning 0 from getLayoutId gets no content view and no binding, but initData
        // still runs.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this);
        }
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        // Built on first getP call, not in onCreate. If newP returns null, every call retries newP
        // and returns null.
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    protected RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /**
     * The menu resource put on the toolbar, or 0 for none.
     */
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only positive ids are inflated; the default 0 leaves the menu empty.
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters; registering is left to subclasses that answer true.
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        // After detaching, the presenter's getV throws IllegalStateException, so a late callback
        // fails rather than touching a dead screen.
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        p = null;
    }
}
