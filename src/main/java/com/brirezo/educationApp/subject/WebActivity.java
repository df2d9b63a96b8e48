/*
 * Shows the page at the url extra in a WebView, with the title extra in titleText. The
 * XStateController shows the inflated loading view until the chrome client reports progress 100,
 * then shows the content. A later report below 100, such as one for a new page, brings the loading
 * view back. launch writes the two extras that initData reads.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.router.Router;

/**
 * Shows a web page under its title, with the loading view until the page has loaded.
 */
public class WebActivity extends XActivity {
    /**
     * Intent extra keys shared by launch and initData; tests also build intents with them.
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_TITLE = "title";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.titleText)
    TextView titleText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        titleText.setText(getIntent().getStringExtra(PARAM_TITLE));
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        contentLayout.showLoading();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a client set, links open inside this WebView instead of being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, reports of 10 and 70 keep the loading view, and 100 swaps in the
                // content.
                if (newProgress == 100) {
                    contentLayout.showContent();
                } else {
                    contentLayout.showLoading();
                }
            }
        });
        // Loads only after both clients are set, so the first progress reports reach the callback
        // above.
        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources as the activity goes; the view must not be used
        // afterwards.
        webView.destroy();
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity, String url, String title) {
        Router.newIntent(activity)
                .to(WebActivity.class)
                .putString(PARAM_URL, url)
                .putString(PARAM_TITLE, title)
                .launch();
    }
}
