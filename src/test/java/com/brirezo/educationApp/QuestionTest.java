package com.brirezo.educationApp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;
import com.brirezo.educationApp.subject.AnswerResultActivity;
import com.brirezo.educationApp.subject.Fragment.BlanksFragment;
import com.brirezo.educationApp.subject.QuestionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11, 12 and 13: the daily test and practice sets, answering a set and its result.
 */
public class QuestionTest extends BackendTest {

    private QuestionListActivity list(int type) {
        login("13800000001", "study2024");
        return start(QuestionListActivity.class, new Intent(app(), QuestionListActivity.class).putExtra("type", type));
    }

    /** Taps a row of the list and opens the answer screen it asks for. */
    private Activity open(Activity list, int row) throws Exception {
        ((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getRecyclerView().getChildAt(row).performClick();
        return follow(list);
    }

    private View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((QuestionPagerAdapter) pager.getAdapter()).getFragmentByPosition(pager.getCurrentItem()).getView();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The operate button's text, or "" while it is hidden. */
    private String button(Activity a) {
        View btn = a.findViewById(R.id.operateBtn);
        return btn.getVisibility() == View.VISIBLE ? text(a.getWindow().getDecorView(), R.id.operateBtn) : "";
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    private TextView option(Activity a, int i) {
        return (TextView) ((ListView) page(a).findViewById(R.id.listView)).getChildAt(i);
    }

    private void pick(Activity a, int... options) {
        for (int i : options) {
            option(a, i).performClick();
            idle(0);
        }
    }

    private void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void listShowsSetsByStatusAndOpensThem() throws Exception {
        Activity list = list(1);
        XRecyclerContentLayout content = list.findViewById(R.id.contentLayout);
        assertEquals(3, content.getRecyclerView().getAdapter().getItemCount() - 1);
        String[] status = {"未完成", "已过期", "已作答"};
        for (int i = 0; i < 3; i++) {
            View row = content.getRecyclerView().getChildAt(i);
            assertTrue(text(row, R.id.titleText).startsWith("每日一测("));
            assertEquals(status[i], text(row, R.id.statueText));
        }
        Activity today = open(list, 0);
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
        assertEquals("2", text(result.getWindow().getDecorView(), R.id.rightNumText));
        assertEquals("已作答", text(((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getRecyclerView().getChildAt(0), R.id.statueText));
    }

    @Test
    public void resultShowsRateWrongCountRightCountAndScore() {
        login("13800000001", "study2024");
        String token = com.brirezo.educationApp.cache.SharedPref.getInstance(app()).getString("token", "");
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
}
