/*
 * Logs in with a given phone, taps the 指标 tab and reads the four tables of TargetFragment by their
 * "type" argument. Taps are found by visible text and sent to the nearest clickable ancestor. Each
 * table's content is read by drawing it into a Canvas that records drawText calls. The empty case
 * checks the message view and the loading view after the retry is tapped.
 */
package com.brirezo.educationApp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirezo.educationApp.subject.Fragment.TargetFragment;
import com.brirezo.educationApp.subject.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The 指标 tab's four tables, and the empty path with its retry.
 */
public class TargetTest extends BackendTest {
    private MainActivity main;

    private void openTargets(String phone) {
        login(phone, "study2024");
        main = start(MainActivity.class);
        tap(main.getWindow().getDecorView(), "指标");
    }

    /** Taps the text as a user would: the click goes to its nearest clickable view. */
    private void tap(View root, String text) {
        // The text is the assertion message, so a failed test names the label that was not found.
        assertTrue(text, click(root, text));
        idle(600);
    }

    private boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The walk climbs from the matching TextView through its parents and stops at the
            // first clickable one, which receives the click. The search is depth-first, so the
            // first match in child order wins.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The page of the table of the given type (1-4). */
    private View page(int type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TargetFragment) {
                for (Fragment table : f.getChildFragmentManager().getFragments()) {
                    // Throws when no TargetFragment child carries that type, for example a table
                    // whose tab has not been opened.
                    if (table.getArguments().getInt("type") == type) {
                        return table.getView();
                    }
                }
            }
        }
        throw new AssertionError("no table " + type);
    }

    /** The texts the shown table draws, in order. */
    private List<String> drawn(int type) {
        View table = page(type).findViewById(R.id.tableView);
        assertTrue(table.isShown());
        final List<String> texts = new ArrayList<>();
        // Bitmap.createBitmap rejects a zero width or height, so the table must be laid out. Only
        // this drawText overload is recorded; text drawn through the other overloads is not
        // captured.
        table.draw(new Canvas(Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Whether a shown text under view reads text. */
    private boolean shows(View view, String text) {
        // Only shown views count, so a label that is laid out but hidden does not match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private String message(int type) {
        TextView msg = page(type).findViewById(R.id.msgText);
        // Null means the message view is hidden, for instance while the table is shown or loading.
        return msg.isShown() ? msg.getText().toString() : null;
    }

    @Test
    public void fourTabsShowTheirTables() {
        openTargets("13800000001");
        // The first drawn text is the table's title. containsAll ignores order and extra texts, so
        // the assertFalse checks below are what catch rows a table should leave out.
        List<String> whole = drawn(1);
        assertTrue(whole.get(0).startsWith("全市法院审判质效"));
        assertTrue(whole.containsAll(List.of("法院", "东区人民法院", "101.2%", "3年以上未结诉讼案件", "西区人民法院", "0")));

        tap(main.getWindow().getDecorView(), "本院审判质效");
        List<String> departments = drawn(2);
        assertEquals("市中级人民法院各部门审判质效", departments.get(0));
        assertTrue(departments.containsAll(List.of("部门", "立案庭", "行政审判庭", "92.7%")));
        assertFalse(departments.contains("执行局"));

        tap(main.getWindow().getDecorView(), "12月以上未结案件");
        List<String> year = drawn(3);
        assertEquals("12个月以上未结诉讼案件", year.get(0));
        assertTrue(year.containsAll(List.of("案号", "（2022）市中民初字第0118号", "（2025）市中行初字第0021号", "房屋征收补偿纠纷", "赵敏")));
        assertFalse(year.contains("（2026）市中民初字第0417号"));

        tap(main.getWindow().getDecorView(), "3年以上未结案件");
        List<String> old = drawn(4);
        assertEquals("三年以上未结诉讼案件", old.get(0));
        assertTrue(old.containsAll(List.of("（2022）市中民初字第0118号", "（2023）市中刑初字第0045号")));
        assertFalse(old.contains("（2025）市中民初字第0932号"));
    }

    @Test
    public void emptyCaseListShowsNoDataAndRetryAsksAgain() {
        // 西区人民法院 has no case older than 3 years
        openTargets("13800000003");
        // The table stays hidden when the list is empty, and 暂无数据 is shown in its place.
        tap(main.getWindow().getDecorView(), "3年以上未结案件");
        assertEquals("暂无数据", message(4));
        assertFalse(page(4).findViewById(R.id.tableView).isShown());

        // The retry shows the loading view at once and asks again.
        assertTrue(click(page(4), "点击重试"));
        // These checks come before idle(0) on purpose, because that is when the retry's loading
        // state is visible. After idle(0), the empty answer brings the message back.
        assertEquals(null, message(4));
        assertTrue(shows(page(4), "加载中..."));
        idle(0);
        assertEquals("暂无数据", message(4));
    }
}
