package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xstatecontroller.XStateController;

/**
 * Stand-in for cn.droidlover:xrecyclerview (not served): an XRecyclerView under pull to refresh,
 * with the loading, error and empty states of XStateController.
 */
public class XRecyclerContentLayout extends XStateController {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.refreshData();
            }
        });
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showContent() {
        swipeRefreshLayout.setRefreshing(false);
        super.showContent();
    }

    @Override
    public void showError() {
        swipeRefreshLayout.setRefreshing(false);
        super.showError();
    }
}
