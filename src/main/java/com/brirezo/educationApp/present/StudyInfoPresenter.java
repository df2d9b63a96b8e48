/*
 * Loads today's study summary and a paged study history, using the token stored in SharedPref. The
 * view is described by the StudyInfoV interface. Both requests compose XApi's transformer and
 * scheduler and are then bound to FragmentEvent.DESTROY through the view's bindUntilEvent. Results
 * go to loadTodayStudyInfo or loadHistoryStudyInfo, and failures go to showError.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.HistoryStudyResponse;
import com.brirezo.educationApp.entity.TodayStudyResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Because the view is typed as the StudyInfoV interface, this presenter can call only what
 * StudyInfoV and IView declare.
 */
public class StudyInfoPresenter extends XPresent<StudyInfoV> {

    // 获取今日学习情况
    public void getTodayStudyInfo(){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getTodayStudyInfo(sharedPref.getString("token", ""))
                .compose(XApi.<TodayStudyResponse>getApiTransformer())
                .compose(XApi.<TodayStudyResponse>getScheduler())
                .compose(getV().<TodayStudyResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<TodayStudyResponse>() {
                    @Override
                    public void onNext(TodayStudyResponse todayStudyResponse){
                        getV().loadTodayStudyInfo(todayStudyResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }

    /**
     * pageNum is final so the subscriber can return it with the response. For a call with pageNum
     * 2 and pageSize 10, the view receives loadHistoryStudyInfo(2, response), which tells it which
     * page arrived.
     */
    public void getHistoryStudyInfo(final int pageNum , int pageSize){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getHistoryStudyInfo(sharedPref.getString("token", ""),pageNum,pageSize)
                .compose(XApi.<HistoryStudyResponse>getApiTransformer())
                .compose(XApi.<HistoryStudyResponse>getScheduler())
                .compose(getV().<HistoryStudyResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiSubscriber<HistoryStudyResponse>() {
                    @Override
                    public void onNext(HistoryStudyResponse historyStudyResponse){
                        getV().loadHistoryStudyInfo(pageNum,historyStudyResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }
}
