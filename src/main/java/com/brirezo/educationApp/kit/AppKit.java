package com.brirezo.educationApp.kit;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.brirezo.educationApp.cache.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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

    /**
     * The text with every occurrence of each key in red.
     */
    public static CharSequence HighLight(String text, List<String> keys) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String key : keys) {
            for (int i = key.isEmpty() ? -1 : text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                builder.setSpan(new ForegroundColorSpan(0xFFE53935), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Whether a yyyy-MM-dd date is today.
     */
    public static boolean isToday(String date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(date);
    }
}
