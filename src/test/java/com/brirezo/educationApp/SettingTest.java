package com.brirezo.educationApp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirezo.backend.SettingRoutes;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.subject.ChangePasswordActivity;
import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.MainActivity;
import com.brirezo.educationApp.subject.PrivacyActivity;
import com.brirezo.educationApp.subject.ScanCodeActivity;
import com.brirezo.educationApp.subject.ScoreRuleActivity;
import com.brirezo.educationApp.subject.SettingActivity;
import com.brirezo.educationApp.widget.SuperEditText;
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
 * Jobs 16 to 20: settings, change password, score log, privacy, scan.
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

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers the last permission request as the system's permission screen does. */
    private void answerPermission(Activity a, boolean granted) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, answer);
        idle(0);
    }

    private List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private Activity changePassword(String old, String pass, String confirm) throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.forgetPsdLayout);
        Activity change = follow(settings);
        ((SuperEditText) change.findViewById(R.id.oldPasswordEdit)).setText(old);
        ((SuperEditText) change.findViewById(R.id.newPasswordEdit)).setText(pass);
        ((SuperEditText) change.findViewById(R.id.confirmPasswordEdit)).setText(confirm);
        tap(change, R.id.confirmBtn);
        return change;
    }

    @Test
    public void clearingCacheShowsCleaningThenZero() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "page.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings();
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.titleText));
        assertEquals("2.00KB", text(settings.getWindow().getDecorView(), R.id.cacheSizeText));
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        tap(settings, R.id.clearCacheLayout);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(texts(loading.getWindow().getDecorView(), new ArrayList<>()).contains("清理中"));
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(20000);
            }
        }
        idle(2000);
        assertFalse(loading.isShowing());
        assertEquals("0.00KB", text(settings.getWindow().getDecorView(), R.id.cacheSizeText));
        assertFalse(new File(app().getCacheDir(), "page.tmp").exists());
    }

    @Test
    public void passwordChangeEndsOnLoginWithTheNewPassword() throws Exception {
        Activity change = changePassword("study2024", "court2025!", "court2025!");
        assertTrue(change.isFinishing());
        assertTrue(follow(change) instanceof LoginActivity);
        SharedPref pref = SharedPref.getInstance(app());
        assertFalse(pref.getBoolean("isLogin", true));
        assertEquals("", pref.getString("passWord", ""));
        assertEquals("13800000002", pref.getString("phoneNum", ""));
        login("13800000002", "court2025!");
    }

    @Test
    public void scoreLogListsTheUsersPointsNewestFirst() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.scoreText);
        Activity log = follow(settings);
        assertTrue(log instanceof ScoreRuleActivity);
        List<String> shown = texts(log.findViewById(R.id.contentLayout), new ArrayList<>());
        assertEquals("积分规则", text(log.getWindow().getDecorView(), R.id.titleText));
        assertEquals(Arrays.asList("每日一练", "2026-01-06 11:00:00", "+3", "每日一测", "2026-01-05 11:00:00", "+5",
                "阅读资讯", "2026-01-05 10:00:00", "+1"), shown.subList(0, 9));
        assertFalse(shown.contains("每日学习"));
    }

    @Test
    public void privacyRowIsHiddenAndItsPageShowsTheShippedText() throws Exception {
        SettingActivity settings = settings();
        assertEquals(View.GONE, settings.findViewById(R.id.privacyLayout).getVisibility());
        PrivacyActivity.launch(settings);
        Activity privacy = follow(settings);
        assertEquals("隐私政策", text(privacy.getWindow().getDecorView(), R.id.titleText));
        assertTrue(text(privacy.getWindow().getDecorView(), R.id.privacyText).contains("相机权限仅用于扫描二维码"));
    }

    @Test
    public void fiveQuickTapsAskForTheCameraAndTheScanReadsAQrCode() throws Exception {
        SettingActivity settings = settings();
        idle(5000); // a device has been up longer than the taps' window
        for (int i = 0; i < 4; i++) {
            tap(settings, R.id.hideLayout);
            idle(100);
        }
        assertNull(shadowOf(settings).getLastRequestedPermission());
        tap(settings, R.id.hideLayout);
        assertEquals(Manifest.permission.CAMERA, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(settings, true);
        ScanCodeActivity scan = (ScanCodeActivity) follow(settings);

        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("https://example.org/court/checkin?id=42", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame[(y + 20) * size.width + x + 20] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        scan.onPreviewFrame(frame, camera);
        assertEquals("https://example.org/court/checkin?id=42", text(scan.getWindow().getDecorView(), R.id.resultText));
    }

    @Test
    public void slowOrTooFewTapsOpenNothingAndDeniedCameraStays() {
        SettingActivity settings = settings();
        idle(5000);
        for (int i = 0; i < 6; i++) {
            tap(settings, R.id.hideLayout);
            idle(1000);
        }
        assertNull(shadowOf(settings).getLastRequestedPermission());
        for (int i = 0; i < 5; i++) {
            tap(settings, R.id.hideLayout);
        }
        answerPermission(settings, false);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void passwordChecksRunInOrderAndWrongOldPasswordShowsTheServerMessage() throws Exception {
        String[][] cases = {
                {" ", "abc1234", "abc1234", "请输入原密码"},
                {"study2024", "", "abc1234", "请输入新密码"},
                {"study2024", "abc1234", " ", "请再次输入新密码"},
                {"study2024", "abc1234", "abc12345", "两次输入密码不一致"},
                {"study2024", "abc123", "abc123", "新密码至少为7位以上"},
                {"study2024", "abcdefgh", "abcdefgh", "密码强度弱，请重新输入"},
                {"wrong-old", "abc12345", "abc12345", "原密码错误"}};
        for (String[] c : cases) {
            Activity change = changePassword(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(change.isFinishing());
        }
        assertTrue(SharedPref.getInstance(app()).getBoolean("isLogin", false));
    }

    @Test
    public void strengthBarsFollowTheKindsOfCharacters() {
        login("13800000002", "study2024");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        SuperEditText edit = change.findViewById(R.id.newPasswordEdit);
        View layout = change.findViewById(R.id.passwordLayout), bar1 = change.findViewById(R.id.passwordView1),
                bar2 = change.findViewById(R.id.passwordView2);
        String[] typed = {"a", "ab", "ab1", "ab1!", "ab1", "ab"};
        int[][] shown = {{View.GONE, View.GONE}, {View.GONE, View.GONE}, {View.VISIBLE, View.GONE},
                {View.VISIBLE, View.VISIBLE}, {View.VISIBLE, View.GONE}, {View.GONE, View.GONE}};
        for (int i = 0; i < typed.length; i++) {
            edit.setText(typed[i]);
            assertEquals(View.VISIBLE, layout.getVisibility());
            assertEquals(typed[i], shown[i][0], bar1.getVisibility());
            assertEquals(typed[i], shown[i][1], bar2.getVisibility());
        }
        edit.setText("");
        assertEquals(View.INVISIBLE, layout.getVisibility());
    }

    @Test
    public void newerVersionIsRedAndDownloadsToTheInstallerOrTheBrowserWhenDenied() throws Exception {
        SettingActivity settings = settings();
        TextView version = settings.findViewById(R.id.versionText);
        assertEquals("点击更新至：1.1.6", version.getText().toString());
        assertEquals(settings.getResources().getColor(R.color.x_red), version.getCurrentTextColor());
        tap(settings, R.id.versionUpdateLayout);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("是否升级到1.1.6?", text(dialog, R.id.textView1));
        assertEquals("本次更新可取消", text(dialog, R.id.textView2));
        assertTrue(text(dialog, R.id.textView3).contains("新增扫码功能"));

        dialog.findViewById(R.id.button).performClick();
        answerPermission(settings, false);
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("app/download/ntfyedu.apk"));

        dialog.findViewById(R.id.button).performClick();
        answerPermission(settings, true);
        assertEquals("下载进度：100%", text(dialog, R.id.textView4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载完成，准备安装", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.brirezo.educationApp.fileprovider", install.getData().getAuthority());
        String path = install.getData().getPath();
        assertTrue(path.endsWith("/App/download/ntfyedu1.1.6.apk"));
        assertTrue(new File(path.substring("/root".length())).length() > 40000);
    }

    @Test
    public void equalVersionIsNotOffered() {
        SettingRoutes.publishBuild(backend, "1.1.5", "115");
        SettingActivity settings = settings();
        TextView version = settings.findViewById(R.id.versionText);
        assertEquals("当前为最新版本：1.1.5", version.getText().toString());
        assertTrue(version.getCurrentTextColor() != settings.getResources().getColor(R.color.x_red));
        tap(settings, R.id.versionUpdateLayout);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutReachesLoginAndTheOldTokenIsNoLongerSent() throws Exception {
        SettingActivity settings = settings();
        MainActivity main = start(MainActivity.class);
        tap(settings, R.id.logoutBtn);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(follow(settings) instanceof LoginActivity);
        assertFalse(SharedPref.getInstance(app()).getBoolean("isLogin", true));
        ScoreRuleActivity log = start(ScoreRuleActivity.class);
        assertTrue(texts(log.findViewById(R.id.contentLayout), new ArrayList<>()).contains("登录已失效，请重新登录"));
    }
}
