/*
 * Logs in, opens MainActivity and selects the 学习 tab, then reads the today and history lists in
 * StudyParentFragment's child fragments. text() reads rows as "title day status" strings and
 * compares them with dates built the same way as Backend.day. row() scrolls before it reads a row,
 * which also lets a test reach the load-more footer. Some tests change the backend first, through
 * its db field or a direct Api call, and then check the lists.
 */
package com.brirezo.educationApp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.backend.Backend;
import com.brirezo.educationApp.adapter.StudyRecycleAdapter;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.StudyListEntity;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.HaveLearnEvent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.subject.InfoDetailActivity;
import com.brirezo.educationApp.subject.MainActivity;
import com.brirezo.educationApp.subject.Fragment.HistoryStudyFragment;
import com.brirezo.educationApp.subject.Fragment.StudyParentFragment;
import com.brirezo.educationApp.subject.Fragment.TodayStudyFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 学习 tab's today and history lists, and the grouped study adapter.
 */
public class StudyTest extends BackendTest {
    /**
     * Both fields are set by openStudyTab(), and every list helper reads them.
     */
    private MainActivity main;
    private StudyParentFragment study;

    /** Logs in, starts the launcher and selects the 学习 tab. */
    private void openStudyTab() {
        login("13800000001", "study2024");
        main = start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals is used because getText() returns a CharSequence, which String.equals
            // would never match.
            if ("学习".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyParentFragment) {
                study = (StudyParentFragment) f;
            }
        }
        // Tests read rows right after this, so they depend on the first answers having been
        // handled by then.
        idle(600);
    }

    private XRecyclerContentLayout list(Class<? extends Fragment> type) {
        for (Fragment f : study.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.contentLayout);
            }
        }
        // Fails with the fragment's class name when no child fragment of that type is attached.
        throw new AssertionError(type.getSimpleName());
    }

    private XRecyclerContentLayout history() {
        ((TabLayout) study.getView().findViewById(R.id.studyTab)).getTabAt(1).select();
        idle(600);
        return list(HistoryStudyFragment.class);
    }

    /** The row at the position, scrolled into view. */
    private View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so the
        // list scrolls to the row first. Scrolling to the footer is also how a test triggers
        // load-more.
        rv.scrollToPosition(position);
        idle(0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row as "title day status", or a group header's tag. */
    private String text(RecyclerView rv, int position) {
        View row = row(rv, position);
        // Group headers are bare TextViews, so their tag text is returned as it is.
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        return ((TextView) row.findViewById(R.id.classNameText)).getText() + " "
                + ((TextView) row.findViewById(R.id.dataText)).getText() + " "
                + ((TextView) row.findViewById(R.id.statueText)).getText();
    }

    /** The list's rows, without the load-more footer. */
    private int rows(XRecyclerContentLayout list) {
        // For example, a first page of 10 rows gives an item count of 11, and rows() returns 10.
        return list.getRecyclerView().getAdapter().getItemCount() - 1;
    }

    private void assertOpensStudy(Activity from, View row, int id) {
        row.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Type 2 is the same number the backend uses for study items in score/add. The extras
        // default to 0, so a missing extra fails the check.
        assertEquals(2, intent.getIntExtra(InfoDetailActivity.PARAM_TYPE, 0));
        assertEquals(id, intent.getIntExtra(InfoDetailActivity.PARAM_ID, 0));
    }

    private String day(int offset) {
        // This is the same LocalDate.now().plusDays formula as Backend.day, so the expected dates
        // match the publishTime the server derives from each dayOffset.
        return java.time.LocalDate.now().plusDays(offset).toString();
    }

    @Test
    public void todayListShowsStatusesAndTapOpensStudyDetail() {
        openStudyTab();
        RecyclerView rv = list(TodayStudyFragment.class).getRecyclerView();
        // The today list is read without rows(), so its count of 3 is the study rows alone.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("民法典婚姻家庭编要点 " + day(0) + " 未学", text(rv, 0));
        assertEquals("审判流程管理规范 " + day(0) + " 已学", text(rv, 2));
        // The middle row of today's list is study 102.
        assertOpensStudy(main, row(rv, 1), 102);
    }

    @Test
    public void historyListShowsNewestFirstAndTapOpensStudyDetail() {
        openStudyTab();
        XRecyclerContentLayout list = history();
        // A full first page of 10 rows, with the newest first: day -1 comes before day -2.
        assertEquals(10, rows(list));
        RecyclerView rv = list.getRecyclerView();
        assertEquals("诉讼费用交纳办法 " + day(-1) + " 已学", text(rv, 0));
        assertEquals("司法公开工作规范 " + day(-1) + " 未学", text(rv, 1));
        assertEquals("执行程序中的财产保全 " + day(-2) + " 已学", text(rv, 3));
        assertOpensStudy(main, row(rv, 2), 81);
    }

    @Test
    public void groupedAdapterShowsTagsRowsAndOpensStudyDetail() {
        login("13800000001", "study2024");
        String token = SharedPref.getInstance(app()).getString("token", "");
        Gson gson = new Gson();
        // The JSON is built from the live Api answers: 3 today rows and page 1 of history with the
        // arguments 1 and 2. This gives two tagged groups in the shape StudyListEntity.infoBean
        // parses.
        String groups = "[{\"tag\":\"今日学习\",\"infoList\":"
                + gson.toJson(Api.getGankService().getTodayStudyInfo(token).blockingFirst().getData())
                + "},{\"tag\":\"历史学习\",\"infoList\":"
                + gson.toJson(Api.getGankService().getHistoryStudyInfo(token, 1, 2).blockingFirst().getPage().getData()) + "}]";
        List<StudyListEntity.infoBean> infoBeans = gson.fromJson(groups, new TypeToken<List<StudyListEntity.infoBean>>() {
        }.getType());

        Activity activity = start(Activity.class);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new StudyRecycleAdapter(activity, infoBeans));
        activity.setContentView(rv);
        idle(0);

        // 7 = 1 tag + 3 today rows + 1 tag + 2 history rows. Positions 0 and 4 are tags, 1–3 are
        // today and 5–6 are history.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("今日学习", text(rv, 0));
        assertEquals("民法典婚姻家庭编要点 " + day(0) + " 未学", text(rv, 1));
        assertEquals("审判流程管理规范 " + day(0) + " 已学", text(rv, 3));
        assertEquals("历史学习", text(rv, 4));
        assertEquals("诉讼费用交纳办法 " + day(-1) + " 已学", text(rv, 5));
        assertEquals("司法公开工作规范 " + day(-1) + " 未学", text(rv, 6));
        assertOpensStudy(activity, row(rv, 6), 92);
    }

    @Test
    public void historyLoadMoreAppendsAndRefreshReplacesWithPageOne() {
        openStudyTab();
        XRecyclerContentLayout list = history();
        RecyclerView rv = list.getRecyclerView();
        // Position 10 is the footer after rows 0–9. Scrolling to it loads page 2, which adds 2
        // rows for 12 in all. A partial page means the history ends there.
        text(rv, 10);
        assertEquals(12, rows(list));
        assertEquals("涉诉信访处理办法 " + day(-6) + " 未学", text(rv, 11));

        text(rv, 0);
        // A refresh must replace the rows with page 1 and restart the page count. If it kept the
        // old page number, the next load-more would ask for page 3, which holds nothing, and the
        // count would stay at 10.
        list.getRecyclerView().refreshData(); // what the pull to refresh calls
        idle(0);
        assertEquals(10, rows(list));
        assertEquals("诉讼费用交纳办法 " + day(-1) + " 已学", text(rv, 0));
        text(rv, 10);
        assertEquals(12, rows(list));
    }

    @Test
    public void emptyListsShowNoData() throws Exception {
        // db is package-private in Backend and is reached by reflection. table() reads the same
        // JsonObject on each request, so removing the rows in place empties the studies the
        // running server serves.
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray studies = ((JsonObject) db.get(backend)).getAsJsonArray("studies");
        while (studies.size() > 0) {
            studies.remove(0);
        }
        // The table is emptied before the tab opens, because the lists load when it does.
        openStudyTab();
        for (XRecyclerContentLayout list : new XRecyclerContentLayout[]{list(TodayStudyFragment.class), history()}) {
            TextView msg = list.findViewById(R.id.msgText);
            assertEquals("暂无数据", msg.getText().toString());
            assertEquals(true, msg.isShown());
        }
    }

    @Test
    public void answersArrivingAfterLeavingAreDropped() {
        openStudyTab();
        XRecyclerContentLayout history = history();
        // Both refreshes are started and the activity is closed before idle(0), so their answers
        // can only arrive after the screen is gone.
        list(TodayStudyFragment.class).getRecyclerView().refreshData();
        history.getRecyclerView().refreshData();
        List<Throwable> crashes = new ArrayList<>();
        // The handler is installed before close(), so any error from a late answer is collected
        // instead of thrown.
        RxJavaPlugins.setErrorHandler(crashes::add); // on a phone these end the app
        close(main);
        idle(0);
        assertEquals(0, crashes.size());
    }

    @Test
    public void todayListReloadsOnHaveLearnEvent() {
        openStudyTab();
        RecyclerView rv = list(TodayStudyFragment.class).getRecyclerView();
        assertEquals("立案登记制改革解读 " + day(0) + " 未学", text(rv, 1));
        String token = SharedPref.getInstance(app()).getString("token", "");
        // Study 102 is the unread middle row. The first score/add for it answers 200 and marks it
        // read; a second call would get 500.
        assertEquals(200, Api.getGankService().addScore(token, 2, 102).blockingFirst().getCode());

        // The list does not change on its own. Only the HaveLearnEvent makes the today list load
        // again and show the new status.
        BusProvider.getBus().post(new HaveLearnEvent());
        idle(0);
        assertEquals("立案登记制改革解读 " + day(0) + " 已学", text(rv, 1));
    }
}
