/*
 * Drives the question-set screens through the backend that BackendTest supplies. Each test logs
 * in, opens the set list, taps a row and follows the activity that tap starts. Helpers find the
 * current question by asking QuestionPagerAdapter for the fragment at the pager's current item.
 * They read option rows from that page's ListView and read the operate button. The button's text,
 * or "" while it is hidden, shows where the current question stands. Most tests repeat the same
 * order: pick options, tap the operate button, then check the indicator, the colours or the next
 * screen.
 */
package com.brirezo.educationApp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.brirezo.educationApp.adapter.QuestionPagerAdapter;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;
import com.brirezo.educationApp.subject.AnswerResultActivity;
import com.brirezo.educationApp.subject.Fragment.BlanksFragment;
import com.brirezo.educationApp.subject.QuestionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily test and practice sets, answering a set and its result.
 */
public class QuestionTest extends BackendTest {

    /**
     * The type extra picks which kind of set the list loads; the tests here use 1 and 2. Logging
     * in first matters because the list is fetched for the signed-in account.
     */
    private QuestionListActivity list(int type) {
        login("13800000001", "study2024");
        return start(QuestionListActivity.class, new Intent(app(), QuestionListActivity.class).putExtra("type", type));
    }

    /** Taps a row of the list and opens the answer screen it asks for. */
    private Activity open(Activity list, int row) throws Exception {
        ((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getRecyclerView().getChildAt(row).performClick();
        // The click must come first, so that a started intent exists for follow to open.
        return follow(list);
    }

    private View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Reads whichever item the pager shows now, so after the pager moves on it returns the new
        // question's view. The cast holds only while the pager's adapter is a
        // QuestionPagerAdapter.
        return ((QuestionPagerAdapter) pager.getAdapter()).getFragmentByPosition(pager.getCurrentItem()).getView();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The operate button's text, or "" while it is hidden. */
    private String button(Activity a) {
        TextView btn = a.findViewById(R.id.operateBtn);
        // Returning "" for a hidden button lets one assertEquals cover both "nothing picked yet"
        // and "question settled without a next step".
        return btn.getVisibility() == View.VISIBLE ? btn.getText().toString() : "";
    }

    /** Taps a view and lets a frame pass, so lists show the change. */
    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(50);
    }

    private TextView option(Activity a, int i) {
        // Rows are taken by child index, so i must be a row the ListView has already laid out.
        return (TextView) ((ListView) page(a).findViewById(R.id.listView)).getChildAt(i);
    }

    /** Whether option i shows as picked (its row tinted). */
    private boolean picked(Activity a, int i) {
        // Assumes every option row's background is a ColorDrawable. An untinted row has colour 0,
        // and any non-zero tint counts as picked.
        return ((ColorDrawable) option(a, i).getBackground()).getColor() != 0;
    }

    private void pick(Activity a, int... options) {
        for (int i : options) {
            option(a, i).performClick();
            // Idling after each click applies the list's redraw before the next option is clicked.
            // That matters when a later click depends on the earlier one, as in single choice.
            idle(50);
        }
    }

    private void back(Activity a) {
        // Only the ACTION_DOWN event is sent; the screens tested here react to the key going down.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void listShowsSetsByStatusAndOpensThem() throws Exception {
        Activity list = list(1);
        XRecyclerContentLayout content = list.findViewById(R.id.contentLayout);
        // The adapter counts one item beyond the set rows, so 4 items means three sets.
        assertEquals(3, content.getRecyclerView().getAdapter().getItemCount() - 1);
        // Expected statuses in row order: not done, expired, answered.
        String[] status = {"未完成", "已过期", "已作答"};
        for (int i = 0; i < 3; i++) {
            View row = content.getRecyclerView().getChildAt(i);
            assertTrue(text(row, R.id.titleText).startsWith("每日一测("));
            assertEquals(status[i], text(row, R.id.statueText));
        }
        Activity today = open(list, 0);
        // The open set is launched with effective 0 and the expired one with 1. The default -1
        // would show a missing extra.
        assertEquals(0, today.getIntent().getIntExtra(AnswerQuestionActivity.PARAM_EFFECTIVE, -1));
        assertEquals("1/3", text(page(today), R.id.indicatorText));
        assertEquals("单选题", text(page(today), R.id.typeText));
        assertEquals(1, open(list, 1).getIntent().getIntExtra(AnswerQuestionActivity.PARAM_EFFECTIVE, -1));
    }

    @Test
    public void answeringRightWrongRightReachesResult() throws Exception {
        Activity list = list(1);
        Activity a = open(list, 0);
        assertEquals("", button(a));
        pick(a, 1);
        assertEquals("确定", button(a));
        tap(a, R.id.operateBtn);
        assertEquals("2/3", text(page(a), R.id.indicatorText));
        assertEquals("", button(a));
        pick(a, 0, 2);
        tap(a, R.id.operateBtn);
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.answerLayout).getVisibility());
        assertEquals("下一题", button(a));
        tap(a, R.id.operateBtn);
        assertEquals("3/3", text(page(a), R.id.indicatorText));
        pick(a, 1);
        tap(a, R.id.operateBtn);
        assertEquals("完成", button(a));
        tap(a, R.id.operateBtn);
        assertTrue(a.isFinishing());
        Activity result = follow(a);
        assertTrue(result instanceof AnswerResultActivity);
        View v = result.getWindow().getDecorView();
        // Worked result: 2 right out of 3 gives 2/3 = 0.666…, shown as 67.0%, with 1 wrong. At 2
        // points per right answer (as in the test below, where 1 right gives 2), the score is 4.
        assertEquals("2", text(v, R.id.rightNumText));
        assertEquals("正确率：67.0%", text(v, R.id.rightRateText));
        assertEquals("错题数：1", text(v, R.id.errorNumText));
        assertEquals("得分：4", text(v, R.id.scoreText));
        // The list row changes to answered, so finishing the set refreshes the list behind it.
        assertEquals("已作答", text(((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getRecyclerView().getChildAt(0), R.id.statueText));
    }

    @Test
    public void resultShowsRateWrongCountRightCountAndScore() {
        login("13800000001", "study2024");
        // Opens the result screen directly, with no answering. The backend's record for set 199 of
        // type 1 holds a single right answer.
        Activity result = start(AnswerResultActivity.class, new Intent(app(), AnswerResultActivity.class)
                .putExtra(AnswerResultActivity.PARAM_TYPE, 1).putExtra(AnswerResultActivity.PARAM_ID, 199));
        View v = result.getWindow().getDecorView();
        assertEquals("正确率：100.0%", text(v, R.id.rightRateText));
        assertEquals("错题数：0", text(v, R.id.errorNumText));
        assertEquals("1", text(v, R.id.rightNumText));
        assertEquals("得分：2", text(v, R.id.scoreText));
        tap(result, R.id.confirmBtn);
        assertTrue(result.isFinishing());
    }

    @Test
    public void singleChoicePicksOneAnsweredTakesNoPicksAnalysisPopsUp() throws Exception {
        Activity a = open(list(2), 0);
        // Tapping the tips text shows the analysis in a PopupWindow; the latest one is taken from
        // the application's shadow.
        tap(a, R.id.tipsText);
        PopupWindow pop = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(((TextView) pop.getContentView()).getText().toString().contains("当场登记立案"));
        // Single choice: picking option 1 after 0 must clear 0.
        pick(a, 0, 1);
        assertFalse(picked(a, 0));
        assertTrue(picked(a, 1));
        tap(a, R.id.operateBtn);
        assertEquals("下一题", button(a));
        // Once the answer is confirmed, the correct option turns green and the wrongly picked one
        // red.
        assertEquals(a.getResources().getColor(R.color.x_green), option(a, 0).getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.x_red), option(a, 1).getCurrentTextColor());
        // An answered question ignores further picks, and the button stays on "next".
        pick(a, 2);
        assertFalse(picked(a, 2));
        assertEquals("下一题", button(a));
        tap(a, R.id.operateBtn);
        assertEquals("多选题", text(page(a), R.id.typeText));
        // Multiple choice toggles: the second pick of the same two options unpicks both, which
        // hides the button again.
        pick(a, 0, 1);
        assertTrue(picked(a, 0) && picked(a, 1));
        pick(a, 0, 1);
        assertEquals("", button(a));
    }

    @Test
    public void backWithAnswersAsksThenSubmitsAndReopensAtTheNextQuestion() throws Exception {
        Activity list = list(1);
        Activity a = open(list, 0);
        pick(a, 1);
        tap(a, R.id.operateBtn);
        // Backing out after answering only part of the set asks first. The negative button keeps
        // the screen open; the positive button submits what was answered.
        back(a);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("题目尚未答完，退出时已答题目将会提交", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(a.isFinishing());
        back(a);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("答案提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Activity again = open(list, 0);
        // The reopened set skips the answered question. The pager holds only the 2 remaining
        // questions, while the indicator still counts within all 3.
        assertEquals("2/3", text(page(again), R.id.indicatorText));
        assertEquals(2, ((ViewPager) again.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void expiredSetShowsEveryQuestionAnsweredAndBackJustCloses() throws Exception {
        // Row 1 is the expired set. Every question shows its answer, picks change nothing, no
        // button appears, and back closes without a dialog.
        Activity a = open(list(1), 1);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", text(page(a), R.id.indicatorText));
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.answerLayout).getVisibility());
        assertEquals(a.getResources().getColor(R.color.x_green), option(a, 0).getCurrentTextColor());
        pick(a, 1);
        assertEquals("", button(a));
        pager.setCurrentItem(1);
        idle(0);
        assertEquals("2/2", text(page(a), R.id.indicatorText));
        assertEquals("", button(a));
        back(a);
        assertTrue(a.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fillInPageToastsTypedAnswersJoinedBySemicolons() {
        // The blanks fragment is hosted alone in a bare FragmentActivity, so no question screen or
        // backend call is involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BlanksFragment.newInstance(new QuestionResponse.QuestionBean(), 1, 1)).commitNow();
        LinearLayout blanks = host.findViewById(R.id.fbv_content);
        String[] typed = {"大雪", "白茫茫", "施工"};
        int n = 0;
        // The blank inputs are the EditText children of fbv_content, and they are filled in layout
        // order. n counts them, and exactly three are expected.
        for (int i = 0; i < blanks.getChildCount(); i++) {
            if (blanks.getChildAt(i) instanceof EditText) {
                ((EditText) blanks.getChildAt(i)).setText(typed[n++]);
            }
        }
        assertEquals(3, n);
        tap(host, R.id.answerText);
        // Tapping the answer text toasts the typed values joined by ";" in blank order.
        assertEquals("大雪;白茫茫;施工", ShadowToast.getTextOfLatestToast());
    }
}
