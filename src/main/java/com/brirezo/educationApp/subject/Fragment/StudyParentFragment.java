/*
 * Fixed two-tab pager holding a TodayStudyFragment page and a HistoryStudyFragment page under two
 * fixed titles. It creates no presenter.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.FixPagerAdapter;
import com.brirezo.educationApp.mvp.XFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyParentFragment extends XFragment {
    @BindView(R.id.studyTab)
    TabLayout studyTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles pair with pages by index, so their order must match the order in which initView adds
     * the fragments.
     */
    String[] titles={"今日学习内容","历史学习内容"};
    int[] types={1,2};
    List<String> tabTitles=new ArrayList<>();
    List<Fragment> fragmentList=new ArrayList<>();
    FixPagerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_parent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }
    private void initView(){
        // The lists are cleared first so that a second initData call does not duplicate the tabs
        // or pages.
        fragmentList.clear();
        tabTitles.clear();
        for (int i = 0; i <titles.length ; i++) {
            tabTitles.add(titles[i]);
        }
        fragmentList.add(TodayStudyFragment.newInstance());
        fragmentList.add(HistoryStudyFragment.newInstance());
        // The adapter is created only once, over these same list objects.
        if (adapter==null){
            adapter = new FixPagerAdapter(getChildFragmentManager(), tabTitles, fragmentList);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The limit equals the tab count, so both pages stay alive while the user switches between
        // them.
        viewPager.setOffscreenPageLimit(titles.length);//同时缓存
        studyTab.setupWithViewPager(viewPager);
        studyTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap jumps to its page without animation.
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


    public static StudyParentFragment newInstance() {
        return new StudyParentFragment();
    }

    /**
     * There is no presenter, and nothing in this class calls getP().
     */
    @Override
    public Object newP() {
        return null;
    }
}
