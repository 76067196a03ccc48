/*
 * Shows the detail of one daily report passed in by DailyAdapter. onCreate inflates the layout and
 * binds views, then initView sets up the toolbar and calls fillData. fillData parses the JSON
 * "content" extra into a DailyBean on an IO thread. Back on the main thread, it gives the list a
 * DailyChildAdapter of per-type counts plus a summary header. Tapping a count row goes through
 * onItemClick to a ranking or leave list activity, and the Intent flags value selects the list.
 */
package com.elterel.manager.activity.module.daily;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.module.AllRankingActivity;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.elterel.manager.adapter.CalendarViewAdapter;
import com.elterel.manager.bean.CustomDate;
import com.elterel.manager.bean.DailyBean;
import com.elterel.manager.customerview.LoadMoreRecyclerView;
import com.elterel.manager.customerview.calendar.CalendarView;
import com.elterel.manager.customerview.calendar.MonthPager;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyDetailActivity extends BaseActivity implements RecyclerItemClickManager.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv)
    LoadMoreRecyclerView rcv;

    /**
     * 当前选中的日期
     */
    private CustomDate lastClickCustomDate;
    private CalendarViewAdapter<CalendarView> adapter;
    private CalendarView.OnCellCallBack mCallback;
    private CalendarView[] mShowViews;
    private CalendarView[] viewsMonth; // 月view数组
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private static int mMinOffset;
    private static int mInitialOffset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_detail);
        // Views must be bound before initView, which uses toolbar, tvTitle and rcv.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        // This title is replaced by the report date once fillData's subscription delivers.
        tvTitle.setText("铃铛日报");
        setViewPager();
        fillData();
    }

    private void setViewPager() {
    }

    private void fillData() {
        //访问总量、活跃度、家长点赞数/评论数、总点赞/评论数
        compositeSubscriptions.add(Observable.just(getIntent().getExtras().getString("content"))
                        .subscribeOn(Schedulers.io())
                        .map(json->{
                            // This runs on the IO scheduler. Malformed JSON makes Gson throw here;
                            // the error goes to the error callback below and is only logged.
                            DailyBean data = gson.fromJson(json, DailyBean.class);
                            List<DailyBean> datas = new ArrayList<DailyBean>();
                            datas.add(data);
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas->{
                            if (datas.size() > 0) {
                                final DailyBean data = datas.get(0);
                                final StringBuilder sb = new StringBuilder();
                                sb.append("访问总量 "+data.getFwcon()+"次, 访问人数"+data.getUseNum()+"人");
                                sb.append("\n");
                                // Uses the same rounding as the list row, so a strper of "37.6"
                                // shows as 38%.
                                sb.append("用户活跃率 "+Math.round(Double.valueOf(data.getStrper()))+"%");
                                sb.append("\n");
                                sb.append("家长点赞"+data.getFampracon()+"次, 评论"+data.getFamrecon()+"次");
                                sb.append("\n");
                                sb.append("总点赞"+data.getUserpracon()+"次, 评论"+data.getUserRecon()+"次");
                                DailyChildAdapter adapter = new DailyChildAdapter(data);
                                // The listener is set before setAdapter so that it is present when
                                // the adapter creates its rows.
                                adapter.setOnItemClickListener(this);
                                rcv.setAdapter(adapter);
                                tvTitle.setText(DateUtil.dateStrToDateStr("yyyy-MM-dd HH:mm:ss",
                                        "yyyy-MM-dd", data.getEdittime()));
                                LayoutInflater inflater = LayoutInflater.from(this);
                                // The header shows the multi-line summary built above, one
                                // statistic per line, above the count rows.
                                View headView = inflater.inflate(R.layout.daily_detail_head, null);
                                TextView tvSchName = (TextView) headView.findViewById(R.id.tv_sch_name);
                                TextView tvContent = (TextView) headView.findViewById(R.id.tv_content);
                                TextView tv = (TextView) headView.findViewById(R.id.tv);
                                tvContent.setText(sb);
                                tvSchName.setText("铃铛数据汇总");
                                tv.setText("访问情况汇总");
                                rcv.addHeadView(headView);
                            }
                        },
                        throwable -> {
                            // Parse and display errors are only logged, so the screen keeps the
                            // title from initView and shows no rows.
                            KLog.e(throwable.toString());
                        })
        );
    }

    @Override
    public void initEvent() {

    }

    /**
     * Animates child toward vertical coordinate y over duration milliseconds. The Scroller starts
     * from rcv's top. Each animation frame moves child by the gap between the scroller's current Y
     * and child's top, then tells the CoordinatorLayout so dependent views follow. It reposts
     * itself until the scroller finishes. For example, an rcv top of 100 and a y of 300 give a
     * 200-pixel scroll.
     */
    private void scrollToYCoordinate(final CoordinatorLayout parent, final RecyclerView child, int y, int duration) {
        final Scroller scroller = new Scroller(parent.getContext());
        scroller.startScroll(0, rcv.getTop(), 0, y - rcv.getTop(), duration);
        ViewCompat.postOnAnimation(child, new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    int delta = scroller.getCurrY() - child.getTop();
                    child.offsetTopAndBottom(delta);
                    parent.dispatchDependentViewsChanged(child);
                    ViewCompat.postOnAnimation(child, this);
                }
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // AllRankingActivity is the default target; a position outside 1 through 6 starts it with
        // flags left at 0.
        Intent intent = new Intent(this, AllRankingActivity.class);
        // the flags value tells the target activity which list to show
        switch (position){
            case 1:
                intent.setFlags(0);
                break;
            case 2:
                intent.setFlags(2);
                break;
            case 3:
                intent.setFlags(1);
                break;
            case 4:
                intent.setFlags(3);
                break;
            case 5:
                // Position 5, the leave count row, opens a different activity instead of the
                // ranking screen.
                intent = new Intent(this, AllSimpleRcvActivity.class);
                intent.setFlags(1);
                break;
            case 6:
                intent.setFlags(4);
                break;
        }
        startActivity(intent);
    }
}
