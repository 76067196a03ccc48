/*
 * Shows visit and user counts for the stored schid, loaded from StatisticsHandler.ashx. A
 * segmented control offers three periods with values "1", "2" and "3". Each selection calls query
 * with that value and shows the bottom panel only for "1". initView also runs query("1") so the
 * first period appears on opening. query parses the reply into a CountBean and writes each count
 * into its text view on the main thread.
 */
package com.elterel.manager.activity.module.statistic;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.bean.CountBean;
import com.elterel.manager.customerview.AndroidSegmentedControlView;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.elterel.manager.utils.StringUtil;
import com.socks.library.KLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatisticActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.seg)
    AndroidSegmentedControlView seg;
    @Bind(R.id.tv_come)
    TextView tvCome;
    @Bind(R.id.tv_live_user)
    TextView tvLiveUser;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_parent)
    TextView tvParent;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_percentage)
    TextView tvPercentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.statistics));
        initBackActivity(toolbar);
        // Failures while setting up the segmented control are only printed, so the screen still
        // opens and the query below still runs.
        try {
            seg.setItems(new String[]{getString(R.string.come_today), getString(R.string.come_week), getString(R.string.come_all)},
                    new String[]{"1", "2", "3"});
            // Selects the first segment, which matches the query("1") issued at the end of
            // initView.
            seg.setDefaultSelection(0);
            seg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {
                    // A value outside "1" to "3" matches no case and does nothing.
                    switch (value) {
                        case "1":
                            query("1");
                            // llBottom is visible only for value "1"; "2" and "3" hide it.
                            llBottom.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            query("2");
                            llBottom.setVisibility(View.GONE);
                            break;
                        case "3":
                            query("3");
                            llBottom.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the first load happens even if the control setup threw.
        query("1");
    }

    @Override
    public void initEvent() {

    }

    /**
     * type is the segment value. The subscription joins compositeSubscriptions. Each reply
     * overwrites all six views, so when several queries are in flight, the one that finishes last
     * decides what is shown. Request or parsing failures are only logged through KLog, and the
     * views keep their previous text.
     */
    private void query(String type) {
        compositeSubscriptions.add(apiService.requestByNoAdminName("StatisticsHandler.ashx",
                RequestBodyUtil.getStringBody(ParameterUtil.getStatisticsStr(
                        sharedPreferences.getString("schid", ""), type)))
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .map(s -> gson.fromJson(s, CountBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // Each count passes through StringUtil.NullToZero before it is shown.
                            String pvCount = StringUtil.NullToZero(data.getPvnum());
                            String uvCount = StringUtil.NullToZero(data.getUvnum());
                            String teaCount = StringUtil.NullToZero(data.getTeanum());
                            String famCount = StringUtil.NullToZero(data.getFamnum());
                            String allCount = StringUtil.NullToZero(data.getAllnum());
                            String percentage = StringUtil.NullToZero(data.getHynum());
                            tvCome.setText(pvCount);
                            tvLiveUser.setText(uvCount);
                            tvTeacher.setText(teaCount);
                            tvParent.setText(famCount);
                            tvAll.setText(allCount);
                            // The percentage gets a "%" suffix; for example, "35" is shown as
                            // "35%".
                            tvPercentage.setText(percentage + "%");
                        }, throwable -> KLog.e(throwable.toString())));
    }
}
