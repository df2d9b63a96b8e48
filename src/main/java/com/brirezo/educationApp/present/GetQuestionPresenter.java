/*
 * Fetches question sets and submits answers for the answer screen, sending the "token" string
 * stored in SharedPref with every request. Each method builds one service call, composes it with
 * XApi's transformer and scheduler and with the view's bindToLifecycle, then subscribes. A
 * successful response goes to a view callback, and any NetError goes to showError. All three
 * loading paths end in the same loadQuestionData callback, so the view receives question data
 * without being told which request produced it. The calls keep no state between them and need no
 * particular order.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.AnswerQuestionResponse;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.entity.SubmitRequest;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;

public class GetQuestionPresenter extends XPresent<AnswerQuestionActivity> {


    /**
     * state picks the endpoint: 1 asks getTestQuestion and 2 asks getPractiseQuestion. Any other
     * value, such as 0 or 3, falls to default and sends no request, so the view gets no callback
     * at all.
     */
    public void getQuestionList(int state){
        // The activity itself is passed to SharedPref.getInstance here, whereas the fragment
        // presenters pass getV().getContext().
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        switch (state) {
            case 1:
                Api.getGankService().getTestQuestion(sharedPref.getString("token", ""))
                        .compose(XApi.<QuestionResponse>getApiTransformer())
                        .compose(XApi.<QuestionResponse>getScheduler()).compose(getV().<QuestionResponse>bindToLifecycle())
                        .subscribe(new ApiSubscriber<QuestionResponse>() {
                            @Override
                            public void onNext(QuestionResponse questionResponse) {
                                getV().loadQuestionData(questionResponse);
                            }

                            @Override
                            protected void onFail(NetError error) {
                                getV().showError(error);
                            }
                        });
                break;
            case 2:
                Api.getGankService().getPractiseQuestion(sharedPref.getString("token", ""))
                        .compose(XApi.<QuestionResponse>getApiTransformer())
                        .compose(XApi.<QuestionResponse>getScheduler()).compose(getV().<QuestionResponse>bindToLifecycle())
                        .subscribe(new ApiSubscriber<QuestionResponse>() {
                            @Override
                            public void onNext(QuestionResponse questionResponse) {
                                getV().loadQuestionData(questionResponse);
                            }

                            @Override
                            protected void onFail(NetError error) {
                                getV().showError(error);
                            }
                        });
                break;
            // Unknown state values are dropped silently, and no error reaches the view.
            default:break;
        }

    }
    /**
     * The detail for activityId arrives through the same loadQuestionData callback as the list
     * requests, so the view handles both kinds of result alike.
     */
    public void getQuestionDetail(int activityId){
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        Api.getGankService().getQuestionDetail(sharedPref.getString("token", ""),activityId)
                .compose(XApi.<QuestionResponse>getApiTransformer())
                .compose(XApi.<QuestionResponse>getScheduler()).compose(getV().<QuestionResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<QuestionResponse>() {
                    @Override
                    public void onNext(QuestionResponse questionResponse) {
                        getV().loadQuestionData(questionResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void submitAnswer(SubmitRequest submitRequest){
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        // Only the question list held by submitRequest is sent, so no other field of SubmitRequest
        // reaches the service.
        Api.getGankService().submitAnswer(sharedPref.getString("token", ""),submitRequest.getQuestionBeanList())
        .compose(XApi.<AnswerQuestionResponse>getApiTransformer())
                .compose(XApi.<AnswerQuestionResponse>getScheduler()).compose(getV().<AnswerQuestionResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<AnswerQuestionResponse>() {
                    @Override
                    public void onNext(AnswerQuestionResponse answerQuestionResponse) {
                        // Success hands the whole AnswerQuestionResponse to submitAnswerSuccess
                        // rather than to loadQuestionData, which keeps submit results apart from
                        // question data.
                        getV().submitAnswerSuccess(answerQuestionResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
