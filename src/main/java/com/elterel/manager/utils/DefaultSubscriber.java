package com.elterel.manager.utils;

import android.content.Context;

import rx.Subscriber;

/**
 * Base subscriber of the screens: errors are reported through DefaultErrorFactory, and
 * stopRefresh() runs when the stream ends, whether it completed or failed.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public DefaultSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
        stopRefresh();
    }

    @Override
    public void onError(Throwable e) {
        DefaultErrorFactory.create(context, e);
        stopRefresh();
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Hook for subscribers that hide loading views or stop a refresh spinner.
     */
    public void stopRefresh() {
    }
}
