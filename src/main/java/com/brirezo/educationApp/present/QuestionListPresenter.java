/*
 * Requests one page of question sets for the attached QuestionListActivity and hands the result
 * back to it. The stored token, the set type, the page number and the page size go to
 * getQuestionList. A response goes to the view's loadQuestionList with the page that was asked
 * for, and a failure goes to showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.QuestionListResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.QuestionListActivity;

/**
 * Loads the pages of daily test (type 1) or practice (type 2) sets for QuestionListActivity.
 */
public class QuestionListPresenter extends XPresent<QuestionListActivity> {

    /**
     * pageNum is final so the subscriber can pass it back, and the view uses it to choose between
     * replacing and appending rows.
     */
    public void getQuestionList(int type, final int pageNum, int pageSize) {
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        // The token is read from SharedPref under "token", so an empty string is sent when none is
        // stored.
        Api.getGankService().getQuestionList(sharedPref.getString("token", ""), type, pageNum, pageSize)
                .compose(XApi.<QuestionListResponse>getApiTransformer())
                .compose(XApi.<QuestionListResponse>getScheduler()).compose(getV().<QuestionListResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<QuestionListResponse>() {
                    @Override
                    public void onNext(QuestionListResponse response) {
                        getV().loadQuestionList(pageNum, response);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
