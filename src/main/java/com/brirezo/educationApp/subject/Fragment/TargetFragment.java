/*
 * Fixed four-tab pager whose pages are TargetTableFragment instances. Each page gets the type
 * number at the same index as its title, and the screen creates no presenter.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.FixPagerAdapter;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TargetFragment extends XLazyFragment {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.titleText)
    TextView titleText;
    /**
     * initView reads titles and types with the same index, so the two arrays must keep the same
     * length and order; a shorter types array would throw there.
     */
    String[] titles={"全市法院质效","本院审判质效","12月以上未结案件","3年以上未结案件"};
    int[] types={1,2,3,4};
    List<String> tabTitles=new ArrayList<>();
    List<Fragment> fragmentList=new ArrayList<>();
    FixPagerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_target;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        // The lists are cleared first, so calling initView again rebuilds the tabs instead of
        // appending to them.
        fragmentList.clear();
        tabTitles.clear();
        for (int i = 0; i <titles.length ; i++) {
            tabTitles.add(titles[i]);
            fragmentList.add(TargetTableFragment.newInstance(types[i]));
        }
        // The adapter is created only once, over these same list objects.
        if (adapter==null){
            adapter = new FixPagerAdapter(getChildFragmentManager(), tabTitles, fragmentList);
        }
        viewPager.setAdapter(adapter);
        // setNoScroll(true) is applied before the first page is selected; the tab listener below
        // moves the pager to the chosen tab.
        viewPager.setNoScroll(true);
        viewPager.setCurrentItem(0);
        // The limit of four covers every page, so all of them stay in memory.
        viewPager.setOffscreenPageLimit(titles.length);//同时缓存
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the tapped tab's page without animation.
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

    public static TargetFragment newInstance() {
        return new TargetFragment();
    }

    @Override
    public Object newP() {
        return null;
    }
}
