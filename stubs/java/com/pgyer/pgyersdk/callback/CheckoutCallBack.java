package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

/**
 * Stand-in for the pgyer SDK's update-check callback (not served).
 */
public interface CheckoutCallBack {
    /** A build is published; the caller compares its buildVersionNo with its own. */
    void onNewVersionExist(CheckSoftModel model);

    /** No build is published. */
    void onNonentityVersionExist(String msg);

    void onFail(String msg);
}
