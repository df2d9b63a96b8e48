/*
 * Checks the 我的 tab of MainActivity, the ranking behind 分析统计 and the suggestion screen, logged in
 * as one account of the test server. select finds the launcher's tab bar, picks 我的 by its text and
 * returns the UserCenterFragment's view. find searches depth-first for exact text, tapCard clicks
 * the card that holds a title, and opened reads the next recorded activity start. Header figures
 * reload when an UpdateScoreEvent is posted, which the last two tests rely on.
 */
package com.brirezo.educationApp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.UpdateScoreEvent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.MainActivity;
import com.brirezo.educationApp.subject.QuestionListActivity;
import com.brirezo.educationApp.subject.SettingActivity;
import com.brirezo.educationApp.subject.StudyAnalysisActivity;
import com.brirezo.educationApp.subject.SubmitSuggestionActivity;
import com.brirezo.educationApp.subject.Fragment.UserCenterFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的 tab, the ranking and the suggestion (on a phone-sized screen: the
 * menu grid doesn't scroll).
 */
@Config(qualifiers = "w360dp-h640dp")
public class ProfileTest extends BackendTest {

    /** Selects the 我的 tab and returns its view. */
    private View select(MainActivity main) {
        // The launcher's own tab bar (the 指标 tab holds another TabLayout with the same id).
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Assumes the tab bar is the last child of the root layout.
        TabLayout tabs = (TabLayout) root.getChildAt(root.getChildCount() - 1);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null" rather than throwing.
            if ("我的".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // Lets the tab switch commit so the fragment has a view to return.
        idle(0);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                return fragment.getView();
            }
        }
        // Null when no UserCenterFragment exists, so callers fail on first use.
        return null;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The clickable card sits two levels above its title text; changing that nesting breaks the
     * tap.
     */
    private void tapCard(View profile, String title) {
        ((View) find(profile, title).getParent().getParent()).performClick();
    }

    private String opened(Activity main) {
        // Consumes the recorded intent, so each call sees the next start.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Earns the account one point a news item read, through the server's own score. */
    private void score(String phone, int num) {
        // Logs in on its own for a token, then calls addScore with type 1 for news ids 1 to num.
        // num 1 makes one call, raising the total from 2 to 3 and today's score from 0 to 1.
        String token = Api.getGankService().userLogin(phone, "study2024").blockingFirst().getData().getToken();
        for (int id = 1; id <= num; id++) {
            Api.getGankService().addScore(token, 1, id).blockingFirst();
        }
    }

    @Test
    public void profileShowsHeaderAndMenuCardsOpenTheirScreens() {
        login("13800000001", "study2024");
        MainActivity main = start(MainActivity.class);
        View profile = select(main);
        assertEquals("张明", text(profile, R.id.nameText));
        assertEquals("市中级人民法院立案庭", text(profile, R.id.departmentText));
        // These are the figures the server holds for this account before any test scores.
        assertEquals("总得分：2", text(profile, R.id.scoreTotalText));
        assertEquals("今日得分：0", text(profile, R.id.scoreTodayText));

        tapCard(profile, "每日一练");
        // peek leaves the intent in place, so opened still finds it next.
        assertEquals(2, shadowOf(main).peekNextStartedActivity().getIntExtra("type", 0));
        assertEquals(QuestionListActivity.class.getName(), opened(main));
        tapCard(profile, "每日一测");
        assertEquals(1, shadowOf(main).peekNextStartedActivity().getIntExtra("type", 0));
        assertEquals(QuestionListActivity.class.getName(), opened(main));
        tapCard(profile, "分析统计");
        assertEquals(StudyAnalysisActivity.class.getName(), opened(main));
        tapCard(profile, "意见反馈");
        assertEquals(SubmitSuggestionActivity.class.getName(), opened(main));
        profile.findViewById(R.id.setBtn).performClick();
        assertEquals(SettingActivity.class.getName(), opened(main));
    }

    @Test
    public void analysisRanksEveryUserByPoints() throws Exception {
        login("13800000001", "study2024");
        MainActivity main = start(MainActivity.class);
        tapCard(select(main), "分析统计");
        Activity analysis = follow(main);
        ListView list = analysis.findViewById(R.id.listView);
        // Three users, ordered by points 9, 2 and 1; ranks 1 to 3 each get their own colour.
        assertEquals(3, list.getChildCount());
        String[][] rows = {{"1", "李华", "9分"}, {"2", "张明", "2分"}, {"3", "王芳", "1分"}};
        int[] colours = {R.color.colorAccent, R.color.orange, R.color.blue};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            TextView rank = row.findViewById(R.id.rangeNumText);
            assertEquals(rows[i][0], rank.getText().toString());
            assertEquals(app().getColor(colours[i]), rank.getCurrentTextColor());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.nameText)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.scoreText)).getText().toString());
        }
    }

    @Test
    public void suggestionIsSentAndServerMessageToasted() throws Exception {
        login("13800000001", "study2024");
        MainActivity main = start(MainActivity.class);
        tapCard(select(main), "意见反馈");
        Activity suggestion = follow(main);
        // With the field empty, the toast asks for content and the screen stays open.
        suggestion.findViewById(R.id.submitBtn).performClick();
        idle(0);
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        assertFalse(suggestion.isFinishing());

        ((EditText) suggestion.findViewById(R.id.suggestionEdit)).setText("希望增加案例学习");
        // Once text is typed, the server's success message is toasted and the screen finishes.
        suggestion.findViewById(R.id.submitBtn).performClick();
        idle(0);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void authErrorOnTheProfileLogsOut() {
        login("13800000001", "study2024");
        MainActivity main = start(MainActivity.class);
        select(main);
        // The token runs out while the tab is shown; its next reload meets the auth error.
        SharedPref.getInstance(app()).putString("token", "expired-token");
        // Posting the event makes the shown tab reload with the expired token.
        BusProvider.getBus().post(new UpdateScoreEvent());
        idle(0);
        assertFalse(SharedPref.getInstance(app()).getBoolean("isLogin", true));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), opened(main));
    }

    @Test
    public void headerReloadsAfterAScore() {
        login("13800000001", "study2024");
        View profile = select(start(MainActivity.class));
        // Scores on the server before the event, so the reload sees the new totals.
        score("13800000001", 1);
        BusProvider.getBus().post(new UpdateScoreEvent());
        idle(0);
        assertEquals("总得分：3", text(profile, R.id.scoreTotalText));
        assertEquals("今日得分：1", text(profile, R.id.scoreTodayText));
    }
}
