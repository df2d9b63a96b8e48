/*
 * Drives the settings screen and the screens it opens, against the backend that BackendTest
 * supplies: cache clearing, password change and its local checks, the score log, privacy, the
 * hidden scan entry, version update and logout. Helpers tap then idle, read TextView text, and
 * collect every text under a view depth-first. They also answer runtime permission requests by
 * sending a result through the activity's result dispatch, the route the system permission screen
 * uses. Tests that reach a second screen keep the order tap, then follow the started intent.
 */
package com.brirezo.educationApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirezo.backend.SettingRoutes;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.subject.ChangePasswordActivity;
import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.MainActivity;
import com.brirezo.educationApp.subject.PrivacyActivity;
import com.brirezo.educationApp.subject.ScanCodeActivity;
import com.brirezo.educationApp.subject.ScoreRuleActivity;
import com.brirezo.educationApp.subject.SettingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, change password, score log, privacy, scan.
 */
public class SettingTest extends BackendTest {

    private SettingActivity settings() {
        login("13800000002", "study2024");
        return start(SettingActivity.class);
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pre-order walk: a parent's text comes before its children's, so the list follows the view
     * tree. Hidden views and empty texts are included too.
     */
    private List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Answers the last permission request as the system's permission screen does. */
    private void answerPermission(Activity a, boolean granted) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Drops the started permission screen, so that a later getNextStartedActivity returns the
        // next real launch.
        shadowOf(a).getNextStartedActivity(); // the permission screen
        int[] results = new int[r.requestedPermissions.length];
        // 0 and -1 are the platform's granted and denied values; one result is filled in for each
        // requested permission.
        Arrays.fill(results, granted ? 0 : -1);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Results sent under this key are routed by Activity to onRequestPermissionsResult with
        // the original request code.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, answer);
        idle(0);
    }

    private void submit(Activity change, String old, String pass, String confirm) {
        ((TextView) change.findViewById(R.id.oldPasswordEdit)).setText(old);
        ((TextView) change.findViewById(R.id.newPasswordEdit)).setText(pass);
        ((TextView) change.findViewById(R.id.confirmPasswordEdit)).setText(confirm);
        tap(change, R.id.confirmBtn);
    }

    @Test
    public void clearingCacheShowsCleaningThenZero() throws Exception {
        File cached = new File(app().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes is 2048 / 1024 = 2.00 KB, the size the screen should show.
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings();
        assertEquals("2.00KB", text(settings, R.id.cacheSizeText));
        // A thread snapshot taken before the tap lets the loop below pick out only the threads the
        // clearing started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        tap(settings, R.id.clearCacheLayout);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(texts(loading.getWindow().getDecorView()).contains("清理中"));
        idle(2000); // the 2 s may pass before a slow clean ends
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Threads created without a name get "Thread-" names. Joining them makes sure the
            // deletion has ended before the assertions run, and the timeout keeps a stuck clean
            // from hanging the test.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(20000); // the cleaning thread
            }
        }
        // Runs the UI work the cleaning thread posted when it finished, such as closing the dialog
        // and updating the size.
        idle(0);
        assertFalse(loading.isShowing());
        assertEquals("0.00KB", text(settings, R.id.cacheSizeText));
        assertFalse(cached.exists());
    }

    @Test
    public void passwordChangeEndsOnLoginWithTheNewPassword() throws Exception {
        login("13800000002", "study2024");
        MainActivity main = start(MainActivity.class);
        // MainActivity is started as well, to check that a successful change closes it together
        // with settings.
        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.forgetPsdLayout);
        Activity change = follow(settings);
        submit(change, "study2024", "court2025!", "court2025!");
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(follow(change) instanceof LoginActivity);
        SharedPref pref = SharedPref.getInstance(app());
        // After the change, the stored login flag is off and the saved password is cleared.
        // Logging in with the new password then shows that the backend accepted it.
        assertFalse(pref.getBoolean("isLogin", true));
        assertEquals("", pref.getString("passWord", ""));
        login("13800000002", "court2025!");
    }

    @Test
    public void scoreLogListsTheUsersPointsNewestFirst() throws Exception {
        SettingActivity settings = settings();
        // A score entry is added through the API with the saved token before the log opens, so it
        // becomes the newest row.
        Api.getGankService().addScore(SharedPref.getInstance(app()).getString("token", ""), 2, 102).blockingFirst();
        tap(settings, R.id.scoreText);
        Activity log = follow(settings);
        assertEquals("积分规则", text(log, R.id.titleText));
        List<String> rows = texts(log.findViewById(R.id.contentLayout));
        // Each row gives its name, time and points in that order. The new row's time is today, so
        // it is checked by prefix and removed, which leaves only fixed texts to compare.
        assertTrue(rows.get(1).startsWith(java.time.LocalDate.now().toString()));
        rows.remove(1);
        assertEquals(Arrays.asList("每日学习", "+1", "每日一练", "2026-01-06 11:00:00", "+3", "每日一测"), rows.subList(0, 6));
    }

    @Test
    public void privacyRowIsHiddenAndPageShowsShippedText() throws Exception {
        SettingActivity settings = settings();
        assertEquals(View.GONE, settings.findViewById(R.id.privacyLayout).getVisibility());
        // The privacy row is hidden, so the page is launched directly.
        PrivacyActivity.launch(settings);
        Activity privacy = follow(settings);
        assertTrue(text(privacy, R.id.privacyText).contains("相机权限仅用于扫描二维码"));
    }

    @Test
    public void fiveQuickTapsAskForTheCameraAndTheScanReadsAQrCode() throws Exception {
        SettingActivity settings = settings();
        idle(5000); // a device has been up longer than the taps' window
        for (int i = 0; i < 4; i++) {
            // Four taps 100 ms apart are not yet enough to ask for anything.
            tap(settings, R.id.hideLayout);
            idle(100);
        }
        assertNull(shadowOf(settings).getLastRequestedPermission());
        tap(settings, R.id.hideLayout);
        assertEquals("android.permission.CAMERA", shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(settings, true);
        ScanCodeActivity scan = (ScanCodeActivity) follow(settings);

        Camera camera = Camera.open();
        // The camera's preview size sets both the QR code's size and the frame's size, so the scan
        // decodes a frame of the dimensions it expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("https://example.org/checkin?id=42", BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width×height luminance bytes followed by half that many chroma bytes, hence
        // ×3/2. The chroma bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21, luminance first
        for (int i = 0; i < size.width * size.height; i++) {
            // Pixel i sits at column i % width and row i / width. Dark modules become 0 and light
            // ones 255.
            frame[i] = (byte) (qr.get(i % size.width, i / size.width) ? 0 : 255);
        }
        // The frame is fed straight to the preview callback, with no real camera stream.
        scan.onPreviewFrame(frame, camera);
        assertEquals("https://example.org/checkin?id=42", text(scan, R.id.resultText));
    }

    @Test
    public void slowTapsOpenNothing() {
        SettingActivity settings = settings();
        idle(5000);
        for (int i = 0; i < 6; i++) {
            tap(settings, R.id.hideLayout);
            // Taps a second apart never fall within the quick-tap window, so six of them ask for
            // nothing.
            idle(1000);
        }
        assertNull(shadowOf(settings).getLastRequestedPermission());
    }

    @Test
    public void passwordChecksThenServerMessageForWrongOldPassword() {
        login("13800000002", "study2024");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        String o = "study2024", p = "abc1234";
        // Each case is old password, new password, confirmation and the expected toast. The checks
        // run in this order, and a lone space counts as empty. Only the last case passes every
        // local check and reaches the server.
        String[][] cases = {{" ", p, p, "请输入原密码"}, {o, "", p, "请输入新密码"}, {o, p, " ", "请再次输入新密码"},
                {o, p, p + "5", "两次输入密码不一致"}, {o, "abc123", "abc123", "新密码至少为7位以上"},
                {o, "abcdefgh", "abcdefgh", "密码强度弱，请重新输入"}, {"wrong", p, p, "原密码错误"}};
        for (String[] c : cases) {
            submit(change, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(change.isFinishing());
        // None of the failures logs the user out or closes the screen.
        assertTrue(SharedPref.getInstance(app()).getBoolean("isLogin", false));
    }

    @Test
    public void strengthBarsFollowTheKindsOfCharacters() {
        login("13800000002", "study2024");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        TextView edit = change.findViewById(R.id.newPasswordEdit);
        View layout = change.findViewById(R.id.passwordLayout);
        String[] typed = {"a", "ab", "ab1", "ab1!", "ab1", "ab"};
        int g = View.GONE, v = View.VISIBLE;
        // One kind of character shows no bar, letters with digits show the first bar, and adding a
        // symbol shows both. Deleting characters steps the bars back down the same way.
        int[][] bars = {{g, g}, {g, g}, {v, g}, {v, v}, {v, g}, {g, g}};
        for (int i = 0; i < typed.length; i++) {
            edit.setText(typed[i]);
            assertEquals(v, layout.getVisibility());
            assertEquals(typed[i], bars[i][0], change.findViewById(R.id.passwordView1).getVisibility());
            assertEquals(typed[i], bars[i][1], change.findViewById(R.id.passwordView2).getVisibility());
        }
        edit.setText("");
        // Empty input makes the layout INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, layout.getVisibility());
    }

    @Test
    public void newerVersionIsRedAndDownloadsToInstallerOrBrowserWhenDenied() throws Exception {
        SettingActivity settings = settings();
        TextView version = settings.findViewById(R.id.versionText);
        assertEquals("点击更新至：1.1.6", version.getText().toString());
        assertEquals(settings.getResources().getColor(R.color.x_red), version.getCurrentTextColor());
        tap(settings, R.id.versionUpdateLayout);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).containsAll(Arrays.asList("是否升级到1.1.6?", "本次更新可取消", "1. 新增扫码功能\n2. 修复已知问题")));

        // Denying storage sends the user to a browser at the download address instead.
        dialog.findViewById(R.id.button).performClick();
        answerPermission(settings, false);
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("app/download/ntfyedu.apk"));

        // The same dialog is reused. With permission granted, the download runs to 100%, the
        // dialog closes and the installer is opened with the APK MIME type.
        dialog.findViewById(R.id.button).performClick();
        answerPermission(settings, true);
        assertTrue(texts(dialog).contains("下载进度：100%"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载完成，准备安装", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        String path = install.getData().getPath();
        assertTrue(path.endsWith("/App/download/ntfyedu1.1.6.apk"));
        // The intent's path carries a "/root" prefix; stripping it gives the file on disk, whose
        // size shows that real bytes were written.
        assertTrue(new File(path.substring("/root".length())).length() > 40000);
    }

    @Test
    public void equalVersionIsNotOffered() {
        // The backend publishes a build with the same version as the app, so no update is offered
        // and tapping opens no dialog.
        SettingRoutes.publishBuild(backend, "1.1.5", "115");
        SettingActivity settings = settings();
        TextView version = settings.findViewById(R.id.versionText);
        assertEquals("当前为最新版本：1.1.5", version.getText().toString());
        assertFalse(version.getCurrentTextColor() == settings.getResources().getColor(R.color.x_red));
        tap(settings, R.id.versionUpdateLayout);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutReachesLoginAndTokenIsNoLongerSent() throws Exception {
        SettingActivity settings = settings();
        MainActivity main = start(MainActivity.class);
        tap(settings, R.id.logoutBtn);
        // Logout closes MainActivity too and clears the login flag.
        assertTrue(main.isFinishing());
        assertTrue(follow(settings) instanceof LoginActivity);
        assertFalse(SharedPref.getInstance(app()).getBoolean("isLogin", true));
        ScoreRuleActivity log = start(ScoreRuleActivity.class);
        // A screen opened after logout sends no token, so the backend's expired-login message
        // appears in its list.
        assertTrue(texts(log.findViewById(R.id.contentLayout)).contains("登录已失效，请重新登录"));
    }
}
