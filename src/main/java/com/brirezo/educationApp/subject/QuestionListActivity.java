/*
 * Lists the daily test or practice sets in a paged XRecyclerView and loads each page through
 * QuestionListPresenter. Page 1 replaces the list, and a later page is appended to it.
 * Pull-to-refresh, a tap on the error view and an UpdateScoreEvent from the bus each reload from
 * page 1. The presenter reports back to loadQuestionList or showError, which switch contentLayout
 * between its content and its error state.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.QuestionListAdapter;
import com.brirezo.educationApp.entity.QuestionListResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.UpdateScoreEvent;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.QuestionListPresenter;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.widget.StateView;

/**
 * The daily test (type 1) or practice (type 2) sets, paged; reloads when a set is submitted.
 */
public class QuestionListActivity extends XActivity<QuestionListPresenter> {
    /**
     * Every request asks for 10 items per page.
     */
    protected static final int pageSize = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * Shared state view. It shows either a network error message or the no-data message.
     */
    StateView errorView;
    private QuestionListAdapter mAdapter;
    /**
     * Set once from the intent in initData and reused by every later request.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra is treated as type 1.
        type = getIntent().getIntExtra("type", 1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        // Type 1 gets the daily-test title, and any other value gets the practice title.
        titleText.setText(type == 1 ? "每日一测" : "每日一练");
        // initAdapter must run first: it creates the adapter and errorView that the responses use,
        // and it sets the loading view that showLoading displays.
        initAdapter();
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateScoreEvent>() {
            @Override
            public void onEvent(UpdateScoreEvent event) {
                // When a set is submitted, page 1 is reloaded so the list is rebuilt from the
                // start.
                getP().getQuestionList(type, 1, pageSize);
            }
        });
        contentLayout.showLoading();
        getP().getQuestionList(type, 1, pageSize);
    }

    private void initAdapter() {
        mAdapter = new QuestionListAdapter(context, type);
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context).setAdapter(mAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getQuestionList(type, 1, pageSize);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getQuestionList(type, page, pageSize);
            }
        });
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        errorView = new StateView(context);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry tap asks the recycler view to refresh.
                contentLayout.getRecyclerView().refreshData();
            }
        });
        contentLayout.errorView(errorView);
        recyclerView.useDefLoadMoreView();
    }

    public void loadQuestionList(int page, QuestionListResponse response) {
        contentLayout.showContent();
        // Page 1 replaces the rows and records the page and total page count, for example 1 of 3,
        // for further paging. Pages 2 and up only append rows and leave that record unchanged.
        if (page > 1) {
            mAdapter.addData(response.getPage().getData());
        } else {
            mAdapter.setData(response.getPage().getData());
            contentLayout.getRecyclerView().setPage(page, response.getPage().getTotalPages());
        }
        // An empty list, for example when page 1 comes back with no data, shows the no-data
        // message in place of the content.
        if (mAdapter.getItemCount() < 1) {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    /**
     * A failure on any page, including a later load-more page, swaps the whole content for the
     * error view with the error's message.
     */
    public void showError(NetError error) {
        errorView.setMsg(error.getMessage());
        contentLayout.showError();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * true lets the XActivity base take part in the event bus, which the UpdateScoreEvent
     * subscription relies on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public QuestionListPresenter newP() {
        return new QuestionListPresenter();
    }

    /**
     * The type is passed as the "type" extra that initData reads.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity)
                .to(QuestionListActivity.class)
                .putInt("type", type)
                .launch();
    }
}
