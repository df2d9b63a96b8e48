/*
 * Shows a paged list of items for one court id, with an optional banner header, where tapping an
 * item or a banner page opens InfoDetailActivity. Loading runs as a chain: initData posts a
 * delayed banner request, showBanner rebuilds or removes the header and then requests page 1, and
 * showData fills the adapter or appends to it. Pull-to-refresh restarts the chain from the banner,
 * while load-more asks only for the next page. Banner autoplay follows the fragment's normal and
 * lazy pause and resume callbacks.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.BannerViewHolder;
import com.brirezo.educationApp.adapter.InfoRecycleAdapter;
import com.brirezo.educationApp.entity.BannerListResponse;
import com.brirezo.educationApp.entity.InfoListResponse;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.InfoPresenter;
import com.brirezo.educationApp.subject.InfoDetailActivity;
import com.brirezo.educationApp.widget.StateView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

public class InfoFragment extends XLazyFragment<InfoPresenter> {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    InfoRecycleAdapter adapter;
    StateView errorView;
    /**
     * Read from the arguments in initData, where newInstance stores it under "courtId"; 0 is used
     * when that key is absent.
     */
    private int courtId;
    private MZBannerView mzBannerView;
    View headerView;
    /**
     * Created in initData after initAdapter has run. The load-more listener posts through it, so
     * it must exist before the list can ask for another page.
     */
    private Handler handler;
    /**
     * Number of items requested per page, both for page 1 and for each load-more.
     */
    protected final static int pageSize=10;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is set only when the fragment is created through newInstance, so that is
        // the expected way to build it.
        courtId = getArguments().getInt("courtId",0);
        initAdapter();
        contentLayout.showLoading();
        handler=new Handler();
        // The first banner request runs 500 ms later, and the loading view stays visible until
        // then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getP().loadBanner(courtId);
            }
        },500);

    }

    private void initAdapter() {
        if(adapter==null){
            adapter=new InfoRecycleAdapter(context);
        }
        adapter.setRecItemClick(new RecyclerItemCallback<InfoListResponse.PageBean.DataBean, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(int position, InfoListResponse.PageBean.DataBean model, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Raises the read count only in the local model and redraws just that row, so the
                // new count shows without a reload. The detail screen then opens with the item's
                // id, the constant 1 and the item's images.
                model.setReadCount(model.getReadCount()+1);
                adapter.notifyItemChanged(position);
                InfoDetailActivity.launch(getActivity(),model.getId(),1,model.getImages());
            }
        });
        contentLayout.getRecyclerView().verticalLayoutManager(context);
        contentLayout.getRecyclerView().setAdapter(adapter);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the banner, and showBanner then reloads page 1, so the
                // whole list is rebuilt from the top.
                getP().loadBanner(courtId);
            }

            @Override
            public void onLoadMore(final int page) {
                // page is supplied by the recycler. The request is delayed by 500 ms, like the
                // first load.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().loadData(courtId,page,pageSize);
                    }
                },500);

            }
        });
        //        errorView
        if(errorView==null){
            errorView = new StateView(context);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentLayout.getRecyclerView().refreshData();
                }
            });
        }
        contentLayout.errorView(errorView);

        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_zhiyun_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public void showBanner(final BannerListResponse response){
        contentLayout.showContent();
        if(response.getData().size()>0){
            // The header is inflated once and reused by every later refresh that has banner data.
            if(headerView==null||mzBannerView==null){
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_info_head, null);
                mzBannerView=headerView.findViewById(R.id.mzBanner);
                mzBannerView.setIndicatorVisible(false);//隐藏指示器
            }
            // The listener captures this response, so a tapped position indexes the same list that
            // was passed to setPages.
            mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    InfoDetailActivity.launch(getActivity(),response.getData().get(position).getId(),1,response.getData().get(position).getImages());
                }
            });
            mzBannerView.setPages(response.getData(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Autoplay runs only when there are two or more pages, with 5000 ms between pages and
            // 2000 ms per transition; a single page stays still.
            if(response.getData().size()>1){
                mzBannerView.setCanLoop(true);
                mzBannerView.setDelayedTime(5000);
                mzBannerView.setDuration(2000);
                mzBannerView.start();
            }else{
                mzBannerView.setCanLoop(false);
            }
            // Removing the headers before adding keeps exactly one header across repeated
            // refreshes. When there is no banner data, the header is removed and the list starts
            // at its first item.
            contentLayout.getRecyclerView().removeAllHeaderView();
            contentLayout.getRecyclerView().addHeaderView(headerView);
        }else{
            contentLayout.getRecyclerView().removeAllHeaderView();
        }
        // The list restarts at page 1 whether or not there was any banner data.
        getP().loadData(courtId,1,pageSize);
    }

    public void showData(final int page, InfoListResponse response){
        // Later pages are appended to the adapter. Page 1 replaces the items and gives the
        // recycler the current page number and the total page count.
        if(page>1){
            adapter.addData(response.getPage().getData());
        }else{
            adapter.setData(response.getPage().getData());
            contentLayout.getRecyclerView().setPage(page,response.getPage().getTotalPages());
        }

        // The empty state appears only when there are no items and no header. For example, an
        // empty page 1 with a banner still shows the banner alone.
        if(adapter.getItemCount()<1 && contentLayout.getRecyclerView().getHeaderCount()==0){
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    @Override
    public InfoPresenter newP() {
        return new InfoPresenter();
    }


    public void showError(NetError error) {
        // The loading view is replaced first. A null error leaves the content showing; any other
        // error puts its message in the error view.
        contentLayout.showContent();
        if(error!=null){
            errorView.setMsg(error.getMessage());
            contentLayout.showError();
        }

    }
    /**
     * Stores courtId under the key that initData reads back.
     */
    public static InfoFragment newInstance(int courtId) {
        Bundle args = new Bundle();
        args.putInt("courtId",courtId);
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner view exists only after a response with at least one page has arrived, which
        // is why this and the other three callbacks check for null.
        if(mzBannerView!=null){
            mzBannerView.pause();
        }
    }

    /**
     * The lazy pause and resume callbacks repeat onPause and onResume, so the banner stops or
     * restarts from whichever callback the base fragment raises.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if(mzBannerView!=null){
            mzBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mzBannerView!=null){
            mzBannerView.start();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if(mzBannerView!=null){
            mzBannerView.start();
        }
    }
}
