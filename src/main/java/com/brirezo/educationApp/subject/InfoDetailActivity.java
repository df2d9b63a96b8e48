/*
 * Shows one news item (type 1) or one study item (type 2) in a WebView and awards a reading score
 * after a countdown. initData reads the id and type, sets up the toolbar, the loading and error
 * states and the WebView, then asks the presenter for the item. The presenter answers with
 * loadNewsInfo, loadStudyContent, onScoreAdd or showError. If an unread item has a positive score
 * time, a CountDownTimer is created and is started once the content is visible. When the timer
 * finishes it asks the presenter to add the score, and onScoreAdd sets haveEnd so that later page
 * loads do not start it again. Sharing works only when the content is a remote URL.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.google.android.material.snackbar.Snackbar;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.NewsDetailResponse;
import com.brirezo.educationApp.entity.StudyContentResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.HaveLearnEvent;
import com.brirezo.educationApp.event.UpdateScoreEvent;
import com.brirezo.educationApp.kit.Kits;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.GetDetailPresenter;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.widget.StateView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoDetailActivity extends XActivity<GetDetailPresenter> {

    /**
     * Intent extra keys written by the launch methods; initData reads the id, type and image keys.
     */
    public static final String PARAM_ID = "id";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_IMAGE = "image";
    public static final String PARAM_READSTATUS = "readStatus";

    @BindView(R.id.webView)
    WebView webView;



    /**
     * Set only when a study item's readStatus is neither 0 nor 1; onDestroy checks it for the
     * value 2.
     */
    int readStatus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.statueText)
    TextView statueText;
    /**
     * Created by loadNewsInfo or loadStudyContent only while it is null, started when content
     * appears, and cleared by cancelTimer.
     */
    private CountDownTimer countDownTimer;



    int id;
    int type;
    StateView errorView;
    private String image;
    private String title;
    private String url;
    /**
     * True only after initWebViewOnline has run, so shareAction has a URL to share.
     */
    boolean canShare=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.menu_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing id becomes 0, and a missing type falls back to 1, the news request.
        id = getIntent().getIntExtra(PARAM_ID, 0);
        type = getIntent().getIntExtra(PARAM_TYPE,1);
        image = getIntent().getStringExtra(PARAM_IMAGE);
        initToolbar();
        initContentLayout();
        initWebView();
        // The views are configured first because presenter callbacks write to the toolbar title,
        // the state layout and the WebView.
        loadData();

    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.setVerticalScrollbarOverlay(true);
        webSettings.setSupportZoom(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Cached copies are served whenever they exist, even if stale, and the network is used
        // only on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
    }

    private void loadData() {
        // Any type other than 1 or 2 sends no request, so the loading view stays on screen.
        switch (type){
            case 1:
                getP().getNewsDetail(id);
                break;
            case 2:
                getP().getStudyDetail(id);
                break;
        }
    }

    private void initContentLayout() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The error view is built only once, and tapping it retries loadData with the same id and
        // type.
        if (errorView == null) {
            errorView = new StateView(context);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        contentLayout.errorView(errorView);

    }


    @Override
    public GetDetailPresenter newP() {
        return new GetDetailPresenter();
    }


    /**
     * Called by the presenter with a news item: it sets the title, may prepare the scoring timer,
     * and then renders inline HTML or loads a URL.
     */
    public void loadNewsInfo(NewsDetailResponse data) {
        // A response with no payload closes the screen instead of showing an empty page.
        if (data.getData()==null){
            finish();
            return;
        }
        title = data.getData().getTitle();
        titleText.setText(data.getData().getTitle());
        // A timer is made only if none exists yet, the item has a positive score time, and it is
        // not already read (readStatus 1).
        if(countDownTimer==null&&data.getData().getScoreTime()>0&&data.getData() .getReadStatus()!=1){//计时器为空
            // Example: scoreTime 10 gives 10300 ms with 1 s ticks, and the first tick shows
            // 10300/1000 = "10s"; the extra 300 ms keeps that first value at 10 rather than 9.
            countDownTimer = new CountDownTimer(data.getData().getScoreTime()*1000+300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                statueText.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                cancel();

               // Finishing the countdown only requests the score; the UI changes in onScoreAdd
               // once the presenter confirms it.
               getP().addScore(type,id);

            }
        };}else if (data.getData().getScoreTime()>0||data.getData().getReadStatus()==1) {
            statueText.setText("已学");
        }
        // Item type 1 carries HTML content and type 2 carries a URL; the URL is stored so that
        // shareAction can use it.
        switch (data.getData().getType()){
            case 1:
                showContentWebView(data.getData().getContent());
                break;
            case 2:
                url = data.getData().getUrl();
                initWebViewOnline(data.getData().getUrl());
                break;

        }
    }

    /**
     * Study items branch on readStatus: 0 may start a timer, 1 shows learned, and any other value
     * is kept in readStatus and shown as expired.
     */
    public void loadStudyContent(StudyContentResponse data) {
        titleText.setText(data.getData().getTitle());
        title = data.getData().getTitle();
        if(data.getData().getReadStatus()==0){
            if(countDownTimer==null&&data.getData().getScoreTime()>0){//计时器为空
                countDownTimer = new CountDownTimer(data.getData().getScoreTime()*1000+300, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                            statueText.setText((millisUntilFinished / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        cancel();

                        getP().addScore(type,id);
                    }
                };
            }
        }else if(data.getData().getReadStatus()==1){
            statueText.setText("已学");
        }else {
            readStatus = data.getData().getReadStatus();
            statueText.setText("已过期");
        }

        switch (data.getData().getType()){
            case 1:
                showContentWebView(data.getData().getContent());
                break;
            case 2:
                initWebViewOnline(data.getData().getUrl());
                url = data.getData().getUrl();
                break;
        }
    }

    /**
     * Type 1 posts only a score update, while type 2 also posts HaveLearnEvent so that listeners
     * can mark the lesson done.
     */
    public void onScoreAdd() {
        switch (type){
            case 1://新闻完成
                Snackbar.make(webView,"阅读资讯得分+1",Snackbar.LENGTH_LONG).show();
                BusProvider.getBus().post(new UpdateScoreEvent());
                break;
            case 2://课程完成
                Snackbar.make(webView,"每日学习得分+1",Snackbar.LENGTH_LONG).show();
                BusProvider.getBus().post(new HaveLearnEvent());
                BusProvider.getBus().post(new UpdateScoreEvent());
                break;
        }
        // haveEnd stops initWebViewOnline from restarting the finished timer when a later page
        // load reaches 100%.
        haveEnd = true;
        statueText.setText("已学");
    }
    /**
     * Inline HTML has no URL to share, so sharing is turned off here.
     */
    private void showContentWebView(String content) {
        canShare = false;
        // Each image tag gets a style that scales it to the screen width, e.g. "<img src=a>"
        // becomes "<img style=\"max-width:100%;height:auto\" src=a>".
        content = content.replaceAll("<img","<img style=\"max-width:100%;height:auto\"");
        contentLayout.showContent();
        // Inline content is visible immediately, so the timer starts here instead of waiting on
        // load progress.
        if (countDownTimer!=null){
            countDownTimer.start();
        }
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    /**
     * Formatting and then parsing today's date drops the time of day, giving midnight; the result
     * is true for today or any later date, and throws for text that is not yyyy-MM-dd.
     */
    private boolean isToday(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String now = sdf.format(new Date());
        Date today = sdf.parse(now);
        Date newDate = sdf.parse(date);
        return !newDate.before(today);
    }



    private void initWebViewOnline(String url) {
        canShare = true;

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can reach 100 on every page load, including link navigation; each time,
                // the loading view is replaced and the timer is started again unless the score has
                // already been awarded.
                if (newProgress == 100) {
                    if (contentLayout != null) {
                        contentLayout.showContent();
                    }
                    if (countDownTimer!=null&&!haveEnd){
                        countDownTimer.start();
                    }
                } else {
                    if (contentLayout!=null) {
                        contentLayout.showLoading();
                    }
                }
            }
        });

        webView.loadUrl(url);


    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first and closes the screen only when there is
        // no earlier page.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView!=null){
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView!=null){
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A study item that was opened with readStatus 2 still posts HaveLearnEvent when the
        // screen closes.
        if(type==2&&readStatus==2){
            BusProvider.getBus().post(new HaveLearnEvent());
        }
        cancelTimer();
        if (webView != null) {
            // The WebView is detached from its parent before destroy() so that the layout no
            // longer holds it.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public void showError(NetError error) {
        if (error!=null){
            // Errors of type 4 show only a toast and keep the current view; all other errors
            // replace the content with the retryable error view.
            if (error.getType()==4){
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }else {
                errorView.setMsg(error.getMessage());
                contentLayout.showError();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_share:
                shareAction();
                break;

        }
        return super.onOptionsItemSelected(item);

    }

    private void shareAction() {
        if (canShare) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(title);
            // The image extra can hold several comma-separated entries; only the first is used,
            // e.g. "a.jpg,b.jpg" gives "a.jpg", and without one the bundled icon is used.
            if (!Kits.Empty.check(image)) {
                web.setThumb(new UMImage(this, image.split(",")[0]));
            } else {
                web.setThumb(new UMImage(this, R.mipmap.study_icon));
            }
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE
                    )
                    .setCallback(shareListener)
                    .open();
        }else {
            Snackbar.make(webView,"非网页内容不支持分享",Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * Reports the share outcome in a snackbar; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Snackbar.make(webView,"分享成功",Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Snackbar.make(webView,"分享失败",Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Opens the detail screen with an image for the share thumbnail.
     */
    public static void launch(Activity activity, int id, int type, String image) {
        Router.newIntent(activity)
                .to(InfoDetailActivity.class)
                .putInt(PARAM_ID, id)
                .putInt(PARAM_TYPE, type)
                .putString(PARAM_IMAGE, image)
                .launch();
    }

    /**
     * This variant puts readStatus instead of an image, so the image extra is absent and
     * getStringExtra returns null.
     */
    public static void launch(Activity activity,int id, int type ,int readStatus) {
        Router.newIntent(activity)
                .to(InfoDetailActivity.class)
                .putInt(PARAM_ID, id)
                .putInt(PARAM_TYPE, type)
                .putInt(PARAM_READSTATUS,readStatus)
                .launch();
    }



    /**
     * Becomes true in onScoreAdd and is never reset, so the countdown is awarded once per screen.
     */
    private boolean haveEnd = false;
    /**
     * Clearing the reference lets a later load create a fresh timer, and repeated calls do
     * nothing.
     */
    public void cancelTimer() {
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the apps that handled a share so that the share SDK can call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
