/*
 * Builds an explicit Intent to one activity class, with int and string extras, and starts it from
 * the given activity. newIntent, to and the put methods fill in the instance and return it for
 * chaining, so launch must come last, after to has set the target. Each launch reports to a
 * SimpleRouterCallback before and after the start.
 */
package com.brirezo.educationApp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity with its extras, telling the RouterCallback before and after.
 */
public class Router {
    private final Activity from;
    /**
     * Collects the extras from putInt and putString, and a repeated key keeps the last value.
     */
    private final Bundle data = new Bundle();
    private Class<?> clazz;
    /**
     * Every Router gets its own SimpleRouterCallback, and callers cannot supply a different one.
     */
    private final RouterCallback callback = new SimpleRouterCallback();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public void launch() {
        // Any Throwable from the callbacks, the Intent or startActivity goes to onError instead of
        // reaching the caller, and in that case onNext is skipped.
        try {
            callback.onBefore(from, clazz);
            Intent intent = new Intent(from, clazz);
            intent.putExtras(data);
            from.startActivity(intent);
            callback.onNext(from, clazz);
        } catch (Throwable e) {
            callback.onError(from, clazz, e);
        }
    }
}
