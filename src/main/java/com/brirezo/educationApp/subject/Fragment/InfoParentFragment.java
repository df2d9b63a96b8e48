/*
 * Top-level screen that fetches the court list and turns it into tabs, with one InfoFragment page
 * per court. initData sets up the title and asks the presenter for the list. initClassView builds
 * the pages from the result, and showError handles failures. Depending on the error type,
 * showError logs the user out or shows a dialog that closes the host activity.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.FixPagerAdapter;
import com.brirezo.educationApp.entity.CourtListResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.LoginOutEvent;
import com.brirezo.educationApp.kit.AppKit;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.GetClassPresenter;
import com.brirezo.educationApp.subject.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class InfoParentFragment extends XLazyFragment<GetClassPresenter> {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleText)
    TextView titleText;
    /**
     * Both lists are cleared and refilled in initClassView; entry i of fragmentList is the page
     * for entry i of titles.
     */
    List<Fragment> fragmentList=new ArrayList<>();
    List<String> titles=new ArrayList<>();
    FixPagerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_info_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getInfoClass();

    }

    private void getInfoClass(){
        // On API 24 and up the toolbar title is used, with its colour taken from Context.getColor.
        // Older versions show titleText instead.
        if (Build.VERSION.SDK_INT>=24) {
            titleText.setVisibility(View.GONE);
            toolBar.setTitle("示例机构学习平台");
            toolBar.setTitleTextColor(getContext().getColor(R.color.white));
        } else{
            titleText.setVisibility(View.VISIBLE);
        }
        getP().getCourtList();
    }

    public void initClassView(CourtListResponse response){
        fragmentList.clear();
        titles.clear();
        // Each court entry gives one page, built from its id, and one tab named after it, in
        // response order.
        for (CourtListResponse.DataBean dataBean : response.getData()) {
            fragmentList.add(InfoFragment.newInstance(dataBean.getId()));
            titles.add(dataBean.getName());
        }
        // The adapter is created only once, with these same two list objects; later calls only
        // clear and refill them.
        if (adapter==null){
            adapter = new FixPagerAdapter(getChildFragmentManager(), titles, fragmentList);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Every court page is kept alive. With zero courts, ViewPager raises the limit to its
        // minimum of 1.
        viewPager.setOffscreenPageLimit(response.getData().size());//同时缓存
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps straight to the tapped page without a scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public GetClassPresenter newP() {
        return new GetClassPresenter();
    }

    public static InfoParentFragment newInstance() {
        return new InfoParentFragment();
    }

    public void showError(NetError error) {
        if(error!=null){
            // Only types 2, 1 and 5 are handled; a null error or any other type does nothing.
            switch (error.getType()){
                case 2:
                    // Type 2 updates the stored login status, posts a logout event on the bus and
                    // opens the login screen.
                    AppKit.changeLoginStatue(getActivity());
                    BusProvider.getBus().post(new LoginOutEvent());
                    LoginActivity.launch(getActivity());
                    break;

                case 1:
                    // Type 1 shows a fixed message, and type 5 shows the error's own message.
                    showDialog("网络连接异常，请退出程序");
                    break;
                case 5:
                    showDialog(error.getMessage());
                    break;
            }
        }
    }

    public void showDialog(String msg){

        AlertDialog.Builder dialog;
        // The alert dialog theme is applied only on API 21 and up.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog=new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        } else {
            dialog = new AlertDialog.Builder(context);
        }
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        // The dialog cannot be cancelled, so the only way out is the positive button, which
        // finishes the host activity.
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        dialog.create().show();
    }
}
