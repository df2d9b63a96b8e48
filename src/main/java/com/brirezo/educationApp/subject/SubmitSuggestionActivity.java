/*
 * Collects a suggestion and hands it to SubmitPresenter when submit is tapped. onSubmitSuccess
 * toasts the given message and closes the screen, while showError toasts the error and keeps the
 * screen and the typed text for another try. initData and onClick both dereference the bound
 * views, so binding must be done before either runs.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.SubmitPresenter;
import com.brirezo.educationApp.router.Router;

/**
 * 意见反馈: sends the typed text; the server's answer is toasted.
 */
public class SubmitSuggestionActivity extends XActivity<SubmitPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.suggestionEdit)
    EditText suggestionEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_suggestion;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        // Blanks the action bar's own title so the heading shows only once, in titleText.
        getSupportActionBar().setTitle("");
        titleText.setText("意见反馈");
    }

    @OnClick(R.id.submitBtn)
    public void onClick() {
        // Sends the raw text, untrimmed and unchecked here, so an empty field still reaches the
        // presenter.
        getP().submitSuggestion(suggestionEdit.getText().toString());
    }

    public void onSubmitSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void showError(NetError error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public SubmitPresenter newP() {
        return new SubmitPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen, and the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SubmitSuggestionActivity.class)
                .launch();
    }
}
