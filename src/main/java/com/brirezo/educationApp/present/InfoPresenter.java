/*
 * Loads one page of info items and the banner list for the info fragment. Both requests are keyed
 * by courtId and carry the token kept in SharedPref. Each call composes XApi's transformer and
 * scheduler with the fragment's bindToLifecycle before it subscribes. List failures go to the
 * fragment's showError, while banner failures only raise a short Toast with the error message. The
 * two loads share nothing, so either may be called first.
 */
package com.brirezo.educationApp.present;

import android.widget.Toast;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.BannerListResponse;
import com.brirezo.educationApp.entity.InfoListResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.Fragment.InfoFragment;

public class InfoPresenter extends XPresent<InfoFragment> {

    /**
     *
     * @param courtId 根据tag的courtId来获取对应信息
     */
    public void loadData(int courtId, final int pageNum, int pageSize){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getInfoList(sharedPref.getString("token", ""), courtId, pageNum, pageSize)
                .compose(XApi.<InfoListResponse>getApiTransformer())
                .compose(XApi.<InfoListResponse>getScheduler())
                .compose(getV().<InfoListResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<InfoListResponse>() {
                    @Override
                    public void onNext(InfoListResponse infoListResponse) {
                        // 刷新页面
                        getV().showData(pageNum, infoListResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    public void loadBanner(int courtId){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getBannerList(sharedPref.getString("token", ""), courtId)
                .compose(XApi.<BannerListResponse>getApiTransformer())
                .compose(XApi.<BannerListResponse>getScheduler())
                .compose(getV().<BannerListResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BannerListResponse>() {
                    @Override
                    public void onNext(BannerListResponse bannerListResponse) {
                        getV().showBanner(bannerListResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This path reports failure as a Toast built from getV().getContext()
                        // instead of calling showError, so the fragment's own error handling never
                        // sees banner errors.
                        Toast.makeText(getV().getContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
