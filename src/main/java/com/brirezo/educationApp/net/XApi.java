package com.brirezo.educationApp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers every request is composed with.
 */
public class XApi {

    /**
     * Turns an answer that reports an error into a NetError: an auth error is type 2, any other
     * refusal type 4 with the server's message.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model instanceof IModel) {
                IModel m = (IModel) model;
                if (m.isAuthError()) {
                    return Flowable.<T>error(new NetError(m.getErrorMsg(), NetError.AuthError));
                }
                if (m.isBizError()) {
                    return Flowable.<T>error(new NetError(m.getErrorMsg(), NetError.BusinessError));
                }
            }
            return Flowable.just(model);
        });
    }

    /**
     * The request runs on the io scheduler and its answer is handled on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
