/*
 * Entry screen that first checks the stored login flag and otherwise sends the user to
 * LoginActivity. With a login it subscribes to the logout and password-change bus events and then
 * builds four tab pages. Each title is paired with the fragment at the same index in the two
 * lists, and a FixPagerAdapter puts these pages into a view pager linked to the tab bar.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.FixPagerAdapter;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.ChangePasswordEvent;
import com.brirezo.educationApp.event.LoginOutEvent;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.subject.Fragment.UserCenterFragment;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.subject.Fragment.InfoParentFragment;
import com.brirezo.educationApp.subject.Fragment.StudyParentFragment;
import com.brirezo.educationApp.subject.Fragment.TargetFragment;
import com.brirezo.educationApp.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: without a login it opens LoginActivity, else it shows the app's tabs. It closes
 * on LoginOutEvent and on ChangePasswordEvent.
 */
public class MainActivity extends XActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Parallel lists: the title at index i labels the fragment at index i, so they must be filled
     * in the same order.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With "isLogin" false or never stored, the login screen opens and this activity finishes.
        // The return skips the bus subscriptions and the tab setup.
        if (!SharedPref.getInstance(this).getBoolean("isLogin", false)) {
            LoginActivity.launch(this);
            finish();
            return;
        }
        // Both events simply finish this screen, which is registered with the bus as the
        // subscriber.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LoginOutEvent>() {
            @Override
            public void onEvent(LoginOutEvent loginOutEvent) {
                finish();
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ChangePasswordEvent>() {
            @Override
            public void onEvent(ChangePasswordEvent changePasswordEvent) {
                finish();
            }
        });
        titles.add("资讯");
        fragmentList.add(InfoParentFragment.newInstance());
        titles.add("学习");
        fragmentList.add(StudyParentFragment.newInstance());
        titles.add("指标");
        fragmentList.add(TargetFragment.newInstance());
        titles.add("我的");
        fragmentList.add(UserCenterFragment.newInstance());
        // The adapter gets both lists, so tab titles and pages stay matched by position.
        viewPager.setAdapter(new FixPagerAdapter(getSupportFragmentManager(), titles, fragmentList));
        viewPager.setNoScroll(true);
        // The limit equals the page count of 4, so the ViewPager keeps every page's fragment alive
        // instead of rebuilding it when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // setupWithViewPager creates one tab per adapter page and takes the tab labels from the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the XActivity base knows this screen takes part in the event bus.
        return true;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .launch();
    }
}
