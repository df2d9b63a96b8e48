/*
 * Fetches the user's profile with the token saved in SharedPref and passes the result to the user
 * center fragment. The request is composed with XApi's transformer and scheduler and with the
 * fragment's bindToLifecycle. Success then reaches setUserInfo, and a NetError reaches showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.UserInfoResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.Fragment.UserCenterFragment;

public class PersonInfoPresenter extends XPresent<UserCenterFragment> {
    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        // SharedPref is obtained from the fragment's context here rather than from the fragment
        // itself.
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getUserInfo(sharedPref.getString("token", ""))
                .compose(XApi.<UserInfoResponse>getApiTransformer())
                .compose(XApi.<UserInfoResponse>getScheduler()).compose(getV().<UserInfoResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResponse>() {
                    @Override
                    public void onNext(UserInfoResponse userInfoResponse){
                        // setUserInfo receives the whole response, not selected fields.
                        getV().setUserInfo(userInfoResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
