/*
 * Fetches the JSON answer on an io thread with a new OkHttp client, then on the main thread turns
 * its code and data fields into one callback; network, parse and missing-field errors all reach
 * onFail.
 */
package com.pgyer.pgyersdk;

import android.app.Activity;

import com.brirezo.educationApp.net.Api;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the pgyer update SDK (not served): asks the app's server (the base-URL setting)
 * for its latest build, app/latestVersion, off the main thread, and calls back on the main thread.
 */
public class PgyerSDKManager {

    public static void checkVersionUpdate(Activity activity, final CheckoutCallBack callBack) {
        final String url = System.getProperty(Api.BASE_URL_KEY, Api.DEFAULT_BASE_URL) + "app/latestVersion";
        Observable.fromCallable(() -> {
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                        return new Gson().fromJson(response.body().string(), JsonObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject answer) {
                        if (answer.get("code").getAsInt() != 200) {
                            callBack.onFail(answer.get("msg").getAsString());
                        } else if (!answer.has("data") || answer.get("data").isJsonNull()) {
                            callBack.onNonentityVersionExist(answer.get("msg").getAsString());
                        } else {
                            callBack.onNewVersionExist(new Gson().fromJson(answer.get("data"), CheckSoftModel.class));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callBack.onFail(String.valueOf(e.getMessage()));
                    }
                });
    }
}
