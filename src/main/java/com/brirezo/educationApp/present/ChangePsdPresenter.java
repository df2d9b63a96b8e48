/*
 * Sends a password change for ChangePasswordActivity with the saved token and both passwords. The
 * answer passes XApi's error check, switches to the main thread, and is tied to the activity's
 * lifecycle. It ends in changePasswordSuccess or showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.BaseResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.ChangePasswordActivity;

/**
 * Sends a password change from ChangePasswordActivity.
 */
public class ChangePsdPresenter extends XPresent<ChangePasswordActivity> {

    /**
     * 修改密码
     */
    public void changePassWord(String oldPassword, String newPassword) {
        // Read per call; an empty token makes the server's auth refusal arrive as NetError type 2.
        SharedPref sharedPref = SharedPref.getInstance(getV());
        // Both passwords are sent as given; no local strength check happens here.
        Api.getGankService().changePassword(sharedPref.getString("token", ""), oldPassword, newPassword)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Reached only when the server flagged no auth or business error.
                        getV().changePasswordSuccess(baseResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A refusal such as a wrong old password arrives here as type 4 with the
                        // server's message.
                        getV().showError(error);
                    }
                });
    }
}
