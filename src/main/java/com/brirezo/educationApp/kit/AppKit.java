package com.brirezo.educationApp.kit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.FileProvider;

import com.brirezo.educationApp.cache.SharedPref;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * App-wide actions: the login state, the password, installing an update, and text helpers.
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
     * Opens the installer for a downloaded apk, shared through the app's FileProvider.
     */
    public static void installApk(Context context, String dir, String fileName) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(dir, fileName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A password's strength by its kinds of characters (digits, letters, others): 1 for one kind,
     * 2 for two, 3 for all three.
     */
    public static int checkPassWord(String password) {
        int kinds = 0;
        if (password.matches(".*\\d.*")) {
            kinds++;
        }
        if (password.matches(".*[a-zA-Z].*")) {
            kinds++;
        }
        if (password.matches(".*[^a-zA-Z\\d].*")) {
            kinds++;
        }
        return kinds;
    }

    /**
     * After a password change: logs out and forgets the saved password; the phone stays.
     */
    public static void changePassword(Context context) {
        changeLoginStatue(context);
        SharedPref.getInstance(context).remove("passWord");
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
