/*
 * Lists the user's study history page by page in a recycler view with pull-to-refresh and
 * load-more. initData sets up the adapter, listeners, loading view and error view, shows the
 * loading state, and half a second later asks StudyInfoPresenter for page 1. The presenter answers
 * through the StudyInfoV callbacks. loadHistoryStudyInfo fills or extends the adapter, and
 * showError swaps in the error view, whose click starts a refresh. Refresh requests page 1 and
 * load-more requests the page the recycler view asks for, each with pageSize items.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.HistoryStudyInfoAdapter;
import com.brirezo.educationApp.entity.HistoryStudyResponse;
import com.brirezo.educationApp.entity.TodayStudyResponse;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.StudyInfoPresenter;
import com.brirezo.educationApp.present.StudyInfoV;
import com.brirezo.educationApp.widget.StateView;

public class HistoryStudyFragment extends XLazyFragment<StudyInfoPresenter> implements StudyInfoV {
    /**
     * Items per request; every call to getHistoryStudyInfo passes it.
     */
    protected static final int pageSize = 10;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * Not bound from the layout; initAdapter creates it once and registers it as the content
     * layout's error view.
     */
    StateView errorView;
    private Handler handler;
    private HistoryStudyInfoAdapter mAdapter;

    @Override
    public void loadTodayStudyInfo(TodayStudyResponse todayStudyInfo) {

    }

    @Override
    public void showError(NetError e) {
        // Content is shown first, so a null error leaves the list visible; a non-null error puts
        // its message into the error view and shows it.
        contentLayout.showContent();
        if (e != null) {
            errorView.setMsg(e.getMessage());
            contentLayout.showError();
        }
    }

    @Override
    public void loadHistoryStudyInfo(int page, HistoryStudyResponse studyInfo) {
        contentLayout.showContent();
        // Page 1 replaces the data and records the current and total page counts on the recycler
        // view. Later pages append, so page 2 adds its items after page 1's.
        if (page > 1) {
            mAdapter.addData(studyInfo.getPage().getData());
        } else {
            mAdapter.setData(studyInfo.getPage().getData());
            contentLayout.getRecyclerView()
                    .setPage(page, studyInfo.getPage().getTotalPages());
        }
        // Checked after either branch, so an empty first page shows the no-data message.
        if (mAdapter.getItemCount() < 1) {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        contentLayout.showLoading();
        handler = new Handler();
        // The first request waits 500 ms, and the loading view stays up until a callback arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getP().getHistoryStudyInfo(1, pageSize);
            }
        }, 500);
    }


    private void initAdapter() {
        // The null checks keep the adapter and the error view across repeated calls, so existing
        // data and the error view's click listener survive.
        if (mAdapter == null) {
            mAdapter = new HistoryStudyInfoAdapter(context);
        }
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(mAdapter);

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getHistoryStudyInfo(1, pageSize);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getHistoryStudyInfo(page, pageSize);
            }
        });

        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));

        if (errorView == null) {
            errorView = new StateView(context);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentLayout.getRecyclerView().refreshData();
                }
            });
        }
        contentLayout.errorView(errorView);

        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    @Override
    public StudyInfoPresenter newP() {
        return new StudyInfoPresenter();
    }

    public static HistoryStudyFragment newInstance() {
        return new HistoryStudyFragment();
    }
}
