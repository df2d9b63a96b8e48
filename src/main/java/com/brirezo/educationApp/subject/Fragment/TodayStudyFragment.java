/*
 * Shows today's study records in a pull-to-refresh list, fetched with the presenter's
 * getTodayStudyInfo. That one request comes from four places: a delayed first load,
 * pull-to-refresh, a tap on the empty view and each HaveLearnEvent on the bus. loadTodayStudyInfo
 * fills the adapter or puts a no-data message on the error view, and showError puts the network
 * message there.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.TodayStudyInfoAdapter;
import com.brirezo.educationApp.entity.HistoryStudyResponse;
import com.brirezo.educationApp.entity.TodayStudyResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.HaveLearnEvent;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.StudyInfoPresenter;
import com.brirezo.educationApp.present.StudyInfoV;
import com.brirezo.educationApp.widget.StateView;

public class TodayStudyFragment extends XLazyFragment<StudyInfoPresenter> implements StudyInfoV {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * initView builds this once and registers it as contentLayout's error view; both result
     * methods set its message before showing it.
     */
    StateView errorView;
    TodayStudyInfoAdapter mAdapter;

    private Handler handler;

    @Override
    public void initData(Bundle savedInstanceState) {
        initEvent();
        initView();
    }

    /**
     * 刷新学习信息
     */
    private void initEvent() {
        // Each HaveLearnEvent posted on the bus reloads today's list.
        BusProvider.getBus().subscribe(getContext(), new RxBus.Callback<HaveLearnEvent>() {
            @Override
            public void onEvent(HaveLearnEvent haveLearnEvent) {
                getP().getTodayStudyInfo();
            }
        });
    }

    private void initView() {
        if (errorView == null) {
            errorView = new StateView(context);
            contentLayout.errorView(errorView);
        }

        if (mAdapter == null) {
            mAdapter = new TodayStudyInfoAdapter(getContext());
        }

        contentLayout.getRecyclerView().setAdapter(mAdapter);
        contentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getTodayStudyInfo();
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));
        contentLayout.emptyView(View.inflate(getContext(), R.layout.view_state, null));
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getTodayStudyInfo();
            }
        });

        // The first request follows 500 ms after the loading view is shown.
        contentLayout.showLoading();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getP().getTodayStudyInfo();
            }
        }, 500);
    }

    @Override
    public StudyInfoPresenter newP() {
        return new StudyInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static TodayStudyFragment newInstance() {
        return new TodayStudyFragment();
    }

    @Override
    public void showError(NetError error) {
        // showContent runs first, so a null error still clears the loading view; a non-null error
        // then replaces the content with the error view and its message.
        contentLayout.showContent();
        if (error != null) {
            errorView.setMsg(error.getMessage());
            contentLayout.showError();
        }
    }

    @Override
    public void loadTodayStudyInfo(TodayStudyResponse response) {
        contentLayout.showContent();
        // New items are applied only for a non-empty answer; a null or empty response leaves the
        // previous items in the adapter.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            mAdapter.setData(response.getData());
        }
        // The no-data check uses the adapter, not the response: with 5 old items and an empty
        // answer, the 5 items stay shown; with no items at all, the error view appears.
        if (mAdapter.getItemCount() < 1) {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    @Override
    public void loadHistoryStudyInfo(int pageIndex, HistoryStudyResponse response) {

    }


}
