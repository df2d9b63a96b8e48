/*
 * Declares what StudyInfoPresenter calls on its view: a Context for SharedPref, the two study-data
 * callbacks, an error callback, and a lifecycle binding that the presenter composes into each
 * request. Any implementation of these methods can be driven by that presenter.
 */
package com.brirezo.educationApp.present;

import android.content.Context;

import com.brirezo.educationApp.entity.HistoryStudyResponse;
import com.brirezo.educationApp.entity.TodayStudyResponse;
import com.brirezo.educationApp.mvp.IView;
import com.brirezo.educationApp.net.NetError;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;

public interface StudyInfoV extends IView<StudyInfoPresenter> {

    Context getContext();
    void loadTodayStudyInfo(TodayStudyResponse todayStudyResponse);
    /**
     * pageNum echoes the page that was requested, so an implementation can tell which page of
     * history a response belongs to.
     */
    void loadHistoryStudyInfo(int pageNum,HistoryStudyResponse historyStudyResponse);
    void showError(NetError error);
    /**
     * Ends a request when the view is destroyed, so no answer reaches a detached view.
     */
    <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

}
