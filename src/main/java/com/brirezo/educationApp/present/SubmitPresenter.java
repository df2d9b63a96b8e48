/*
 * Sends a suggestion text together with the token stored in SharedPref and reports the outcome to
 * the suggestion activity. The request is composed with XApi's transformer and scheduler and with
 * the activity's bindToLifecycle. On success only the response message is passed to
 * onSubmitSuccess, and a NetError goes to showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.BaseResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.SubmitSuggestionActivity;

public class SubmitPresenter extends XPresent<SubmitSuggestionActivity> {

    /**
     * 提交意见
     */
    public void submitSuggestion(String suggestion){
        final SharedPref sharedPref = SharedPref.getInstance(getV());
        // The suggestion string is forwarded as given, and nothing here checks it for empty or
        // null input.
        Api.getGankService().submitSuggestion(sharedPref.getString("token", ""),suggestion)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler()).compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only getMsg() of the BaseResponse is passed on, so no other field of the
                        // response reaches the activity.
                        getV().onSubmitSuccess(baseResponse.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
