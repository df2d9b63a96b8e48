/*
 * Shows the privacy text that is stored as an HTML asset in a TextView with a toolbar that has a
 * back arrow. initData reads the whole asset into memory and decodes it as UTF-8. Html.fromHtml
 * turns the markup into styled text. A read failure only prints a stack trace.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.router.Router;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 隐私政策: the privacy page shipped in the app's assets (privacy.html).
 */
public class PrivacyActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = findViewById(R.id.titleText);
        TextView privacyText = findViewById(R.id.privacyText);
        // The action bar title is blanked because titleText in the layout shows the title, and the
        // up arrow is given a white icon.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        titleText.setText("隐私政策");
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = getAssets().open("privacy.html")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at the end of the stream. Each pass copies only the len bytes just
            // read, so a short read of, say, 1000 bytes leaves the rest of buf unused.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // The bytes are decoded as a whole after the loop, so a UTF-8 character that was split
            // across two reads is still decoded correctly.
            privacyText.setText(Html.fromHtml(out.toString("UTF-8")));
        } catch (Exception e) {
            // On any failure the TextView keeps whatever the layout gave it.
            e.printStackTrace();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PrivacyActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
