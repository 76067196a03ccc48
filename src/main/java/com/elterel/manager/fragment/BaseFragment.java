/*
 * Base class for the app's fragments. onCreate fills the four @Inject fields from the
 * application's component, so subclasses can use apiService, gson, application and
 * sharedPreferences from onCreateView onward. Subclasses register Rx subscriptions with
 * addObservable, and all of them are unsubscribed when the view is destroyed.
 */
package com.elterel.manager.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.elterel.manager.R;
import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.utils.DialogView;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ToastUtil;
import com.google.gson.Gson;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    protected Dialog dialog_load;
    /**
     * Holds every subscription passed to addObservable. clear() in onDestroyView unsubscribes and
     * removes them but leaves the container usable, so a recreated view can add new ones.
     */
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();

    @Inject
    public ApiService apiService;
    @Inject
    public Gson gson;
    @Inject
    public ManagerApplication application;
    @Inject
    public SharedPreferences sharedPreferences;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any subclass touches the injected fields, which stay null until
        // this call.
        ManagerApplication.getInstance().getApiComponent().Inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!compositeSubscriptions.isUnsubscribed()) {
            compositeSubscriptions.clear();
        }
    }


    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * Posts the request string as the body to the adminwebapppi.ashx endpoint and subscribes on
     * the io scheduler. Callers choose the observing thread and should register the subscription
     * through addObservable.
     */
    protected Observable<String> getQueryDetailObservable(String request) {
        return apiService
                .requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(request))
                .subscribeOn(Schedulers.io());
    }

    protected void showToast(String errorMsg) {
        ToastUtil.showShort(getActivity(), errorMsg);
    }


    protected void showDialog(String text) {
        // Each call builds a new dialog and replaces dialog_load, and outside taps cannot close
        // it.
        dialog_load = DialogView.createLoadingDialog(getActivity(),
                text, R.style.exitdialog);
        dialog_load.setCanceledOnTouchOutside(false);
        dialog_load.show();
    }

    protected void addObservable(Subscription subscription) {
        compositeSubscriptions.add(subscription);
    }

}
