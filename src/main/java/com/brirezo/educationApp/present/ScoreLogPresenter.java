/*
 * Requests one page of the user's points log for the attached ScoreRuleActivity. The stored token,
 * page and page size go to getScoreLogs. The response returns to showScoreLogs with the page
 * number that was requested, and a failure is passed to showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.ScoreLogsResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.ScoreRuleActivity;

/**
 * Loads pages of the user's points log for ScoreRuleActivity.
 */
public class ScoreLogPresenter extends XPresent<ScoreRuleActivity> {

    /**
     * page is final because the anonymous subscriber captures it, and the view needs it to tell
     * the first page from later ones.
     */
    public void getScoreLogs(final int page, int pageSize) {
        SharedPref sharedPref = SharedPref.getInstance(getV());
        // The token comes from SharedPref key "token", with an empty string when nothing is
        // stored.
        Api.getGankService().getScoreLogs(sharedPref.getString("token", ""), page, pageSize)
                .compose(XApi.<ScoreLogsResponse>getApiTransformer())
                .compose(XApi.<ScoreLogsResponse>getScheduler())
                .compose(getV().<ScoreLogsResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<ScoreLogsResponse>() {
                    @Override
                    public void onNext(ScoreLogsResponse response) {
                        getV().showScoreLogs(page, response);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
