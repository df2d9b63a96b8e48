/*
 * Settings screen that shows the internal cache size, checks for a newer build that can be
 * downloaded and installed, clears internal, image and web caches on a worker thread, and routes
 * row clicks to other screens or to logout. initData fills the toolbar, the cache-size label, the
 * bus subscription and the version row, all through the bound view fields. The Handler carries the
 * cache-clearing result back to the main thread. onDestroy drops its pending messages, closes the
 * loading dialog and disposes a running download. Five taps on the hidden row within three seconds
 * request the camera permission and open the scan screen.
 */
package com.brirezo.educationApp.subject;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.ChangePasswordEvent;
import com.brirezo.educationApp.event.LoginOutEvent;
import com.brirezo.educationApp.imageloader.ILFactory;
import com.brirezo.educationApp.kit.AppKit;
import com.brirezo.educationApp.kit.DownloadUtil;
import com.brirezo.educationApp.kit.FileCacheUtils;
import com.brirezo.educationApp.kit.Kits;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.widget.LoadingDialog;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SettingActivity extends XActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.forgetPsdLayout)
    RelativeLayout forgetPsdLayout;
    @BindView(R.id.submitSuggestion)
    RelativeLayout submitSuggestion;
    @BindView(R.id.cacheSizeText)
    TextView cacheSizeText;
    @BindView(R.id.clearCacheLayout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.logoutBtn)
    AppCompatButton logoutBtn;
    @BindView(R.id.titleText)
    TextView titleText;
    /**
     * Set from getCacheDir() in initCacheSize and used only to measure the size; cleanCache clears
     * through FileCacheUtils with the application context instead.
     */
    private File outCachePath;
    @BindView(R.id.scoreText)
    RelativeLayout scoreText;
    @BindView(R.id.hideLayout)
    RelativeLayout hideLayout;

    static final int COUNTS = 5;// 点击次数
    static final long DURATION = 3000;// 规定有效时间
    /**
     * Holds the uptime of the last COUNTS taps on the hidden row, oldest first; a zero entry means
     * fewer than COUNTS taps have happened since the last reset.
     */
    long[] mHits = new long[COUNTS];
    /**
     * The APK name is built separately for the download and for installApk, so both places must
     * use this same folder and the same name pattern.
     */
    private static String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/App/download/";
    @BindView(R.id.versionText)
    TextView versionText;
    @BindView(R.id.versionUpdateLayout)
    RelativeLayout versionUpdateLayout;
    /**
     * Replaced by each cleanCache call; the handler and onDestroy dismiss whichever dialog is
     * current.
     */
    LoadingDialog loadingDialog;
    /**
     * Taken from onSubscribe so onDestroy can cancel an in-flight download; only the latest
     * download is kept.
     */
    private Disposable downloadDisposable;
    @BindView(R.id.privacyLayout)
    RelativeLayout privacyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Created during construction on the main thread, so it uses the main looper. what 1 means the
     * worker finished and resets the label to 0.00KB; what 2 means the worker could not be
     * started, so only the dialog is closed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingDialog.dismiss();
                    cacheSizeText.setText("0.00KB");
                    break;
                case 2:
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initCacheSize();
        initRxBus();
        initVersion();
    }

    /**
     * Asks the update SDK for the newest build. Only when its build number is greater than the
     * installed version code does the row turn red and get a click listener for the update dialog.
     * The no-version and failure callbacks show the fixed latest-version text and make the row
     * non-clickable.
     */
    private void initVersion() {
        PgyerSDKManager.checkVersionUpdate(this, new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(final CheckSoftModel model) {
                // buildVersionNo is parsed as an int. For example, installed code 10 and server 12
                // takes the update branch, while 12 against 12 shows the latest-version text.
                if (Kits.Package.getVersionCode(context) < Integer.valueOf(model.buildVersionNo)) {
                    versionText.setText("点击更新至：" + model.buildVersion);
                    versionText.setTextColor(getResources().getColor(R.color.x_red));
                    versionUpdateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showUpdateDialog(model);
                        }
                    });
                } else {
                    versionText.setText("当前为最新版本：1.1.5");
                    versionUpdateLayout.setClickable(false);
                }
            }

            @Override
            public void onNonentityVersionExist(String s) {
                versionText.setText("当前为最新版本：1.1.5");
                versionUpdateLayout.setClickable(false);
            }

            @Override
            public void onFail(String s) {
                versionText.setText("当前为最新版本：1.1.5");
                versionUpdateLayout.setClickable(false);
            }
        });
    }

    private void showUpdateDialog(final CheckSoftModel model) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null);
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.Translucent_NoTitle).create();
        mDialog.setView(view);
        // Cancellable only for optional updates, yet the key listener below consumes Back in every
        // case, so Back never closes the dialog.
        mDialog.setCancelable(!model.needForceUpdate);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        final TextView textView1 = view.findViewById(R.id.textView1);
        final TextView textView2 = view.findViewById(R.id.textView2);
        final TextView textView3 = view.findViewById(R.id.textView3);
        final TextView textView4 = view.findViewById(R.id.textView4);
        ImageView btn_close = view.findViewById(R.id.iv_close);// 关闭
        final Button button = view.findViewById(R.id.button);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // The maximum of 100 matches the percentage values that the download emits.
        progressBar.setMax(100);
        textView1.setText("是否升级到" + model.getBuildVersion() + "?");
        if (model.needForceUpdate) {
            textView2.setText("本次更新为强制更新");
        } else {
            textView2.setText("本次更新可取消");
        }
        textView3.setText(model.getBuildUpdateDescription());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permissions are needed to write the APK to external storage; if they are
                // refused, the build's shortcut page opens in a browser instead.
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {//允许读写手机内存
                                    // The button is swapped for the progress bar and percentage
                                    // text. onError swaps them back with a retry label, and the
                                    // same listener then restarts the download.
                                    button.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    textView4.setVisibility(View.VISIBLE);
                                    // The download runs on the io scheduler and pushes integer
                                    // progress through the emitter. observeOn moves the callbacks
                                    // to the main thread so they can touch the views directly.
                                    Observable
                                            .create(new ObservableOnSubscribe<Integer>() {
                                                @Override
                                                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                                                    // 下载
                                                    DownloadUtil.get().download(model.downloadURL, destFileDir, "ntfyedu" + model.buildVersion + ".apk", e);
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Integer>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    downloadDisposable = d;
                                                }

                                                @Override
                                                public void onNext(Integer averageNumber) {
                                                    progressBar.setProgress(averageNumber, true);
                                                    textView4.setText("下载进度：" + averageNumber + "%");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    button.setText("点击重试");
                                                    button.setVisibility(View.VISIBLE);
                                                    progressBar.setVisibility(View.GONE);
                                                    textView4.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // The dialog is dismissed only if it is still
                                                    // showing. The file is then handed to the installer
                                                    // with the same folder and name that the download
                                                    // wrote.
                                                    if (mDialog != null && mDialog.isShowing()) {
                                                        mDialog.dismiss();
                                                    }
                                                    Toast.makeText(context, "下载完成，准备安装", Toast.LENGTH_SHORT).show();
                                                    // 下载完成安装
                                                    AppKit.installApk(context, destFileDir, "ntfyedu" + model.buildVersion + ".apk");
                                                }
                                            });
                                } else {
                                    AppKit.openInBrowser(context, model.getBuildShortcutUrl());
                                }
                            }
                        });
            }
        });

        // For a forced update, closing the dialog finishes the whole settings screen instead of
        // just hiding the dialog.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!model.needForceUpdate) {
                    mDialog.dismiss();
                } else {
                    finish();
                }
            }
        });
        mDialog.show();
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Finishes this screen when a ChangePasswordEvent is posted on the shared bus; this activity
     * is passed as the subscriber.
     */
    private void initRxBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ChangePasswordEvent>() {
            @Override
            public void onEvent(ChangePasswordEvent changePasswordEvent) {
                finish();
            }
        });
    }

    /**
     * Formats the size of the app's internal cache directory for the label; if measuring throws,
     * the label keeps its layout text.
     */
    private void initCacheSize() {
        outCachePath = getCacheDir();
        try {
            String cacheSize = FileCacheUtils.getCacheSize(outCachePath);
            cacheSizeText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action bar title is blanked because titleText shows the screen name. The privacy row is
     * hidden, so its click case cannot be reached from a visible row.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);//将toolbar与actionbar关联
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);//设置导航栏图标
        getSupportActionBar().setTitle("");//去掉标题
        titleText.setText("设置");
        privacyLayout.setVisibility(View.GONE);
    }

    /**
     * A single handler for all bound rows. The versionUpdateLayout case does nothing here because
     * initVersion replaces that row's listener when an update exists.
     */
    @OnClick({R.id.forgetPsdLayout, R.id.clearCacheLayout, R.id.submitSuggestion, R.id.logoutBtn, R.id.scoreText, R.id.hideLayout, R.id.versionUpdateLayout, R.id.privacyLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoutBtn:
                logOut();
                break;
            case R.id.forgetPsdLayout:
                // 修改密码
                ChangePasswordActivity.launch(SettingActivity.this);
                break;
            case R.id.clearCacheLayout:
                //清除缓存
                cleanCache();
                break;
            case R.id.submitSuggestion:
                //意见建议
                SubmitSuggestionActivity.launch(SettingActivity.this);
                break;
            case R.id.privacyLayout:
                //隐私政策
                PrivacyActivity.launch(SettingActivity.this);
                break;
            case R.id.scoreText:
                //积分规则
                ScoreRuleActivity.launch(SettingActivity.this);
                break;
            case R.id.hideLayout:
                continuousClick(COUNTS, DURATION);
                break;
            case R.id.versionUpdateLayout:
                break;
        }
    }

    /**
     * 对所有点击事件作出统计
     *
     * @param counts   点击次数
     * @param duration 规定有效时间
     */
    private void continuousClick(int counts, long duration) {
        // 每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // 为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // mHits[0] is the fifth-most-recent tap. For taps at 100000, 100500, 101000, 101500 and
        // 102000 ms, 100000 >= 102000-3000 passes. If the first of them had been at 98000, the
        // check fails and nothing happens.
        if (mHits[0] >= (SystemClock.uptimeMillis() - duration)) {
            // After a reset, the next trigger needs five fresh taps.
            mHits = new long[COUNTS];//重新初始化数组
            requestPermission();
        }
    }

    /**
     * The scanner needs the camera, so ScanCodeActivity is launched only after the permission is
     * granted.
     */
    public void requestPermission() {
        getRxPermissions().request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    ScanCodeActivity.launch(SettingActivity.this);
                } else {
                    Toast.makeText(SettingActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen as soon as the key goes down, without default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a loading dialog, clears the caches on a new thread and posts the result for a fixed
     * uptime two seconds after the click. The dialog therefore stays up at least that long. If
     * clearing takes longer, the message is already due and is delivered right away.
     */
    private void cleanCache() {
        // One Message is shared by both paths, and only one of them sends it, because a Message
        // must not be queued twice.
        final Message msg = new Message();
        final long dismissTime = SystemClock.uptimeMillis() + 2000;
        loadingDialog = new LoadingDialog(this, "清理中");
        loadingDialog.show();
        try {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //清理内部缓存
                    FileCacheUtils.cleanInternalCache(getApplicationContext());
                    //清理图片缓存
                    ILFactory.getLoader().clearDiskCache(getApplicationContext());
                    //清理webView缓存
                    clearWebViewCache();
                    msg.what = 1;
                    handler.sendMessageAtTime(msg, dismissTime);
                }
            });
            mThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 2;
            handler.sendMessageAtTime(msg, dismissTime);
        }
    }

    /**
     * 清理webView缓存
     */
    public void clearWebViewCache() {
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Updates the stored login status, posts LoginOutEvent to bus listeners, opens the login
     * screen and finishes this one.
     */
    public void logOut() {
        AppKit.changeLoginStatue(SettingActivity.this);
        BusProvider.getBus().post(new LoginOutEvent());
        LoginActivity.launch(SettingActivity.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a clean result cannot reach cacheSizeText
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (downloadDisposable != null) {
            // Disposing stops progress and completion callbacks from touching the dialog views
            // after destruction.
            downloadDisposable.dispose();
        }
    }

    /**
     * Entry point that other screens use to open this screen through the app's Router.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(SettingActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home arrow set up in initToolbar finishes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
