/*
 * Shows the user's points log in a paged XRecyclerView, loaded through ScoreLogPresenter. Page 1
 * replaces the rows and sets the paging, and each later page is appended. Pull-to-refresh and a
 * tap on the error view start again at page 1. showScoreLogs and showError, called by the
 * presenter, switch contentLayout between its content and its error view.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.ScoreLogAdapter;
import com.brirezo.educationApp.entity.ScoreLogsResponse;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.ScoreLogPresenter;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.widget.StateView;

/**
 * 积分规则: the user's points log, page by page, newest first.
 */
public class ScoreRuleActivity extends XActivity<ScoreLogPresenter> {
    /**
     * Each request asks for 10 log entries.
     */
    protected static final int pageSize = 10;
    /**
     * Looked up with findViewById in initData, because this screen does not use ButterKnife.
     */
    XRecyclerContentLayout contentLayout;
    /**
     * Shared by the no-data case and network errors, and only its message changes.
     */
    StateView errorView;
    private ScoreLogAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_rule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = findViewById(R.id.titleText);
        // contentLayout must be found before initAdapter, which configures it.
        contentLayout = findViewById(R.id.contentLayout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        titleText.setText("积分规则");
        // initAdapter creates the adapter and errorView the responses depend on, and it sets the
        // loading view that showLoading then displays.
        initAdapter();
        contentLayout.showLoading();
        getP().getScoreLogs(1, pageSize);
    }

    private void initAdapter() {
        mAdapter = new ScoreLogAdapter(context);
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(mAdapter);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so the response replaces the current rows.
                getP().getScoreLogs(1, pageSize);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler view supplies the next page number, limited by the total that
                // showScoreLogs records through setPage.
                getP().getScoreLogs(page, pageSize);
            }
        });
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        errorView = new StateView(context);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view retries through the recycler view's refresh.
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.errorView(errorView);
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public void showScoreLogs(int page, ScoreLogsResponse response) {
        contentLayout.showContent();
        // Page 1 with a total of, say, 4 pages replaces the rows and records 1 of 4. Pages 2 to 4
        // only append rows.
        if (page > 1) {
            mAdapter.addData(response.getPage().getData());
        } else {
            mAdapter.setData(response.getPage().getData());
            contentLayout.getRecyclerView().setPage(page, response.getPage().getTotalPages());
        }
        // When the adapter has no entries, the content is replaced by the error view with the
        // no-data message.
        if (mAdapter.getItemCount() < 1) {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    /**
     * Any failed page, first or later, replaces the list with the error view and the error's
     * message.
     */
    public void showError(NetError e) {
        errorView.setMsg(e.getMessage());
        contentLayout.showError();
    }

    @Override
    public ScoreLogPresenter newP() {
        return new ScoreLogPresenter();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ScoreRuleActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
