/*
 * Fetches one answer result for AnswerResultActivity and passes it back to the activity. The
 * request goes through XApi's error transformer, then the io/main schedulers, then the activity's
 * lifecycle binding. Either initAnswerResult or showError receives the outcome.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.AnswerResultResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.AnswerResultActivity;

/**
 * Loads the result of a submitted set for AnswerResultActivity.
 */
public class AnswerResultPresenter extends XPresent<AnswerResultActivity> {

    /**
     * Must be called while attached, since getV throws otherwise.
     */
    public void getAnswerResult(int type, int id) {
        // A missing token reads as "", so the request still goes out and any auth error comes back
        // as NetError type 2.
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        // The error check comes first so refusals become NetErrors. bindToLifecycle, applied last,
        // ends the stream at the activity's matching lifecycle event.
        Api.getGankService().getAnswerResult(sharedPref.getString("token", ""), type, id)
                .compose(XApi.<AnswerResultResponse>getApiTransformer())
                .compose(XApi.<AnswerResultResponse>getScheduler()).compose(getV().<AnswerResultResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<AnswerResultResponse>() {
                    @Override
                    public void onNext(AnswerResultResponse response) {
                        // Runs on the main thread because of getScheduler.
                        getV().initAnswerResult(response);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Receives connection, parse, auth and business failures alike, told apart
                        // by error.getType().
                        getV().showError(error);
                    }
                });
    }
}
