package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;

import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.router.Router;

/**
 * Placeholder until its screen is built.
 */
public class SubmitSuggestionActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SubmitSuggestionActivity.class)
                .launch();
    }
}
