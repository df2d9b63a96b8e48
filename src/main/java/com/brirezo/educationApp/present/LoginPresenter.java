/*
 * Sends a user name and password to the login service. The resulting LoginResponse goes to the
 * login activity's login method, and a NetError goes to showError. Unlike the other presenters it
 * reads no token, because the request carries only the credentials.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.entity.LoginResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.LoginActivity;

public class LoginPresenter extends XPresent<LoginActivity> {
    /**
     * 用于登陆
     * @param name 用户名
     * @param password 密码
     */
    public void login(String name, String password){
        // The name and password go straight to userLogin, and nothing here checks them for empty
        // or null input.
        Api.getGankService().userLogin(name, password)
                .compose(XApi.<LoginResponse>getApiTransformer())
                .compose(XApi.<LoginResponse>getScheduler())
                .compose(getV().<LoginResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        getV().login(loginResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
