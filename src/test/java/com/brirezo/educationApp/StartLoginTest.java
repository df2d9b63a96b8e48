/*
 * Checks the login flow through the screens with the helpers BackendTest provides. type() fills
 * both SuperEditText fields and taps the login button. Each test then checks the latest toast, the
 * SharedPref keys and which activity is started next. The tests cover the launcher when logged out
 * and when logged in, the field checks, a refused password and the saved account.
 */
package com.brirezo.educationApp;

import android.app.Activity;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.LoginOutEvent;
import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.MainActivity;
import com.brirezo.educationApp.widget.SuperEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launcher and the login.
 */
public class StartLoginTest extends BackendTest {

    private void type(Activity login, String phone, String password) {
        ((SuperEditText) login.findViewById(R.id.phoneNumEdit)).setText(phone);
        ((SuperEditText) login.findViewById(R.id.passwordEdit)).setText(password);
        // Both fields are set before the click, so the click handler reads the new values. The
        // method works on any activity that has these three ids.
        login.findViewById(R.id.loginBtn).performClick();
        idle(0);
    }

    @Test
    public void launcherWithoutLoginOpensLoginThenLoginReachesMain() throws Exception {
        MainActivity main = start(MainActivity.class);
        // With no saved login, MainActivity finishes at once and starts LoginActivity, and
        // follow() returns that activity.
        assertTrue(main.isFinishing());
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);

        type(login, "13800000001", "study2024");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        SharedPref pref = SharedPref.getInstance(app());
        assertTrue(pref.getBoolean("isLogin", false));
        // Only non-emptiness is checked, because the backend issues a random UUID for each token.
        assertFalse(pref.getString("token", "").isEmpty());
        assertEquals("13800000001", pref.getString("phoneNum", ""));
        // On success, LoginActivity starts MainActivity and finishes itself.
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loggedInLauncherStaysAndClosesOnLoginOut() {
        // The login comes before start(), so MainActivity finds the saved login when it is created
        // and stays open.
        login("13800000001", "study2024");
        MainActivity main = start(MainActivity.class);
        assertFalse(main.isFinishing());
        // MainActivity listens on the shared bus while it runs, so a LoginOutEvent posted there
        // must finish it.
        BusProvider.getBus().post(new LoginOutEvent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = start(LoginActivity.class);
        type(login, "13800000001", "wrong-password");
        // The toast shows the server's msg text as it was sent, and a refused login leaves isLogin
        // false.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPref.getInstance(app()).getBoolean("isLogin", false));
    }

    @Test
    public void loginChecksEachFieldBeforeSending() {
        Activity login = start(LoginActivity.class);
        // The three tries run on the same activity. Each one fixes the field that failed before,
        // so only the next check fails: an empty phone, then the five-digit "12345" as a malformed
        // number, then a valid phone with an empty password.
        type(login, "", "study2024");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "12345", "study2024");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedAccountIsFilledInAndClearingPhoneClearsPassword() {
        SharedPref pref = SharedPref.getInstance(app());
        // The values are saved before the activity starts, because it fills its fields from them
        // when it is created.
        pref.putString("phoneNum", "13800000002");
        pref.putString("passWord", "study2024");
        Activity login = start(LoginActivity.class);
        SuperEditText phone = login.findViewById(R.id.phoneNumEdit);
        SuperEditText password = login.findViewById(R.id.passwordEdit);
        assertEquals("13800000002", phone.getText().toString());
        assertEquals("study2024", password.getText().toString());
        // A watcher on the phone field empties the password as soon as the phone text is cleared.
        phone.setText("");
        assertEquals("", password.getText().toString());
    }
}
