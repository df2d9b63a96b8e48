/*
 * Boots MainActivity and follows each activity it hands off to until one stays open. If
 * -Dstart.phone is set and the chain stops at login, it logs in with the given properties. It then
 * prints the visible texts and renders the window to a PNG. NATIVE graphics mode lets draw produce
 * real pixels, and the fixed qualifiers keep the screen size, and so the image, the same on every
 * run.
 */
package com.brirezo.educationApp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: boots the launcher against the backend stand-in, follows the activities it
 * opens (logging in when -Dstart.phone and -Dstart.password are given), prints the texts on screen
 * and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        Activity shown = start(MainActivity.class);
        // Stops at the first activity that is not finishing, or one that finishes without starting
        // another.
        while (shown.isFinishing() && shadowOf(shown).peekNextStartedActivity() != null) {
            shown = follow(shown);
        }
        String phone = System.getProperty("start.phone");
        // A missing password property logs in with an empty password.
        if (phone != null && shown instanceof LoginActivity) {
            ((EditText) shown.findViewById(R.id.phoneNumEdit)).setText(phone);
            ((EditText) shown.findViewById(R.id.passwordEdit)).setText(System.getProperty("start.password", ""));
            shown.findViewById(R.id.loginBtn).performClick();
            idle(0);
            // If login starts nothing, as when it fails, the login screen is the one captured.
            if (shadowOf(shown).peekNextStartedActivity() != null) {
                shown = follow(shown);
            }
        }
        // One second passes so that loading finishes before the texts and pixels are read.
        idle(1000);
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    private void printTexts(View view) {
        // Views that are not shown, or that lie entirely off screen, are skipped together with
        // their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so inputs still show up in the output.
            if (text.length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
