package com.brirezo.educationApp.kit;

import android.content.Context;

import com.brirezo.educationApp.cache.SharedPref;

/**
 * App-wide actions on the login state.
 */
public class AppKit {

    /**
     * Logs out: the login flag is cleared and the token is forgotten. Phone and password stay for
     * the login screen.
     */
    public static void changeLoginStatue(Context context) {
        SharedPref sharedPref = SharedPref.getInstance(context);
        sharedPref.putBoolean("isLogin", false);
        sharedPref.remove("token");
    }
}
