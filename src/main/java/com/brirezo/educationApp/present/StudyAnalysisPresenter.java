/*
 * Fetches the ranking data for StudyAnalysisActivity with the stored token and passes the whole
 * response to showData, or the error to showError. This request has no paging, so nothing but the
 * token goes with it.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.AnalysisDataResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.StudyAnalysisActivity;

/**
 * Fetches the points ranking for StudyAnalysisActivity.
 */
public class StudyAnalysisPresenter extends XPresent<StudyAnalysisActivity> {

    public void getAnalysisData() {
        // The token is the one kept in SharedPref under "token", or an empty string if none is
        // stored.
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        Api.getGankService().getAnalysisData(sharedPref.getString("token", ""))
                .compose(XApi.<AnalysisDataResponse>getApiTransformer())
                .compose(XApi.<AnalysisDataResponse>getScheduler()).compose(getV().<AnalysisDataResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<AnalysisDataResponse>() {
                    @Override
                    public void onNext(AnalysisDataResponse analysisDataResponse) {
                        // The response is passed on unchanged, and the view picks the rank list
                        // out of it.
                        getV().showData(analysisDataResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
