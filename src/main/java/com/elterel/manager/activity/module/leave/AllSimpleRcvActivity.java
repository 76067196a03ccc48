/*
 * Shows one list screen whose mode comes from the launching Intent's flags number. The modes are a
 * per-class attendance, leave or question list, or a drill-down into one class or one student.
 * initView sets the title for the mode and calls getData, which picks one of four request methods.
 * Each request is an Rx chain that fetches on an io thread, parses JSON into beans and then, on
 * the main thread, swaps the RecyclerView adapter and toggles the empty view. Row clicks restart
 * this same activity with a deeper mode and with school and class ids in the extras (0 to 5 to 9,
 * 1 to 6, 3 to 8). flag and adapter are shared state, and onItemClick casts adapter according to
 * flag.
 */
package com.elterel.manager.activity.module.leave;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.module.attendance.OneAttendanceAdapter;
import com.elterel.manager.activity.module.attendance.TodayAttendanceAdapter;
import com.elterel.manager.activity.module.classwork.ClassWorkStatisticsAdapter;
import com.elterel.manager.bean.AttendanceBean;
import com.elterel.manager.bean.ClassBean;
import com.elterel.manager.bean.LeaveBean;
import com.elterel.manager.customerview.LoadMoreRecyclerView;
import com.elterel.manager.utils.DefaultSubscriber;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.elterel.manager.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考勤列表，请假统计
 */
public class AllSimpleRcvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerItemClickManager.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rcv)
    LoadMoreRecyclerView rcv;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.ll_loading_failed)
    LinearLayout llLoadingFailed;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_loading_empty)
    LinearLayout llLoadingEmpty;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Holds the adapter set by query, queryAttendanceDetail or queryLeaveDetail. onItemClick casts
     * it by flag, so its class has to match the current mode.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Holds the mode number. It selects the title, the request and the target of a click.
     */
    private int flag;
    /**
     * Hold the school and class ids that queryDetail copies from the extras on each load.
     */
    private String sch, cla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_attendance);
        // Fills the @Bind fields, which has to happen before initView uses any of them.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        swipeRefresh.setColorSchemeResources(R.color.toolbar_color, R.color.toolbar_color_transparent);
        // Reads the int that onItemClick set with setFlags, for example 5 for attendance detail. A
        // launch without flags gives 0, the attendance list.
        flag = getIntent().getFlags();
        // Turns pagination off, so each request returns the whole list in one response.
        rcv.setCanLoadMore(false);//关闭自动加载更多
        // Any mode without a case here keeps the title from the layout.
        switch (flag) {
            case 0:
                tvTitle.setText(getString(R.string.attendance));
                break;
            case 1:
                tvTitle.setText(getString(R.string.leave));
                break;
            case 3:
                tvTitle.setText(getString(R.string.question_find));
                break;
            case 5://考勤详情
                tvTitle.setText(getString(R.string.attendance_detail));
                break;
            case 6://请假详情
                tvTitle.setText(getString(R.string.leave_detail));
                break;
            case 9:
                tvTitle.setText(getString(R.string.attendance_record));
                break;
        }
        // Starts the first load as soon as the views are ready.
        getData();
    }

    /**
     * Also the refresh handler. Modes 0, 1 and 3 fetch a per-class list for the school id saved in
     * preferences, or "" when none is saved. Modes 5 and 6 fetch one class's detail, mode 9 one
     * student's records. Other modes request nothing here.
     */
    private void getData() {
        switch (flag) {
            case 0:
                query(ParameterUtil.getAllAttendance(sharedPreferences.getString("schid", "")));
                break;
            case 1:
                query(ParameterUtil.getAllLeaveStr(sharedPreferences.getString("schid", "")));
                break;
            case 3:
                query(ParameterUtil.getAllQuestionFindStr(sharedPreferences.getString("schid", "")));
                break;
            case 5:
                queryDetail(5);
                break;
            case 6:
                queryDetail(6);
                break;
            case 9:
                queryDetail(9);
                break;
        }
    }

    /**
     * The parameter hides the field of the same name but carries the same value. The extras are
     * read again on every refresh. The launching Intent must carry sch and cla, plus stuserid for
     * mode 9, as onItemClick puts them.
     */
    private void queryDetail(int flag) {
        sch = getIntent().getExtras().getString("sch");
        cla = getIntent().getExtras().getString("cla");
        switch (flag) {
            case 5:
                queryAttendanceDetail(ParameterUtil.getToadyAttendanceStr(sch, cla));
                break;
            case 6:
                queryLeaveDetail(ParameterUtil.getAllLeaveDetailStr(sch, cla));
                break;
            case 9:
                // The stuserid comes from the row clicked in mode 5.
                queryOneAttendanceDetail(ParameterUtil.getOneAttendanceStr(getIntent().getExtras().getString("stuserid"), sch, cla));
                break;
        }
    }

    /**
     * Expects the result to be an object whose "post" array holds, in its first element, a "List"
     * array of attendance rows. A JSONException, for example when "post" is missing, yields an
     * empty list, so the screen shows the empty view instead of taking the error path.
     */
    private void queryAttendanceDetail(String queryStr) {
        // subscribeOn keeps the network call and the parsing off the main thread. observeOn
        // further down brings the result back to the UI thread.
        Subscription subscription = apiService.requestByNoAdminName("schwebappapi.ashx", RequestBodyUtil.getStringBody(queryStr))
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .map(json -> {
                    List<AttendanceBean> datas;
                    try {
                        JSONObject obj = new JSONObject(json);
                        JSONArray postArray = obj.getJSONArray("post");
                        JSONArray jArray = postArray.getJSONObject(0).getJSONArray("List");
                        // Gson parse failures are not caught here, so they reach onError rather
                        // than the empty-list branch.
                        datas = gson.fromJson(jArray.toString(), new TypeToken<List<AttendanceBean>>() {
                        }.getType());
                        return datas;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        datas = new ArrayList<>();
                        return datas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AttendanceBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // After the shared error handling runs, the empty view is shown so the
                        // screen is not left blank.
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<AttendanceBean> datas) {
                        super.onNext(datas);
                        // A non-empty list gets a new adapter with this activity as click
                        // listener, and a tap on a row then opens mode 9 for that student.
                        if (datas.size() > 0) {
                            llLoadingEmpty.setVisibility(View.GONE);
                            adapter = new TodayAttendanceAdapter(datas);
                            ((TodayAttendanceAdapter) adapter).setOnItemClickListener(AllSimpleRcvActivity.this);
                            rcv.setAdapter(adapter);
                        } else {
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                });

        // The subscription is added to the BaseActivity collection, alongside every other request
        // from this screen.
        compositeSubscriptions.add(subscription);
    }

    /**
     * Here the result itself is a JSON array of leave rows, with no "post" wrapper. No click
     * listener is set, so leave rows do not open another screen.
     */
    private void queryLeaveDetail(String queryStr) {
        Subscription subscription = getQueryDetailObservable(queryStr)
                .map(s -> ResultUtils.getResult(s))
                .map(json -> {
                    List<LeaveBean> datas = gson.fromJson(json, new TypeToken<List<LeaveBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<LeaveBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<LeaveBean> datas) {
                        super.onNext(datas);
                        if (datas.size() > 0) {
                            llLoadingEmpty.setVisibility(View.GONE);
                            adapter = new TodayLeaveAdapter(datas);
                            rcv.setAdapter(adapter);
                        } else {
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                });

        compositeSubscriptions.add(subscription);
    }

    /**
     * Turns a student's attendance rows into four counts: late, left early, on leave and truant. A
     * field counts only when it equals the string "1", so null or "0" is skipped. For example,
     * rows with islate "1", "0" and "1" give a late count of 2.
     */
    private void queryOneAttendanceDetail(String queryStr) {
        Subscription subscription = apiService.requestByNoAdminName("schwebappapi.ashx", RequestBodyUtil.getStringBody(queryStr))
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .map(json -> {
                    List<AttendanceBean> datas = gson.fromJson(json, new TypeToken<List<AttendanceBean>>() {
                    }.getType());
                    return datas;
                })
                .map(datas -> {
                    int lateNum = 0, leaveEalyNum = 0, leaveNum = 0, cuttingNum = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if ("1".equals(datas.get(i).getIslate())) {
                            lateNum++;
                        }
                        if ("1".equals(datas.get(i).getIsleaveearly())) {
                            leaveEalyNum++;
                        }
                        if ("1".equals(datas.get(i).getIsleave())) {
                            leaveNum++;
                        }
                        if ("1".equals(datas.get(i).getTruancy())) {
                            cuttingNum++;
                        }


                    }
                    // The order of this array is the order OneAttendanceAdapter receives: late,
                    // left early, leave, truancy.
                    return new String[]{lateNum + "", leaveEalyNum + "", leaveNum + "", cuttingNum + ""};
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String[]>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(String[] results) {
                        super.onNext(results);
                        // results always has four entries, so the empty view is hidden even when
                        // every count is 0.
                        llLoadingEmpty.setVisibility(View.GONE);
                        OneAttendanceAdapter attendanceAdapter = new OneAttendanceAdapter(results);
                        // The adapter field is left unchanged, and onItemClick has no case for
                        // mode 9.
                        rcv.setAdapter(attendanceAdapter);

                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                });
        compositeSubscriptions.add(subscription);
    }

    @Override
    public void initEvent() {
        // A pull-to-refresh calls onRefresh, which reruns getData for the current mode.
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Loads the per-class list for modes 0, 1 and 3, and passes flag on to
     * ClassWorkStatisticsAdapter together with the rows.
     */
    private void query(String queryStr) {
        Subscription subscription = getQueryDetailObservable(queryStr)
                .map(s -> ResultUtils.getResult(s))
                .map(json -> {
                    List<ClassBean> datas = gson.fromJson(json, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ClassBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<ClassBean> datas) {
                        super.onNext(datas);
                        if (datas.size() > 0) {
                            llLoadingEmpty.setVisibility(View.GONE);
                            adapter = new ClassWorkStatisticsAdapter(datas, flag);
                            ((ClassWorkStatisticsAdapter) adapter).setListener(AllSimpleRcvActivity.this);
                            rcv.setAdapter(adapter);
                        } else {
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                });
        compositeSubscriptions.add(subscription);

    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Called from stopRefresh in all four requests, so one place ends both progress indicators.
     */
    private void stopLoading() {
        llLoading.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * position indexes the current adapter's getDatas list. Modes 0, 1, 2 and 3 cast to
     * ClassWorkStatisticsAdapter, and mode 5 casts to TodayAttendanceAdapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (flag) {
            case 3:
                bundle.putString("sch", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getSchserid());
                bundle.putString("cla", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getClassid());
                intent = new Intent(this, AllSimpleRcvActivity.class);
                // Mode 3 opens mode 8 with the school and class ids of the clicked class.
                intent.setFlags(8);
                break;
            case 0:
                // getIsatten is parsed as an int. "0" shows a toast and opens nothing, while "3"
                // opens mode 5 for that class. A non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                int isAtten = Integer.valueOf(((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getIsatten());
                if (isAtten > 0) {
                    intent = new Intent(this, AllSimpleRcvActivity.class);
                    intent.setFlags(5);
                    bundle.putString("sch", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getSchserid());
                    bundle.putString("cla", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getClassid());
                } else {
                    ToastUtil.showShort(this, "暂时没有考勤");
                }
                break;
            case 5:
                bundle.putString("stuserid", ((TodayAttendanceAdapter) adapter).getDatas().get(position).getStuserid());
                bundle.putString("sch", ((TodayAttendanceAdapter) adapter).getDatas().get(position).getSchserid());
                bundle.putString("cla", ((TodayAttendanceAdapter) adapter).getDatas().get(position).getClassid());
                intent = new Intent(this, AllSimpleRcvActivity.class);
                // Mode 5 opens mode 9 for one student and passes stuserid together with that
                // student's school and class.
                intent.setFlags(9);
                break;
            case 1:
                bundle.putString("sch", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getSchserid());
                bundle.putString("cla", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getClassid());
                intent = new Intent(this, AllSimpleRcvActivity.class);
                // Mode 1 opens mode 6, the leave detail, for the clicked class.
                intent.setFlags(6);
                break;
            case 2:
                bundle.putString("sch", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getSchserid());
                bundle.putString("cla", ((ClassWorkStatisticsAdapter) adapter).getDatas().get(position).getClassid());
                intent = new Intent(this, AllSimpleRcvActivity.class);
                intent.setFlags(7);
                break;
        }
        // intent stays null when a class has no attendance and in modes without a case, so nothing
        // starts.
        if (intent != null) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
