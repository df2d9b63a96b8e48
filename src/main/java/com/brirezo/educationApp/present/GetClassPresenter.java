/*
 * Loads the court list that InfoParentFragment turns into tabs. It uses the saved token, XApi's
 * error check and schedulers, and the fragment's lifecycle binding. The result goes to
 * initClassView, failures to showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.CourtListResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.Fragment.InfoParentFragment;

/**
 * Loads the courts that InfoParentFragment shows as tabs.
 */
public class GetClassPresenter extends XPresent<InfoParentFragment> {

    public void getCourtList() {
        // Uses the fragment's context, so call it only while the fragment is attached; getP
        // attaches this presenter to the fragment.
        SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        // The stream is bound to the fragment's lifecycle, so it stops with the fragment instead
        // of delivering to a detached view.
        Api.getGankService().getCourtList(sharedPref.getString("token", ""))
                .compose(XApi.<CourtListResponse>getApiTransformer())
                .compose(XApi.<CourtListResponse>getScheduler())
                .compose(getV().<CourtListResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourtListResponse>() {
                    @Override
                    public void onNext(CourtListResponse response) {
                        // Runs on the main thread, where the tabs can be built.
                        getV().initClassView(response);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // All failure kinds arrive here as a NetError.
                        getV().showError(error);
                    }
                });
    }
}
