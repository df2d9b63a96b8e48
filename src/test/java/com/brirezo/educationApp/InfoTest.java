/*
 * Drives MainActivity's court tabs and news list, InfoDetailActivity and WebActivity against the
 * test server, logging in as one account before each screen starts. The helpers reach views
 * through the live hierarchy. info finds the InfoParentFragment, court finds its child fragment by
 * courtId argument, list takes court 1's RecyclerView, row scrolls a position into view and lays
 * it out, and text searches depth-first for an exact string. Score and learn events are counted
 * through bus subscriptions, which unsubscribe removes after each test.
 */
package com.brirezo.educationApp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.brirezo.educationApp.adapter.InfoRecycleAdapter;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.InfoListResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.HaveLearnEvent;
import com.brirezo.educationApp.event.UpdateScoreEvent;
import com.brirezo.educationApp.subject.InfoDetailActivity;
import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.MainActivity;
import com.brirezo.educationApp.subject.WebActivity;
import com.brirezo.educationApp.subject.Fragment.InfoParentFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The court tabs, the news list, the detail and the web page.
 */
public class InfoTest extends BackendTest {
    /**
     * Counted by the bus callbacks; JUnit makes a new instance for each test, so each count starts
     * at zero.
     */
    private int scoreEvents, learnEvents;

    @After
    public void unsubscribe() {
        // Drops the subscriptions a test made with this instance as subscriber.
        BusProvider.getBus().unregister(this);
    }

    private MainActivity main() {
        // Logs in first because the screen's requests use the saved token. The 600 ms idle lets
        // work posted during start-up, delayed work included, run before any check.
        login("13800000001", "study2024");
        MainActivity main = start(MainActivity.class);
        idle(600);
        return main;
    }

    private InfoParentFragment info(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoParentFragment) {
                return (InfoParentFragment) f;
            }
        }
        // Null when the fragment does not exist yet; callers then fail with a
        // NullPointerException.
        return null;
    }

    private TabLayout tabs(MainActivity main) {
        return info(main).getView().findViewById(R.id.tabLayout);
    }

    private View court(MainActivity main, int courtId) {
        for (Fragment f : info(main).getChildFragmentManager().getFragments()) {
            // Every child fragment needs a courtId argument, or this lookup throws.
            if (f.getArguments().getInt("courtId") == courtId) {
                return f.getView();
            }
        }
        return null;
    }

    private RecyclerView list(MainActivity main) {
        return ((XRecyclerContentLayout) court(main, 1).findViewById(R.id.contentLayout)).getRecyclerView();
    }

    private View row(RecyclerView list, int position) {
        // Rows off screen have no view holder. The list therefore scrolls, and the clock moves 20
        // ms so the layout pass binds the row before it is looked up.
        list.scrollToPosition(position);
        idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView text(View root, String text) {
        // Matches the whole string, not a part of it; the first match in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /**
     * Opens a detail straight from an intent, skipping the list; the tests use type 1 with news
     * ids and type 2 with study ids.
     */
    private InfoDetailActivity detail(int id, int type) {
        login("13800000001", "study2024");
        Intent intent = new Intent(app(), InfoDetailActivity.class)
                .putExtra(InfoDetailActivity.PARAM_ID, id).putExtra(InfoDetailActivity.PARAM_TYPE, type);
        return start(InfoDetailActivity.class, intent);
    }

    private String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.statueText)).getText().toString();
    }

    @Test
    public void courtTabsOnePerCourt() {
        TabLayout tabs = tabs(main());
        assertEquals(3, tabs.getTabCount());
        assertEquals("市中级人民法院", tabs.getTabAt(0).getText());
        assertEquals("西区人民法院", tabs.getTabAt(2).getText());
    }

    @Test
    public void newsListShowsBannerPagesMoreAndOpensDetail() throws Exception {
        MainActivity main = main();
        RecyclerView list = list(main);
        assertNotNull(text(row(list, 0), "全市法院召开年度工作会议"));
        // The first page yields 1 + 10 + 1 items, with row 0 holding the banner. Scrolling to the
        // last position, 11, loads more. The new total of 1 + 12 + 1 means the second page added
        // two news rows.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        row(list, 11);
        idle(600);
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
        assertNotNull(text(row(list, 12), "年度优秀裁判文书评选揭晓"));

        ((View) row(list, 0).findViewById(R.id.bannerImage).getParent()).performClick();
        // Clicking the banner page, the image's parent, starts the detail with id 1, read from the
        // recorded intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(InfoDetailActivity.PARAM_ID, 0));
    }

    @Test
    public void bannerItemWithoutPicturesShowsPlaceholderAndTitle() {
        MainActivity main = main();
        tabs(main).getTabAt(1).select();
        idle(600);
        RecyclerView list = ((XRecyclerContentLayout) court(main, 2).findViewById(R.id.contentLayout)).getRecyclerView();
        // The banner page is found through its title because this item has no picture; its image
        // must still hold a drawable. The same item also appears as an ordinary row at position 2.
        View page = (View) text(row(list, 0), "东区法院召开党风廉政建设会议").getParent();
        assertNotNull(((ImageView) page.findViewById(R.id.bannerImage)).getDrawable());
        assertNotNull(text(row(list, 2), "东区法院召开党风廉政建设会议"));
    }

    @Test
    public void rowsFollowTheirPictureCount() {
        RecyclerView list = list(main());
        // news 1..5 have 3, 1, 0, 2 and 4 pictures
        int[] layoutShown = {View.VISIBLE, -1, View.GONE, -1, View.VISIBLE};
        // Entries of -1 only require the row to contain R.id.image; the others give the expected
        // imageLayout visibility, so news 3, with no pictures, must hide it.
        for (int i = 0; i < layoutShown.length; i++) {
            View row = row(list, i + 1);
            if (layoutShown[i] < 0) {
                assertNotNull(row.findViewById(R.id.image));
            } else {
                assertEquals(layoutShown[i], row.findViewById(R.id.imageLayout).getVisibility());
            }
        }
    }

    @Test
    public void rowBindsItsOwnPicturesWhenAnotherPositionWasAskedLast() {
        Activity activity = start(Activity.class);
        InfoRecycleAdapter adapter = new InfoRecycleAdapter(activity);
        adapter.setData(new Gson().<List<InfoListResponse.PageBean.DataBean>>fromJson(
                "[{\"title\":\"一图\",\"images\":\"a.png\"},{\"title\":\"无图\"}]",
                new TypeToken<List<InfoListResponse.PageBean.DataBean>>() {
                }.getType()));
        // The holder is made for row 0, which has one picture; row 1 has none.
        RecyclerView.ViewHolder single = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.getItemViewType(1); // RecyclerView may ask about another row, prefetching, before it binds
        adapter.onBindViewHolder(single, 0);
        assertNotNull(text(single.itemView, "一图"));
    }

    @Test
    public void courtWithoutNewsShowsEmpty() {
        MainActivity main = main();
        tabs(main).getTabAt(2).select();
        idle(600);
        // isShown also needs every ancestor to be visible, so the empty message must be on screen,
        // not merely present.
        assertTrue(text(court(main, 3), "暂无数据").isShown());
    }

    @Test
    public void openingRowRaisesReadCountOnceAfterRefresh() throws Exception {
        MainActivity main = main();
        RecyclerView list = list(main);
        // The tap raises the row's count to 14 at once. After the detail starts and the list
        // reloads from the server, the row still shows 14, so the opening counted a single read.
        row(list, 1).performClick();
        idle(0);
        assertNotNull(text(row(list, 1), "阅读数：14"));
        follow(main);
        ((XRecyclerView) list).refreshData();
        idle(0);
        assertNotNull(text(row(list, 1), "阅读数：14"));
    }

    @Test
    public void detailCountsDownThenScoresOnce() throws Exception {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateScoreEvent>() {
            @Override
            public void onEvent(UpdateScoreEvent event) {
                scoreEvents++;
            }
        });
        MainActivity main = main();
        // Row 3 is news 3, and its detail starts with a 10s countdown in the status text.
        row(list(main), 3).performClick();
        Activity detail = follow(main);
        assertEquals("立案庭推进诉讼服务中心建设", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        assertEquals("10s", status(detail));
        // 10.5 s passes the countdown with a margin; the further 20 s checks that no second score
        // event follows.
        idle(10500);
        assertNotNull(text(detail, "阅读资讯得分+1"));
        assertEquals("已学", status(detail));
        idle(20000);
        assertEquals(1, scoreEvents);

        // Reopening the same news shows it as learnt at once and scores nothing more.
        assertEquals("已学", status(detail(3, 1)));
        idle(20000);
        assertEquals(1, scoreEvents);
    }

    @Test
    public void studyDetailFollowsReadStatus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<HaveLearnEvent>() {
            @Override
            public void onEvent(HaveLearnEvent event) {
                learnEvents++;
            }
        });
        // Study items 103, 92 and 101 are already learnt, expired and still to learn; only the
        // last counts down and posts one learn event.
        assertEquals("已学", status(detail(103, 2)));
        assertEquals("已过期", status(detail(92, 2)));
        Activity today = detail(101, 2);
        assertEquals("10s", status(today));
        idle(10500);
        assertNotNull(text(today, "每日学习得分+1"));
        assertEquals("已学", status(today));
        assertEquals(1, learnEvents);
    }

    @Test
    public void unknownDetailToastsServerMessage() {
        // The toast carries the server's message for an unknown id.
        detail(999, 1);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsLinkToShareSheet() {
        InfoDetailActivity detail = detail(5, 1);
        WebView web = detail.findViewById(R.id.webView);
        // Robolectric's WebView loads nothing, so the test reports progress 100 itself before
        // checking the menu.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("分享", toolbar.getMenu().findItem(R.id.action_share).getTitle());
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        idle(0);
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信", platforms.getListView().getAdapter().getItem(0));
        // Picking the first platform starts a chooser for a result, and its wrapped ACTION_SEND
        // text must carry the news link.
        platforms.getListView().performItemClick(null, 0, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.org/news/5"));
        // Feeding RESULT_OK back for the chooser makes the screen report a successful share.
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, null);
        idle(0);
        assertNotNull(text(detail, "分享成功"));
    }

    @Test
    public void authErrorLogsOut() throws Exception {
        login("13800000001", "study2024");
        // The server rejects this token. start already idles, so the auth error has been handled
        // by the time of the checks below.
        SharedPref.getInstance(app()).putString("token", "stale");
        MainActivity main = start(MainActivity.class);
        assertFalse(SharedPref.getInstance(app()).getBoolean("isLogin", true));
        assertTrue(main.isFinishing());
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void unreachableServerBlocksWithDialog() throws Exception {
        login("13800000001", "study2024");
        // With the server down, start-up requests fail and a blocking dialog appears; its positive
        // button finishes the main screen.
        backend.shutdown();
        MainActivity main = start(MainActivity.class);
        idle(600);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), "网络连接异常，请退出程序"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLoadingUntilLoaded() {
        Intent intent = new Intent(app(), WebActivity.class)
                .putExtra(WebActivity.PARAM_URL, "https://example.org/").putExtra(WebActivity.PARAM_TITLE, "一键百度");
        WebActivity web = start(WebActivity.class, intent);
        WebView view = web.findViewById(R.id.webView);
        assertNotNull(text(web, "一键百度"));
        assertEquals("https://example.org/", shadowOf(view).getLastLoadedUrl());
        // Before any progress report the loading view is shown; progress 100 swaps it for the
        // WebView.
        assertTrue(text(web, "加载中...").isShown());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertTrue(view.isShown());
        assertFalse(text(web, "加载中...").isShown());
    }
}
