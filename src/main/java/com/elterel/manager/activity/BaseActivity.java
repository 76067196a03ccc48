/*
 * Base for activities such as EnterActivity and BaseSendPicActivity. onCreate injects the shared
 * Gson, application, ApiService, CompositeSubscription and SharedPreferences through the
 * application's component, then tints the status and navigation bars. Network Subscriptions
 * started through addObservable are cleared together in onDestroy. On resume it polls the server's
 * emergency status, at most once per ten seconds per instance, and from the reply opens, leaves
 * alone or finishes EmergencyActivity. openMain is the shared end of a successful login: it saves
 * the user profile and hands the module list to MainActivity.
 */
package com.elterel.manager.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.elterel.manager.R;
import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.bean.PluginBean;
import com.elterel.manager.utils.DefaultSubscriber;
import com.elterel.manager.utils.DialogView;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.elterel.manager.utils.SystemBarTintManager;
import com.elterel.manager.utils.ToastUtil;
import com.elterel.manager.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    @Inject
    public Gson gson;
    @Inject
    public ManagerApplication application;
    @Inject
    public ApiService apiService;
    @Inject
    public CompositeSubscription compositeSubscriptions;
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * Holds the most recent dialog from showDialog; BaseSendPicActivity's subscribers dismiss it,
     * so it must have been shown before those callbacks arrive.
     */
    protected Dialog loading;
    /**
     * Created in onCreate by setTranslucent; setTransparent and setTranColor dereference it, so
     * they only work after super.onCreate.
     */
    private SystemBarTintManager _mTintManager;
    //间隔的时间周期
    private long WAIT_TIME = 1000 * 10;
    //上次执行的时间
    private long LAST_TIME = 0;

    protected void setTransparent() {
        _mTintManager.setStatusBarTintResource(android.R.color.transparent);
    }

    /**
     * Makes the toolbar the action bar, hides its title and shows the back drawable as the up
     * button, and a tap on that button reaches onOptionsItemSelected, which finishes the activity.
     * getSupportActionBar is non-null here only because setSupportActionBar ran first.
     */
    public void initBackActivity(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//是否显示默认的标题，false为隐藏标题true为显示标题
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back));
    }

    public abstract void initView();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the fields are set before setTranslucent and before any
        // subclass code that follows super.onCreate uses them.
        ManagerApplication.getInstance().getApiComponent().Inject(this);

        setTranslucent();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

    }

    private void setTranslucent() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older devices skip it and only get the
        // tint manager's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        _mTintManager = new SystemBarTintManager(this);
        _mTintManager.setNavigationBarTintEnabled(true);
        _mTintManager.setStatusBarTintEnabled(true);
        _mTintManager.setStatusBarTintResource(R.color.toolbar_color);

    }

    protected void setTranColor() {
        _mTintManager.setStatusBarTintResource(android.R.color.transparent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the window's other flags
            // as they were; setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes every added Subscription so no callback reaches a destroyed activity;
        // the check skips a composite that is already unsubscribed.
        if (!compositeSubscriptions.isUnsubscribed()) {
            compositeSubscriptions.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // android.R.id.home is the up button shown by initBackActivity; other items fall
            // through to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected Observable<String> getQueryDetailObservable(String queryStr) {
        // Only the subscription moves to the io scheduler, so callers add their own observeOn
        // before touching views.
        return apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(queryStr)).subscribeOn(Schedulers.io());
    }

    /**
     * Stores the login reply's user and school into the given editor, commits it, and opens
     * MainActivity with the reply's modules. Nothing is stored when a key is missing.
     */
    protected void openMain(JSONObject user, SharedPreferences.Editor editor) throws JSONException {
        // Each getString throws JSONException if its key is missing, so the chain stops before
        // commit. The school id has ".0" removed, so "12.0" is stored as "12".
        editor.putString("name", user.getString("UserName"))
                .putString("ProName", user.getString("ProName"))
                .putString("schname", user.getString("SchName"))
                .putString("imgurl", user.getString("imgurl"))
                .putString("userserid", user.getString("UserSerID"))
                .putString("schid", user.getString("SchSerid").replace(".0", ""))
                .commit();
        // pluglist is parsed after the commit, so a missing or malformed list throws with the
        // profile already saved. Gson builds an ArrayList for a List type, which lets the cast
        // below pass.
        List<PluginBean> datas = gson.fromJson(user.getJSONArray("pluglist").toString(), new TypeToken<List<PluginBean>>() {
        }.getType());
        Intent intent = new Intent(this, MainActivity.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList("plugin_data", (ArrayList<? extends Parcelable>) datas);
        intent.putExtras(b);
        startActivity(intent);
        // Finishing removes the calling screen, so pressing back in MainActivity does not return
        // to it.
        finish();
    }

    protected void showToast(String message) {
        ToastUtil.showShort(this, message);
    }

    protected void showDialog(String message) {
        loading = DialogView.createLoadingDialog(this, message, R.style.exitdialog);
        loading.show();
    }

    /**
     * Adding each Subscription to the composite lets onDestroy stop it together with the activity.
     */
    protected void addObservable(Subscription subscription) {
        compositeSubscriptions.add(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LAST_TIME starts at 0, so the first resume always polls. After a poll at time t, a
        // resume at t+4 s is skipped and one at t+12 s polls again. Both fields belong to the
        // instance, so each activity keeps its own throttle.
        if ((System.currentTimeMillis() - LAST_TIME) > WAIT_TIME) {
            LAST_TIME = System.currentTimeMillis();
            addObservable(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getQueryEmergencyStr()))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            // ResultUtils.getResult turns the raw reply into the string that is
                            // parsed below as a JSON array.
                            return ResultUtils.getResult(s);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<String>(BaseActivity.this) {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            try {
                                JSONArray ja = new JSONArray(s);
                                // Only the first element's status is read; an empty array or a
                                // missing status throws JSONException, which is handled as an
                                // emergency.
                                JSONObject jo = ja.getJSONObject(0);
                                String status = jo.getString("status");
                                // Status "1" opens EmergencyActivity unless this already is one.
                                // Any other value except "0" and "null" also goes there through
                                // goEmergencyActivity, which does nothing inside
                                // EmergencyActivity. "0" or "null" closes an open
                                // EmergencyActivity and leaves other screens alone.
                                if ("1".equals(status) && (!(BaseActivity.this instanceof EmergencyActivity))) {
                                    startActivity(new Intent(BaseActivity.this, EmergencyActivity.class));
                                } else if (!("null".equals(status)) && !("0".equals(status))) {
                                    goEmergencyActivity();
                                } else {
                                    if (BaseActivity.this instanceof EmergencyActivity) {
                                        finish();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                goEmergencyActivity();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            //UnknownHostException 时检查网络是否可用
                            if (e instanceof UnknownHostException) {
                                queryNetWork();
                            }
                        }
                    }));
        }
    }

    private void goEmergencyActivity() {
        // The instance check keeps EmergencyActivity from starting another copy of itself.
        if (!(BaseActivity.this instanceof EmergencyActivity)) {
            startActivity(new Intent(BaseActivity.this, EmergencyActivity.class));
        }
    }

    private void queryNetWork() {
        // Utils.isHaveNetWork runs right here on the calling thread, as the argument to just; the
        // schedulers only move the delivery of its value.
        addObservable(Observable.just(Utils.isHaveNetWork())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Boolean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error while delivering the check is also treated as an emergency.
                        goEmergencyActivity();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        //如果有网 进入紧急界面,说明不是网络的原因，而是上传服务器的地址
                        if (aBoolean) {
                            goEmergencyActivity();
                        } else {
                            ToastUtil.showShort(BaseActivity.this, "访问网络失败,建议您切换网络");
                        }
                    }
                }));
    }
}
