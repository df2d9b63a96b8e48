package com.brirezo.educationApp.mvp;

import android.os.Bundle;

/**
 * What XActivity, XFragment and XLazyFragment ask of each screen.
 */
public interface IView<P> {

    int getLayoutId();

    void initData(Bundle savedInstanceState);

    /**
     * A screen that answers true is unregistered from the bus when it is destroyed.
     */
    boolean useEventBus();

    /**
     * The screen's presenter, or null for a screen without one.
     */
    P newP();
}
