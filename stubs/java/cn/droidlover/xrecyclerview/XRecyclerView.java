package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for cn.droidlover:xrecyclerview (not served): a RecyclerView with header views, a
 * load-more footer and paging. Scrolling to the last row asks the listener for the next page
 * while the page set by setPage is below the total; refreshData asks it to start again.
 */
public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
    private static final int FOOTER_TYPE = HEADER_TYPE - 1;

    private final List<View> knownHeaders = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final Wrapper wrapper = new Wrapper();
    private Adapter inner;
    private TextView footer;
    private OnRefreshAndLoadMoreListener listener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapper.getItemViewType(position) <= HEADER_TYPE ? grid.getSpanCount() : 1;
                }
            });
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadingMore = false;
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        super.setAdapter(wrapper);
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Starts again from the first page, as a pull to refresh does. */
    public void refreshData() {
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setRefreshing(true);
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Shows a footer that tells whether more pages are loading. */
    public void useDefLoadMoreView() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.notifyDataSetChanged();
    }

    /** The page just shown and the number of pages there are. */
    public void setPage(int page, int totalPage) {
        this.currentPage = page;
        this.totalPage = totalPage;
        loadingMore = false;
        wrapper.notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean enabled) {
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(enabled);
        }
    }

    public void addHeaderView(View view) {
        if (!knownHeaders.contains(view)) {
            knownHeaders.add(view);
        }
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headers.clear();
        wrapper.notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private boolean showFooter() {
        return footer != null && inner != null && inner.getItemCount() > 0;
    }

    private void checkLoadMore() {
        if (loadingMore || listener == null || currentPage >= totalPage || inner == null || inner.getItemCount() == 0) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        if (layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= wrapper.getItemCount() - 1) {
            loadingMore = true;
            currentPage++;
            listener.onLoadMore(currentPage);
        }
    }

    /** The adapter the RecyclerView shows: headers, the rows of the given adapter, the footer. */
    private class Wrapper extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return headers.size() + (inner == null ? 0 : inner.getItemCount()) + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + knownHeaders.indexOf(headers.get(position));
            }
            if (position - headers.size() >= inner.getItemCount()) {
                return FOOTER_TYPE;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + knownHeaders.size()) {
                return new FixedHolder(knownHeaders.get(viewType - HEADER_TYPE));
            }
            if (viewType == FOOTER_TYPE) {
                return new FixedHolder(footer);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedHolder) {
                if (holder.itemView == footer) {
                    footer.setText(currentPage < totalPage ? "加载中..." : "没有更多了");
                }
                return;
            }
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(detach(view));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
