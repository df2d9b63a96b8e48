package com.brirezo.educationApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.brirezo.backend.Backend;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.net.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in; requests run at once on the calling thread and
 * their answers are handled when the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = new Backend();
        System.setProperty(Api.BASE_URL_KEY, backend.start());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopBackend() throws IOException {
        // Runs what is due: ButterKnife re-enables clicks (a static flag) from a posted runnable.
        idle(0);
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        RxJavaPlugins.reset();
        backend.shutdown();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the server as LoginActivity does, saving what it saves. */
    protected void login(String phone, String password) {
        SharedPref pref = SharedPref.getInstance(app());
        pref.putString("token", Api.getGankService().userLogin(phone, password).blockingFirst().getData().getToken());
        pref.putString("phoneNum", phone);
        pref.putString("passWord", password);
        pref.putBoolean("isLogin", true);
    }

    protected <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(app(), type));
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle(0);
        return controller.get();
    }

    /** Leaves the activity as the user would: pause, stop and destroy. */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Starts the activity that the given one asked for, as Android would. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** Runs the main looper, moving the clock on by the given milliseconds. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
