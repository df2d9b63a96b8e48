/*
 * Serves InfoDetailActivity with three independent requests: news detail, study detail and score
 * credit. Each reads the token afresh, checks for server errors through XApi, switches to the main
 * thread and binds to the activity's lifecycle. Results go to loadNewsInfo, loadStudyContent or
 * onScoreAdd, and any failure to showError. Nothing orders addScore after a detail load; the
 * activity decides when to call it.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.BaseResponse;
import com.brirezo.educationApp.entity.NewsDetailResponse;
import com.brirezo.educationApp.entity.StudyContentResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.InfoDetailActivity;

/**
 * Loads a news item (type 1) or study item (type 2) for InfoDetailActivity and adds its score.
 */
public class GetDetailPresenter extends XPresent<InfoDetailActivity> {

    /**
     * Read on every request, so a token saved after the screen opened is used; a missing one
     * becomes "".
     */
    private String token() {
        return SharedPref.getInstance(getV()).getString("token", "");
    }

    /**
     * The id is sent as the query parameter of news/detail.
     */
    public void getNewsDetail(int id) {
        Api.getGankService().getNewsDetail(token(), id)
                .compose(XApi.<NewsDetailResponse>getApiTransformer())
                .compose(XApi.<NewsDetailResponse>getScheduler())
                .compose(getV().<NewsDetailResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsDetailResponse>() {
                    @Override
                    public void onNext(NewsDetailResponse response) {
                        // Called once with the whole detail on the main thread.
                        getV().loadNewsInfo(response);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Same pipeline as getNewsDetail, but against study/detail.
     */
    public void getStudyDetail(int id) {
        Api.getGankService().getStudyDetail(token(), id)
                .compose(XApi.<StudyContentResponse>getApiTransformer())
                .compose(XApi.<StudyContentResponse>getScheduler())
                .compose(getV().<StudyContentResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyContentResponse>() {
                    @Override
                    public void onNext(StudyContentResponse response) {
                        // Delivers the study content on the main thread.
                        getV().loadStudyContent(response);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * @param type 1 news, 2 study
     */
    public void addScore(int type, int id) {
        // type and id are sent unchanged as form fields.
        Api.getGankService().addScore(token(), type, id)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The response carries nothing used here; getting this far means the
                        // server flagged no error.
                        getV().onScoreAdd();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A duplicate or refused credit comes here as whatever type the server's
                        // flags produce.
                        getV().showError(error);
                    }
                });
    }
}
