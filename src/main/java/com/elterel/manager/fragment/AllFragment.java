/*
 * Shows one statistics list, chosen by the type and position arguments, in a load-more
 * RecyclerView filled from server replies. getInstance stores the arguments. onCreateView binds
 * the views, reads the arguments in initView and calls lazyLoad, which resets page to 1 and lets
 * queryData pick a query. Each query parses its JSON reply with gson into bean lists, moves to the
 * main thread and installs an adapter; most queries show the empty layout when the reply is empty
 * or fails. The paged growth and homework queries keep the adapter field across replies and append
 * pages. The load-more listener, those replies and loadFailed all share the page field.
 */
package com.elterel.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.module.AllRankingActivity;
import com.elterel.manager.activity.module.classwork.ClassWorkStatisticsAdapter;
import com.elterel.manager.activity.module.daily.DailyChildAdapter;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.elterel.manager.activity.module.statistic.StudentGrowthStatisticsAdapter;
import com.elterel.manager.activity.module.statistic.TeacherWorkStatisticsAdapter;
import com.elterel.manager.application.Constants;
import com.elterel.manager.bean.ClassBean;
import com.elterel.manager.bean.DailyBean;
import com.elterel.manager.bean.GrowthStudentBean;
import com.elterel.manager.bean.TeacherBean;
import com.elterel.manager.customerview.LoadMoreRecyclerView;
import com.elterel.manager.utils.DefaultSubscriber;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 按 type 和 position 加载的统计列表
 */

public class AllFragment extends LazyFragment {

    /**
     * Filled by AllFragment$$ViewBinder and set back to null by its unbind from onDestroyView, as
     * are the four fields below.
     */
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
    /**
     * position and type come from the arguments in initView. queryData branches on type, and
     * several queries branch on whether position is 1, choosing between ClassBean rows and
     * per-teacher or per-student rows.
     */
    private int position;
    private int type;
    /**
     * Set once the views are bound in onCreateView; lazyLoad returns early while it is false.
     */
    private boolean isPrepare = false;
    /**
     * The paged queries create this adapter on their first non-empty reply and afterwards only
     * call setDatas on it. querySurvey and queryHomework(String) replace it on each reply. The
     * other queries install a local adapter and leave this field as it was.
     */
    private RecyclerView.Adapter adapter;
    /**
     * This is 1-based. lazyLoad sets it back to 1, load-more raises it and a failed load-more
     * lowers it again. Only the paged growth and homework queries send it to the server.
     */
    private int page = 1;
    /**
     * Passed to ClassWorkStatisticsAdapter in place of type by the class-level lists of
     * queryClassWork, queryGrowth(), queryNotice and queryHonor.
     */
    private int NoticeNormal = 13;

    /**
     * Read from the "apiurl" argument, keeping this initial value when the argument is missing.
     * Only the requests built with application.createNameObservable use it.
     */
    private String apiUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all, container, false);
        // Binding must come before initView, which configures rcv. isPrepare is set before
        // lazyLoad so that this first call can pass the prepared check; it still returns early
        // unless isVisible holds.
        ButterKnife.bind(this, v);
        initView();
        initEvent();
        isPrepare = true;
        lazyLoad();
        return v;
    }

    /**
     * Stores the three values under the keys that initView reads back, so the keys must match on
     * both sides.
     */
    public static AllFragment getInstance(int position, int type, String apiurl) {
        AllFragment f = new AllFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("type", type);
        b.putString("apiurl", apiurl);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepare) {
            return;
        }
        // Each reload restarts paging. A paged query then asks for page 1 and, on an existing
        // adapter, replaces the rows through setDatas(1, ...) and re-arms load-more with
        // setCanLoadMore.
        page = 1;
        queryData();
    }

    private void queryData() {
        // type picks the query; a value outside 0 to 6 starts no request and leaves the loading
        // layout as it is. The load-more listener also calls this, so a non-paged type would
        // repeat its whole request.
        switch (type) {
            case 0:
                queryClassWork();
                break;
            case 1:
                queryNotice();
                break;
            case 2:
                queryHonor();
                break;
            case 3:
                // Position 1 lists class growth in one request; any other position pages through
                // student growth with the current page.
                if (position == 1) {
                    queryGrowth();
                } else {
                    queryGrowth(page);
                }
                break;
            case 4:
                if (position == 1) {
                    // Position 1 fetches homework totals in one request; any other position pages
                    // through teacher homework rows.
                    queryHomework(ParameterUtil.getAllHomeWorkStatisticsStr(sharedPreferences.getString("schid", "")));
                } else {
                    queryHomework(page);
                }
                break;
            case 5:
                querySurvey(ParameterUtil.getAllQuestionFindStr(sharedPreferences.getString("schid", "")));
                break;
            case 6:
                queryDaily();
                break;

        }
    }

    /**
     * 每日数据
     */
    private void queryDaily() {

        // Sends the daily parameter string through apiService and parses the raw reply straight
        // into DailyBean rows, without the ResultUtils.getResult step the other queries use.
        compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getDailyStr(sharedPreferences.getString("schid", ""))))
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // The anonymous TypeToken subclass keeps List<DailyBean> as the generic type
                    // gson needs to build beans rather than untyped maps.
                    List<DailyBean> datas = gson.fromJson(s, new TypeToken<List<DailyBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<DailyBean>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<DailyBean> datas) {
                        super.onNext(datas);
                        // Only the first bean is used. An empty list installs no adapter and
                        // leaves the empty layout hidden.
                        if (datas.size() > 0) {
                            DailyBean data = datas.get(0);
                            StringBuilder sb = new StringBuilder();
                            sb.append("昨日访问总量 " + data.getFwcon() + "次, 访问人数" + data.getUseNum() + "人");
                            sb.append("\n");
                            // strper is parsed as a double and rounded to the nearest whole
                            // percent, e.g. "37.6" shows as 38%. Text that is not a number makes
                            // Double.valueOf throw here.
                            sb.append("昨日用户活跃率 " + Math.round(Double.valueOf(data.getStrper())) + "%");
                            sb.append("\n");
                            sb.append("昨日家长点赞" + data.getFampracon() + "次, 评论" + data.getFamRecon() + "次");
                            sb.append("\n");
                            sb.append("昨日总点赞" + data.getUserpracon() + "次, 评论" + data.getUserRecon() + "次");
                            DailyChildAdapter adapter = new DailyChildAdapter(data);
                            adapter.setOnItemClickListener(new RecyclerItemClickManager.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent(getActivity(), AllRankingActivity.class);
                                    // Rows 1 to 6 each set a flag value for the next screen, and
                                    // row 5 also swaps the target to AllSimpleRcvActivity. Any
                                    // other position starts AllRankingActivity with the flags a
                                    // new Intent has.
                                    switch (position) {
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
                                            intent = new Intent(getActivity(), AllSimpleRcvActivity.class);
                                            intent.setFlags(1);
                                            break;
                                        case 6:
                                            intent.setFlags(4);
                                            break;
                                    }
                                    startActivity(intent);
                                }
                            });
                            rcv.setAdapter(adapter);
                            // The header is inflated without a parent, with its today row hidden.
                            // It shows the four summary lines built above under a fixed title.
                            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.daily_detail_head, null);
                            TextView tvSchName = (TextView) headView.findViewById(R.id.tv_sch_name);
                            TextView tvContent = (TextView) headView.findViewById(R.id.tv_content);
                            LinearLayout llToday = (LinearLayout) headView.findViewById(R.id.ll_today);
                            llToday.setVisibility(View.GONE);
                            tvContent.setText(sb);
                            tvSchName.setText("今日铃铛数据汇总");
                            rcv.addHeadView(headView);
                        }
                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                }));
    }

    /**
     * 调查统计
     */
    private void querySurvey(String str) {
        // Built on getQueryDetailObservable with the survey parameter string.
        // ResultUtils.getResult extracts the payload before gson parses the ClassBean rows. The
        // adapter is stored in the field and given type, which is 5 on this path.
        compositeSubscriptions.add(getQueryDetailObservable(str)
                .map(o -> ResultUtils.getResult(o))
                .map(s -> {
                    List<ClassBean> datas = gson.fromJson(s, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ClassBean>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<ClassBean> datas) {
                        super.onNext(datas);
                        if (datas.size() > 0) {
                            adapter = new ClassWorkStatisticsAdapter(datas, type);
                            rcv.setAdapter(adapter);
                        } else {
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                }));

    }

    /**
     * 作业统计
     */
    private void queryHomework(String str) {
        // Same flow as querySurvey with the homework totals string. It is reached only for type 4
        // at position 1, so the adapter receives 4.
        compositeSubscriptions.add(getQueryDetailObservable(str)
                .map(o -> ResultUtils.getResult(o))
                .map(s -> {
                    List<ClassBean> datas = gson.fromJson(s, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ClassBean>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llLoadingEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<ClassBean> datas) {
                        super.onNext(datas);
                        if (datas.size() > 0) {
                            adapter = new ClassWorkStatisticsAdapter(datas, type);
                            rcv.setAdapter(adapter);
                        } else {
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void stopRefresh() {
                        stopLoading();
                    }
                }));
    }

    /**
     * 老师作业
     */
    private void queryHomework(int page) {

        // page is sent as decimal text. The parameter shadows the field, so the callbacks below
        // see the page this request was made for, even if load-more changes the field meanwhile.
        compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getTeacherHomeworkStatisticStr(sharedPreferences.getString("schid", ""), "" + page)))
                .subscribeOn(Schedulers.io())
                .map(o -> ResultUtils.getResult(o))
                .map(s -> {
                    List<TeacherBean> datas = gson.fromJson(s, new TypeToken<List<TeacherBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                                    // Runs on the main thread. The loading layout is hidden before
                                    // branching so that it also goes away on an empty reply.
                                    llLoading.setVisibility(View.GONE);
                                    if (datas.size() > 0) {
                                        // A null field marks the first reply since the view was
                                        // created, so the adapter is built and installed. Later
                                        // replies hand their page to setDatas. A page 1 reply from
                                        // a reload re-arms load-more, while a later page closes
                                        // the pending load-more.
                                        if (adapter == null) {
                                            adapter = new TeacherWorkStatisticsAdapter(datas, getActivity());
                                            rcv.setAdapter(adapter);
                                            // canLoadMore turns load-more off when a reply is
                                            // shorter than a full page, i.e. holds fewer rows than
                                            // Constants.PAGESIZE.
                                            rcv.setCanLoadMore(canLoadMore(datas.size()));
                                        } else {
                                            ((TeacherWorkStatisticsAdapter) adapter).setDatas(page, datas);
                                            if (page == 1) {
                                                rcv.setCanLoadMore(canLoadMore(datas.size()));
                                            } else {
                                                rcv.notifyLoadMoreFinish(canLoadMore(datas.size()));
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        loadEmpty(page);
                                    }
                                },
                        throwable -> {
                            // On failure the loading layout is hidden and loadFailed rolls page
                            // back, so the same page is fetched again on the next load-more.
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            KLog.e(throwable.toString());
                        }));
    }

    @Override
    protected void initView() {
        // Load-more starts off, and only the paged queries turn it on, so lists fetched in one
        // request start without it.
        rcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcv.setCanLoadMore(false);
        // getArguments must be set, as getInstance does; without it this line throws a
        // NullPointerException.
        position = getArguments().getInt("position");
        type = getArguments().getInt("type");
        apiUrl = getArguments().getString("apiurl", apiUrl);
    }

    @Override
    protected void initEvent() {
        rcv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field is raised before queryData so the paged query asks for the next page;
                // loadFailed lowers it again if that page fails. Example: after page 1, reaching
                // the end of the list requests page 2.
                page++;
                queryData();
            }
        });
    }

    /**
     * 班级作业
     */
    private void queryClassWork() {
        // Position 1 fetches class-level ClassBean rows and other positions fetch per-teacher
        // TeacherBean rows, both through application.createNameObservable with apiUrl.
        if (position == 1) {
            compositeSubscriptions.add(application.createNameObservable(apiUrl, "adminwebapppi.ashx", ParameterUtil.getClassWorkStatisticStr(sharedPreferences.getString("schid", "")))
                    .map(o -> ResultUtils.getResult(o))
                    .map(s -> {
                        List<ClassBean> datas = gson.fromJson(s, new TypeToken<List<ClassBean>>() {
                        }.getType());
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                                        llLoading.setVisibility(View.GONE);
                                        if (datas.size() > 0) {
                                            // This local adapter shadows the field, so the adapter
                                            // field is left as it was.
                                            ClassWorkStatisticsAdapter adapter = new ClassWorkStatisticsAdapter(datas, NoticeNormal);
                                            rcv.setAdapter(adapter);
                                        } else {
                                            llLoadingEmpty.setVisibility(View.VISIBLE);
                                        }
                                    },
                            throwable -> {
                                llLoading.setVisibility(View.GONE);
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                                KLog.e(throwable.toString());
                            }));
        } else {
            compositeSubscriptions.add(application.createNameObservable(apiUrl, "adminwebapppi.ashx", ParameterUtil.getPersonalWorkStatisticStr(sharedPreferences.getString("schid", "")))
                    .subscribeOn(Schedulers.io())
                    .map(o -> ResultUtils.getResult(o))
                    .map(s -> {
                        List<TeacherBean> datas = gson.fromJson(s, new TypeToken<List<TeacherBean>>() {
                        }.getType());
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                                        llLoading.setVisibility(View.GONE);
                                        if (datas.size() > 0) {
                                            TeacherWorkStatisticsAdapter adapter = new TeacherWorkStatisticsAdapter(datas, getActivity());
                                            rcv.setAdapter(adapter);
                                        } else {
                                            llLoadingEmpty.setVisibility(View.VISIBLE);
                                        }
                                    },
                            throwable -> {
                                llLoading.setVisibility(View.GONE);
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                                KLog.e(throwable.toString());
                            }));
        }

    }

    /**
     * 学生成长
     */
    private void queryGrowth(int page) {
        // Load-more is enabled before the request and narrowed by canLoadMore once a reply
        // arrives. The page parameter shadows the field, as in queryHomework(int).
        rcv.setCanLoadMore(true);
        compositeSubscriptions.add(application.createNameObservable(apiUrl, "adminwebapppi.ashx", ParameterUtil.getAllStudentGrowthStatisticStr(sharedPreferences.getString("schid", ""), "" + page))
                .map(o -> ResultUtils.getResult(o))
                .map(s -> {
                    List<GrowthStudentBean> datas = gson.fromJson(s, new TypeToken<List<GrowthStudentBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                                    llLoading.setVisibility(View.GONE);
                                    if (datas.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new StudentGrowthStatisticsAdapter(datas, getActivity());
                                            rcv.setAdapter(adapter);
                                            rcv.setCanLoadMore(canLoadMore(datas.size()));
                                        } else {
                                            ((StudentGrowthStatisticsAdapter) adapter).setDatas(page, datas);
                                            if (page == 1) {
                                                rcv.setCanLoadMore(canLoadMore(datas.size()));
                                            } else {
                                                rcv.notifyLoadMoreFinish(canLoadMore(datas.size()));
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        loadEmpty(page);
                                    }
                                },
                        throwable -> {
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            KLog.e(throwable.toString());
                        }));
    }

    /**
     * An empty first page shows the empty view; an empty later page ends load-more.
     */
    private void loadEmpty(int page) {
        // Example: page 3 returning no rows closes load-more with false and keeps pages 1 and 2 in
        // the list.
        if (page > 1) {
            rcv.notifyLoadMoreFinish(false);
        } else {
            llLoadingEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed first page shows the empty view. A failed later page ends load-more and is asked
     * for again by the next one.
     */
    private void loadFailed(int page) {
        // Example: page 3 fails, so the field becomes 2 and load-more stays enabled; the next
        // load-more raises it back to 3 and retries. A page 1 failure has nothing to roll back.
        if (page > 1) {
            this.page = page - 1;
            rcv.notifyLoadMoreFinish(true);
        } else {
            llLoadingEmpty.setVisibility(View.VISIBLE);
        }
    }

    private boolean canLoadMore(int size) {
        // A full page, holding at least Constants.PAGESIZE rows, keeps paging on and a shorter
        // page ends it. When the last page is exactly full, one more request follows, comes back
        // empty and reaches loadEmpty.
        return size >= Constants.PAGESIZE;
    }

    /**
     * 班级成长
     */
    private void queryGrowth() {
        // Class growth comes in one request. Its rows go to a local ClassWorkStatisticsAdapter
        // with NoticeNormal, and no paging is involved.
        compositeSubscriptions.add(application.createNameObservable(apiUrl, "adminwebapppi.ashx", ParameterUtil.getClassGrowthStatisticStr(sharedPreferences.getString("schid", "")))
                .map(o -> ResultUtils.getResult(o))
                .map(s -> {
                    List<ClassBean> datas = gson.fromJson(s, new TypeToken<List<ClassBean>>() {
                    }.getType());
                    return datas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                                    llLoading.setVisibility(View.GONE);
                                    if (datas.size() > 0) {
                                        ClassWorkStatisticsAdapter adapter = new ClassWorkStatisticsAdapter(datas, NoticeNormal);
                                        rcv.setAdapter(adapter);
                                    } else {
                                        llLoadingEmpty.setVisibility(View.VISIBLE);
                                    }
                                },
                        throwable -> {
                            llLoading.setVisibility(View.GONE);
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                            KLog.e(throwable.toString());
                        }));
    }

    /**
     * 公告统计
     */
    private void queryNotice() {
        // Position 1 lists ClassBean rows from the class notice string and other positions list
        // TeacherBean rows from the teacher string. Both go through apiService.requestByName with
        // subscribeOn(Schedulers.io()) and install local adapters.
        if (position == 1) {
            compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getClassNoticeStatisticStr(sharedPreferences.getString("schid", ""))))
                    .subscribeOn(Schedulers.io())
                    .map(o -> ResultUtils.getResult(o))
                    .map(s -> {
                        List<ClassBean> datas = gson.fromJson(s, new TypeToken<List<ClassBean>>() {
                        }.getType());
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                                        llLoading.setVisibility(View.GONE);
                                        if (datas.size() > 0) {
                                            ClassWorkStatisticsAdapter adapter = new ClassWorkStatisticsAdapter(datas, NoticeNormal);
                                            rcv.setAdapter(adapter);
                                        } else {
                                            llLoadingEmpty.setVisibility(View.VISIBLE);
                                        }
                                    },
                            throwable -> {
                                llLoading.setVisibility(View.GONE);
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                                KLog.e(throwable.toString());
                            }));
        } else {
            compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getTeacherNoticeStatisticStr(sharedPreferences.getString("schid", ""))))
                    .subscribeOn(Schedulers.io())
                    .map(o -> ResultUtils.getResult(o))
                    .map(s -> {
                        List<TeacherBean> datas = gson.fromJson(s, new TypeToken<List<TeacherBean>>() {
                        }.getType());
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                                        llLoading.setVisibility(View.GONE);
                                        if (datas.size() > 0) {
                                            TeacherWorkStatisticsAdapter adapter = new TeacherWorkStatisticsAdapter(datas, getActivity());
                                            rcv.setAdapter(adapter);
                                        } else {
                                            llLoadingEmpty.setVisibility(View.VISIBLE);
                                        }
                                    },
                            throwable -> {
                                llLoading.setVisibility(View.GONE);
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                                KLog.e(throwable.toString());
                            }));
        }

    }

    /**
     * 荣誉统计
     */
    private void queryHonor() {
        // Same shape as queryNotice, using the class and teacher honor parameter strings.
        if (position == 1) {
            compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getClassHonorStatisticStr(sharedPreferences.getString("schid", ""))))
                    .subscribeOn(Schedulers.io())
                    .map(o -> ResultUtils.getResult(o))
                    .map(s -> {
                        List<ClassBean> datas = gson.fromJson(s, new TypeToken<List<ClassBean>>() {
                        }.getType());
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                                        llLoading.setVisibility(View.GONE);
                                        if (datas.size() > 0) {
                                            ClassWorkStatisticsAdapter adapter = new ClassWorkStatisticsAdapter(datas, NoticeNormal);
                                            rcv.setAdapter(adapter);
                                        } else {
                                            llLoadingEmpty.setVisibility(View.VISIBLE);
                                        }
                                    },
                            throwable -> {
                                llLoading.setVisibility(View.GONE);
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                                KLog.e(throwable.toString());
                            }));
        } else {
            compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getTeacherHonorStatisticStr(sharedPreferences.getString("schid", ""))))
                    .subscribeOn(Schedulers.io())
                    .map(o -> ResultUtils.getResult(o))
                    .map(s -> {
                        List<TeacherBean> datas = gson.fromJson(s, new TypeToken<List<TeacherBean>>() {
                        }.getType());
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                                        llLoading.setVisibility(View.GONE);
                                        if (datas.size() > 0) {
                                            TeacherWorkStatisticsAdapter adapter = new TeacherWorkStatisticsAdapter(datas, getActivity());
                                            rcv.setAdapter(adapter);
                                        } else {
                                            llLoadingEmpty.setVisibility(View.VISIBLE);
                                        }
                                    },
                            throwable -> {
                                llLoading.setVisibility(View.GONE);
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                                KLog.e(throwable.toString());
                            }));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the five bound views through AllFragment$$ViewBinder.unbind.
        ButterKnife.unbind(this);
        // A new view gets a new adapter from its first reply.
        adapter = null;
    }

    /**
     * Called from the stopRefresh hooks of the daily, survey and homework-total queries; the
     * lambda-based queries hide llLoading in their own callbacks.
     */
    private void stopLoading() {
        llLoading.setVisibility(View.GONE);
    }

}
