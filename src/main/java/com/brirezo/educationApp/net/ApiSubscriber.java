/*
 * Base subscriber for every request: presenters override onNext and onFail. onError sorts any
 * throwable into a NetError type before calling onFail.
 */
package com.brirezo.educationApp.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Hands every failure to onFail as a NetError of the matching type.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        // Already-typed errors from XApi's transformer keep their type, auth 2 or business 4.
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            // Host lookup, refused connection and timeout all count as no connection.
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JsonParseException) {
            error = new NetError(e, NetError.ParseError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        onFail(error);
    }

    protected abstract void onFail(NetError error);

    /**
     * Empty so subclasses need only onNext and onFail.
     */
    @Override
    public void onComplete() {
    }
}
