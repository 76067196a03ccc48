/*
 * Shows one paged list picked by the flag argument (class work, notices, honors, growth records,
 * homework, surveys or daily items) and lets the user reply to, like and share posts. getInstance
 * stores flag and a base URL in the arguments, initView reads them back, and lazyLoad starts query
 * at page 1 once the view is bound and visible. query dispatches on flag to one of seven loaders;
 * each requests a page, parses it into beans and, on the main thread, either builds the adapter
 * from the first non-empty reply or hands later pages to it, steering load-more with canLoadMore.
 * Replies and likes go through commit and likeClassWork, which on success reload only the page
 * holding the touched row. The fields page, adapter and the reply target (serID, sendUserID,
 * preid, typeid, changePosition) are shared state across these paths.
 */
package com.elterel.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.IncludeWebActivity;
import com.elterel.manager.activity.module.classwork.ClassWorkAdapter;
import com.elterel.manager.activity.module.daily.DailyAdapter;
import com.elterel.manager.activity.module.growth.GrowthAdapter;
import com.elterel.manager.activity.module.homework.HomeWorkContentActivity;
import com.elterel.manager.activity.module.homework.TodayHomeworkAdapter;
import com.elterel.manager.activity.module.honor.HonorAdapter;
import com.elterel.manager.activity.module.notice.NoticeAdapter;
import com.elterel.manager.activity.module.notice.NoticeContentActivity;
import com.elterel.manager.activity.module.survey.TodaySurveyAdapter;
import com.elterel.manager.application.Constants;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.ClassHonorBean;
import com.elterel.manager.bean.ClassWorkBean;
import com.elterel.manager.bean.DailyBean;
import com.elterel.manager.bean.GrowthBean;
import com.elterel.manager.bean.HomeworkBean;
import com.elterel.manager.bean.NoticeBean;
import com.elterel.manager.bean.SurveyBean;
import com.elterel.manager.customerview.KeyboardListenRelativeLayout;
import com.elterel.manager.customerview.LoadMoreRecyclerView;
import com.elterel.manager.dialog.ShareDialog;
import com.elterel.manager.utils.DefaultSubscriber;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.elterel.manager.utils.WXUtil;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the item-click handler for the notice, homework and survey adapters and as the
 * listener for the class-work and growth adapters' row callbacks.
 */
public class AllLoadMoreFragment extends LazyFragment implements RecyclerItemClickManager.OnItemClickListener, ClassWorkAdapter.OnClassCircleClickManagerListener, GrowthAdapter.OnGrowthClickManagerListener {
    /**
     * Filled by the generated view binder right after inflation and nulled again in onDestroyView,
     * so these fields hold views only between those two points.
     */
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.ll_loading_failed)
    LinearLayout llLoadingFailed;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_loading_empty)
    LinearLayout llLoadingEmpty;
    @Bind(R.id.rcv)
    LoadMoreRecyclerView rcv;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.rv_sendre)
    RelativeLayout rvSendre;
    @Bind(R.id.edt_send)
    EditText edtSend;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.rl_all)
    KeyboardListenRelativeLayout rlAll;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Set by the first non-empty reply of the loader that ran, then cast back to that loader's
     * adapter type on later pages and in onItemClick. It is null until that first reply and again
     * after onDestroyView.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Becomes true only after onCreateView has bound the views and run initView, so lazyLoad does
     * nothing before then and cannot reach unbound views or an unset flag.
     */
    private boolean isPrepare = false;
    /**
     * Next page to ask for. The load-more listener increments it before querying and a failed
     * load-more rolls it back. lazyLoad resets it to 1.
     */
    private int page = 1;
    /**
     * Row index of the class-work post being replied to. commit uses it to pick which page to
     * reload and which row to redraw; it stays -1 until a comment or reply is started.
     */
    private int changePosition = -1;
    /**
     * serID, sendUserID, preid and typeid make up the reply target. The popup's comment action or
     * onCommitClick sets them together, and commit reads them together when the text is sent.
     */
    private String serID;
    private String sendUserID;
    private String preid;
    private String typeid;
    /**
     * Share client created in initView; all four share methods send their request through it.
     */
    private IWXAPI api;
    /**
     * Natural size of the popup content, measured before showing so showMore can place the popup
     * to the left of the tapped button and centred on it vertically.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Replaced by a new PopupWindow on each showMore call; the action handlers dismiss the window
     * they were built with.
     */
    private PopupWindow mMorePopupWindow;
    /**
     * List type from the "flag" argument: 0 class work, 1 notices, 2 honors, 3 growth records, 4
     * homework, 5 surveys, 6 daily items. It is -1 until initView runs, and with -1 or any other
     * value query sends nothing and onItemClick ignores taps.
     */
    private int flag = -1;
    /**
     * Base URL from the "apiurl" argument. Only the class-work and growth loaders pass it to
     * createNameObservable; the other loaders go through apiService.
     */
    String apiUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_class_work, container, false);
        // Binding must come before initView, which calls methods on rcv and srl, and before
        // initEvent, which registers listeners on the bound views.
        ButterKnife.bind(this, v);
        initView();
        initEvent();
        // isPrepare is set only after initView has read flag, so this lazyLoad and any later one
        // dispatch on the real list type instead of -1.
        isPrepare = true;
        // If the fragment is not yet visible, this call returns without loading anything.
        lazyLoad();
        return v;
    }

    /**
     * Packs the list type and base URL into the arguments under "flag" and "apiurl", the same keys
     * initView reads back. Arguments are kept when the system re-creates the fragment, unlike
     * values passed to a constructor.
     */
    public static AllLoadMoreFragment getInstance(int type, String apiurl) {
        AllLoadMoreFragment fragment = new AllLoadMoreFragment();
        Bundle b = new Bundle();
        b.putInt("flag", type);
        b.putString("apiurl", apiurl);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Needs both the visibility flag and isPrepare. Each call that gets past this check resets
        // page to 1 and asks for the first page again; an adapter that already exists takes that
        // page through setDatas.
        if (!isVisible || !isPrepare) {
            return;
        }
        page = 1;
        query(1);
    }

    /**
     * The parameter hides the page field. Each loader captures this value, so a reply is handled
     * as the page it asked for even if the field has changed while the request was running.
     */
    private void query(int page) {
        // There is no default branch, so an unknown flag sends no request.
        switch (flag) {
            case 0:
                queryClassWork(page);
                break;
            case 1:
                queryNotice(page);
                break;
            case 2:
                queryHonor(page);
                break;
            case 3:
                queryGrowthRecord(page);
                break;
            case 4:
                queryHomework(page);
                break;
            case 5:
                querySurvey(page);
                break;
            case 6:
                queryDaily(page);
                break;
        }
    }

    /**
     * Loads one page of daily items for the school id stored under "schid". Unlike the
     * lambda-based loaders, it handles errors through a DefaultSubscriber, whose own onError runs
     * before loadFailed.
     */
    private void queryDaily(int page) {
        // Chain: send the request on the io scheduler, extract the payload with
        // ResultUtils.getResult, parse the JSON array with gson, then deliver on the main thread.
        compositeSubscriptions.add(
                apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(
                        ParameterUtil.getAllDaily(sharedPreferences.getString("schid", ""), "" + page)))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            // The anonymous TypeToken subclass keeps the List<DailyBean> element
                            // type that erasure would drop, so gson builds DailyBean objects
                            // rather than generic maps.
                            List<DailyBean> datas = gson.fromJson(s, new TypeToken<List<DailyBean>>() {
                            }.getType());
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<List<DailyBean>>(getActivity()) {
                            // A failed first page shows the empty view, the same one used for
                            // an empty list.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // page here is the method parameter, so a failed load-more of page
                                // n sets the field back to n-1 regardless of what the field holds
                                // now.
                                loadFailed(page);
                            }

                            @Override
                            public void onNext(List<DailyBean> datas) {
                                super.onNext(datas);
                                // The loading view is hidden before the size check, so it also
                                // disappears when the reply is empty.
                                llLoading.setVisibility(View.GONE);
                                // An empty first page shows the empty view; an empty later page
                                // ends load-more. Either leaves any existing adapter and rows
                                // untouched.
                                if (datas.size() > 0) {
                                    // The first non-empty reply creates the adapter from that
                                    // list, and load-more stays on only if the page came back
                                    // full.
                                    if (adapter == null) {
                                        adapter = new DailyAdapter(datas);
                                        rcv.setAdapter(adapter);
                                        rcv.setCanLoadMore(canLoadMore(datas.size()));
                                    } else {
                                        ((DailyAdapter) adapter).setDatas(page, datas);
                                        // Page 1 (from a repeated lazyLoad) resets load-more
                                        // directly. A later page has to close the load-more
                                        // already in progress through notifyLoadMoreFinish, using
                                        // the same full-page test.
                                        if (page == 1) {
                                            rcv.setCanLoadMore(canLoadMore(datas.size()));
                                        } else {
                                            rcv.notifyLoadMoreFinish(canLoadMore(datas.size()));
                                        }
                                        // The whole list is redrawn whichever page arrived.
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    loadEmpty(page);
                                }
                            }

                            // Overrides the hook without calling super and only hides the loading
                            // view.
                            @Override
                            public void stopRefresh() {
                                llLoading.setVisibility(View.GONE);
                            }
                        })
        );
    }

    /**
     * Loads one page of surveys. It subscribes with a success lambda and an error lambda, so the
     * error lambda hides the loading view itself before calling loadFailed.
     */
    private void querySurvey(int page) {
        compositeSubscriptions.add(
                apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(
                        ParameterUtil.getAllQuestionFindStr(sharedPreferences.getString("schid", ""), "" + page)))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<SurveyBean> datas = gson.fromJson(s, new TypeToken<List<SurveyBean>>() {
                            }.getType());
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            // Hidden first on every reply, empty or not, so the spinner never
                            // stays over a list or an empty view.
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                // Registering this fragment as the click listener sends row taps
                                // to onItemClick, whose case 5 reads the tapped survey back from
                                // this adapter.
                                if (adapter == null) {
                                    adapter = new TodaySurveyAdapter(datas);
                                    ((TodaySurveyAdapter) adapter).setOnItemClickListener(this);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    ((TodaySurveyAdapter) adapter).setDatas(page, datas);
                                    // Only the page-1 path in this branch calls
                                    // notifyDataSetChanged, through rcv.getAdapter(). Later pages
                                    // go only through notifyLoadMoreFinish.
                                    if (page == 1) {
                                        rcv.setCanLoadMore(canLoadMore(datas.size()));
                                        rcv.getAdapter().notifyDataSetChanged();
                                    } else {
                                        rcv.notifyLoadMoreFinish(canLoadMore(datas.size()));
                                    }
                                }
                            } else {
                                loadEmpty(page);
                            }
                        }, throwable -> {
                            // Error path: hide the loading view, then let loadFailed either roll
                            // back the page counter or show the empty view, based on the page that
                            // was asked for.
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            throwable.toString();
                        })
        );
    }

    /**
     * Loads one page of honors. No click listener is registered on this adapter, so honor rows
     * never reach onItemClick.
     */
    private void queryHonor(int page) {
        compositeSubscriptions.add(
                apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(
                        ParameterUtil.getAllHonorStr(sharedPreferences.getString("schid", ""), "" + page)))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<ClassHonorBean> datas = gson.fromJson(s, new TypeToken<List<ClassHonorBean>>() {
                            }.getType());
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                if (adapter == null) {
                                    // HonorAdapter takes the activity first and then the list,
                                    // whereas the survey, homework and daily adapters take only
                                    // the list.
                                    adapter = new HonorAdapter(getActivity(), datas);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    ((HonorAdapter) adapter).setDatas(page, datas);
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
                        }, throwable -> {
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            throwable.toString();
                        })
        );
    }

    /**
     * Loads one page of notices; onItemClick case 1 opens a tapped row.
     */
    private void queryNotice(int page) {
        compositeSubscriptions.add(
                apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(
                        ParameterUtil.getAllNoticeStr(sharedPreferences.getString("schid", ""), "" + page)))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<NoticeBean> datas = gson.fromJson(s, new TypeToken<List<NoticeBean>>() {
                            }.getType());
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                if (adapter == null) {
                                    adapter = new NoticeAdapter(getActivity(), datas);
                                    ((NoticeAdapter) adapter).setOnItemClickListener(this);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    ((NoticeAdapter) adapter).setDatas(page, datas);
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
                        }, throwable -> {
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            throwable.toString();
                        })
        );
    }

    /**
     * Loads one page of growth records through application.createNameObservable with apiUrl
     * instead of apiService. No subscribeOn is set here, so the thread that runs the request is
     * decided by that observable.
     */
    private void queryGrowthRecord(int page) {
        compositeSubscriptions.add(
                application.createNameObservable(apiUrl,
                        "adminwebapppi.ashx", ParameterUtil.getAllGrowthStr(sharedPreferences.getString("schid", ""), "" + page))
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<GrowthBean> datas = gson.fromJson(s, new TypeToken<List<GrowthBean>>() {
                            }.getType());
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                if (adapter == null) {
                                    adapter = new GrowthAdapter(getActivity(), datas);
                                    ((GrowthAdapter) adapter).setListener(this);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    ((GrowthAdapter) adapter).setDatas(page, datas);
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
                        }, throwable -> {
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            throwable.toString();
                        })
        );
    }

    /**
     * Loads one page of homework. A tapped row is turned back into JSON and passed on by
     * onItemClick case 4.
     */
    private void queryHomework(int page) {
        compositeSubscriptions.add(
                apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(
                        ParameterUtil.getAllHomeworkStr(sharedPreferences.getString("schid", ""), "" + page)))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<HomeworkBean> datas = gson.fromJson(s, new TypeToken<List<HomeworkBean>>() {
                            }.getType());
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                if (adapter == null) {
                                    adapter = new TodayHomeworkAdapter(datas);
                                    ((TodayHomeworkAdapter) adapter).setOnItemClickListener(this);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    ((TodayHomeworkAdapter) adapter).setDatas(page, datas);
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
                        }, throwable -> {
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            throwable.toString();
                        })
        );
    }

    /**
     * Expects the arguments set by getInstance: flag and apiUrl are read here, and any lazyLoad
     * before this would still see flag -1.
     */
    @Override
    protected void initView() {
        // Vertical, non-reversed list. Load-more starts switched on, and the first reply corrects
        // it through canLoadMore.
        rcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcv.setCanLoadMore(true);
        srl.setColorSchemeResources(R.color.toolbar_color, R.color.toolbar_color_transparent);
        // The pull-to-refresh gesture is turned off, though its colours and refresh listener are
        // still configured.
        srl.setEnabled(false);
        // One share client is made per view and reused by every share method below.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        flag = getArguments().getInt("flag");
        apiUrl = getArguments().getString("apiurl");
    }

    @Override
    protected void initEvent() {
        // Any touch on the list hides the keyboard. Returning false leaves the event to the list,
        // so scrolling and row taps still work.
        rcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInputView();
                return false;
            }
        });
        // The field is incremented before the query so the loader asks for the next page;
        // loadFailed moves it back if that page fails.
        rcv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                query(page);
            }
        });
        // The bottom input bar follows the keyboard, appearing when it opens and hiding when it
        // closes; any other state leaves the bar unchanged.
        rlAll.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                        llBottom.setVisibility(View.VISIBLE);
                        break;
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                        llBottom.setVisibility(View.GONE);
                        break;
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is what gets sent. Text made only of spaces counts as empty and
                // produces a toast instead of a request.
                if (!TextUtils.isEmpty(edtSend.getText().toString().trim())) {
                    commit(edtSend.getText().toString().trim());
                } else {
                    showToast("内容不能为空");
                }
            }
        });
        // Refresh asks again for the current value of the page field, not for page 1, through the
        // same flag dispatch.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                query(page);
            }
        });
    }

    /**
     * Loads one page of class-work posts. The reply is a JSON object whose "post" array holds the
     * rows, unlike the bare arrays the other loaders parse.
     */
    private void queryClassWork(int page) {
        compositeSubscriptions.add(
                application.createNameObservable(apiUrl, "adminwebapppi.ashx", ParameterUtil.getClassWorkStr(sharedPreferences.getString("schid", ""), "" + page))
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<ClassWorkBean> datas = null;
                            try {
                                // If the text is not an object or "post" is missing or not an
                                // array, org.json throws JSONException. Exceptions.propagate
                                // rethrows it unchecked so it reaches the error lambda and
                                // loadFailed.
                                JSONObject jsonObject = new JSONObject(s);
                                datas = gson.fromJson(jsonObject.getJSONArray("post").toString(), new TypeToken<List<ClassWorkBean>>() {
                                }.getType());
                            } catch (JSONException e) {
                                throw Exceptions.propagate(e);
                            }
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                if (adapter == null) {
                                    // ClassWorkAdapter takes the list first and the activity
                                    // second, the reverse order from the honor, notice and growth
                                    // adapters.
                                    adapter = new ClassWorkAdapter(datas, getActivity());
                                    ((ClassWorkAdapter) adapter).setListener(this);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    ((ClassWorkAdapter) adapter).setDatas(page, datas);
                                    if (page == 1) {
                                        // After a repeated first page, load-more is reset from
                                        // that page's size and the list is redrawn through
                                        // rcv.getAdapter().
                                        rcv.setCanLoadMore(canLoadMore(datas.size()));
                                        rcv.getAdapter().notifyDataSetChanged();
                                    } else {
                                        rcv.notifyLoadMoreFinish(canLoadMore(datas.size()));
                                    }
                                }
                            } else {
                                loadEmpty(page);
                            }
                        }, throwable -> {
                            llLoading.setVisibility(View.GONE);
                            loadFailed(page);
                            // Unlike the other lambda loaders, this one writes the error to the
                            // log.
                            KLog.e(throwable.toString());
                        })
        );
    }


    /**
     * Reload after a reply or like. It fetches the page that holds position and redraws only the
     * row at position; the other loaded rows and the counter stay.
     */
    private void queryClassWork(int page, int position) {
        compositeSubscriptions.add(
                application.createNameObservable(apiUrl, "adminwebapppi.ashx", ParameterUtil.getClassWorkStr(sharedPreferences.getString("schid", ""), "" + page))
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            List<ClassWorkBean> datas = null;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                datas = gson.fromJson(jsonObject.getJSONArray("post").toString(), new TypeToken<List<ClassWorkBean>>() {
                                }.getType());
                            } catch (JSONException e) {
                                throw Exceptions.propagate(e);
                            }
                            return datas;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            // Used only after a reply or like succeeds, so usually the adapter
                            // already exists and only one row changes.
                            llLoading.setVisibility(View.GONE);
                            if (datas.size() > 0) {
                                // If no adapter exists yet, the reloaded page becomes the whole
                                // list, just as in a first load.
                                if (adapter == null) {
                                    adapter = new ClassWorkAdapter(datas, getActivity());
                                    ((ClassWorkAdapter) adapter).setListener(this);
                                    rcv.setAdapter(adapter);
                                    rcv.setCanLoadMore(canLoadMore(datas.size()));
                                } else {
                                    // The row takes its new copy from its place in the page.
                                    ((ClassWorkAdapter) adapter).getDatas().set(position, datas.get(position % Constants.PAGESIZE));
                                    // Only that one row is redrawn, so the other rows and the
                                    // scroll position stay as they are.
                                    rcv.getAdapter().notifyItemChanged(position);
                                }
                            } else {
                                // An empty reload shows the empty view directly instead of going
                                // through loadEmpty, so load-more state is not changed.
                                llLoadingEmpty.setVisibility(View.VISIBLE);
                            }
                        }, throwable -> {
                            // A failed reload also shows the empty view rather than calling
                            // loadFailed, so the page field is not rolled back here.
                            llLoading.setVisibility(View.GONE);
                            llLoadingEmpty.setVisibility(View.VISIBLE);
                            throwable.toString();
                        })
        );
    }

    /**
     * An empty first page shows the empty view; an empty later page ends load-more.
     */
    private void loadEmpty(int page) {
        if (page > 1) {
            // false tells the list nothing more is coming, so scrolling to the end no longer
            // starts a load.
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
        if (page > 1) {
            // Example: if page 4 fails, the field drops to 3, and the next load-more raises it
            // back to 4 and requests the same page again.
            this.page = page - 1;
            // Passing true, unlike loadEmpty's false, keeps the load-more trigger live for that
            // retry.
            rcv.notifyLoadMoreFinish(true);
        } else {
            llLoadingEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A full page (size at least Constants.PAGESIZE) means more may follow, and a shorter page
     * ends load-more. With a page size of 10, 10 rows keep it on and 7 turn it off. If the last
     * page happens to be exactly full, the next request comes back empty and loadEmpty stops
     * load-more then.
     */
    private boolean canLoadMore(int size) {
        return size >= Constants.PAGESIZE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all the bound view fields through the generated binder.
        ButterKnife.unbind(this);
        // A new view gets a new adapter from its first reply.
        adapter = null;
    }

    /**
     * Handles taps only for notices (1), homework (4) and surveys (5), the adapters that
     * registered this fragment as click listener. position indexes that adapter's current list.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (flag) {
            case 1:
                // The notice is passed as separate string extras, one per field, under fixed
                // upper-case keys.
                NoticeBean noticeInfo = ((NoticeAdapter) adapter).getDatas().get(position);
                Intent intent = new Intent(getActivity(), NoticeContentActivity.class);
                intent.putExtra("TITLE", noticeInfo.getTitle());
                intent.putExtra("TIME", noticeInfo.getDatetime());
                intent.putExtra("USERNAME", noticeInfo.getTeaname());
                intent.putExtra("CONTENT", noticeInfo.getMsg());
                intent.putExtra("URL", noticeInfo.getUserphoto());
                intent.putExtra("SERID", noticeInfo.getSerid());
                intent.putExtra("SENDID", noticeInfo.getUserid());
                startActivity(intent);
                break;
            case 4:
                HomeworkBean homeworkInfo = ((TodayHomeworkAdapter) adapter).getDatas().get(position);
                Intent homeworkIntent = new Intent(getActivity(), HomeWorkContentActivity.class);
                Bundle b = new Bundle();
                // The whole homework bean goes across as one gson JSON string in the
                // "HomeworkBean" extra.
                b.putString("HomeworkBean", gson.toJson(homeworkInfo));
                homeworkIntent.putExtras(b);
                startActivity(homeworkIntent);
                break;
            case 5:
                SurveyBean surveyInfo = ((TodaySurveyAdapter) adapter).getDatas().get(position);
                // Builds the questionnaire page URL from the survey id, the stored user id and the
                // survey's school id, then opens it in IncludeWebActivity under the question-find
                // title.
                String url = Constants_Api.BaseURL + "EC/webapp/xdc/ShowQuestionnaire.aspx?qid=" + surveyInfo.getSerID() + "&userid=" + sharedPreferences.getString("userserid", "") + "&schserid=" + surveyInfo.getSchSerID();
                Intent surveyIntent = new Intent(getActivity(), IncludeWebActivity.class);
                Bundle surveyB = new Bundle();
                surveyB.putString("url", url);
                surveyB.putString("title", getString(R.string.question_find));
                surveyIntent.putExtras(surveyB);
                startActivity(surveyIntent);
                break;
        }
    }

    /**
     * Builds a new popup for one class-work post with like, comment and share actions. The final
     * parameters are captured by the click handlers, so each action works on the post whose button
     * was tapped.
     */
    private void showMore(View moreBtnView, final String serid, final String title, final String senduserid, final int position, boolean isVideo, final String sendName) {
        // 创建PopupWindow实例
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.pop_classwork, null, false);
        mMorePopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before it is
        // attached, which the placement below relies on.
        content.measure(0, 0);
        mShowMorePopupWindowWidth = content.getMeasuredWidth();
        mShowMorePopupWindowHeight = content.getMeasuredHeight();
        View parent = mMorePopupWindow.getContentView();
        // The three actions are looked up in the popup's own content view, not in the fragment
        // layout.
        LinearLayout share = (LinearLayout) parent.findViewById(R.id.share);
        LinearLayout like = (LinearLayout) parent.findViewById(R.id.zan);
        LinearLayout comment = (LinearLayout) parent.findViewById(R.id.comment);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like sends the request and closes the popup straight away; the outcome shows up
                // later as a toast.
                likeClassWork(serid, senduserid, position);
                mMorePopupWindow.dismiss();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment opens the input bar and keyboard and stores a top-level target: this
                // post's id, author and row, with preid "0" and typeid "1", for commit to use when
                // send is pressed.
                llBottom.setVisibility(View.VISIBLE);
                edtSend.requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                serID = serid;
                sendUserID = senduserid;
                preid = "0";
                typeid = "1";
                changePosition = position;
                mMorePopupWindow.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePopupWindow.dismiss();
                // Video posts are not shared. A Snackbar with a message and a do-nothing action
                // button appears instead of the share dialog.
                if (!isVideo) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setOnShareClickListener(new ShareDialog.onShareClickListener() {
                        @Override
                        public void onFriendClickListener(android.support.v4.app.DialogFragment dialog) {
                            dialog.dismiss();
                            shareOnFriend(title, serid, sendName);
                        }

                        @Override
                        public void onCircleClickListener(android.support.v4.app.DialogFragment dialog) {
                            dialog.dismiss();
                            shareOnCircle(title, serid, sendName);
                        }
                    });
                    // The dialog is shown through the child fragment manager, so it belongs to
                    // this fragment.
                    shareDialog.show(getChildFragmentManager(), "");
                } else {
                    Snackbar.make(rcv, getActivity().getResources().getString(R.string.not_share_video), Snackbar.LENGTH_LONG)
                            .setAction("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                }
            }
        });

        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // Example: for a popup 100 px tall and a button 40 px tall, yoff = -(100 + 40) / 2 =
            // -70. The drop-down then starts 70 px above the button's bottom, which lines up both
            // centres, and an xoff of minus the popup width puts its right edge at the button's
            // left edge.
            int heightMoreBtnView = moreBtnView.getHeight();
            mMorePopupWindow.showAsDropDown(moreBtnView, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + heightMoreBtnView) / 2);
        }
    }

    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Uses llBottom's window token, so it needs the views to still be bound when it runs.
        manager.hideSoftInputFromWindow(llBottom.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 分享到微信好友
     */
    private void shareOnFriend(String title, String serid, String sendName) {
        // Both class-work share methods link to share.aspx with the post id. This one targets a
        // single chat (WXSceneSession), and shareOnCircle targets the timeline.
        WXWebpageObject webpage = new WXWebpageObject();
        String url = Constants_Api.BaseNoURL + "/EC/view/homework/apps/share.aspx?id=" + serid;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title puts a fixed label before the sender's name, and the post text goes into the
        // description.
        msg.title = "【铃铛】班级活动  " + sendName;
        msg.description = title;
        // The app logo is decoded and turned into thumbnail bytes on every share.
        msg.thumbData = WXUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request is tagged with a fresh transaction string from buildTransaction.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareOnCircle(String title, String serid, String sendName) {
        WXWebpageObject webpage = new WXWebpageObject();
        String url = Constants_Api.BaseNoURL + "/EC/view/homework/apps/share.aspx?id=" + serid;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The timeline title is built from the stored school name, the sender's name and the post
        // title.
        msg.title = sharedPreferences.getString("schname", "") + sendName + " 班级活动 :" + title;
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    /**
     * Works like shareOnFriend but links to growshare.aspx with the growth record id and uses a
     * growth-record label in the title.
     */
    private void shareGrowthOnFriend(String title, String serid, String sendName) {
        WXWebpageObject webpage = new WXWebpageObject();
        String url = Constants_Api.BaseNoURL + "/EC/view/homework/apps/growshare.aspx?id=" + serid;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "【铃铛】成长记录  " + sendName;
        msg.description = title;
        msg.thumbData = WXUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareGrowthOnCircle(String title, String serid, String sendName) {
        WXWebpageObject webpage = new WXWebpageObject();
        String url = Constants_Api.BaseNoURL + "/EC/view/homework/apps/growshare.aspx?id=" + serid;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The timeline title also includes the stored user name, placed just before the record
        // title.
        msg.title = sharedPreferences.getString("schname", "") + sendName + "发布的成长记录 " + sharedPreferences.getString("name", "") + title;
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Gives type followed by the current time in milliseconds, for example "webpage" followed
        // by the digits of System.currentTimeMillis(), or just the time when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Posts the reply text with the stored user and school ids and the current reply-target
     * fields, so a comment or reply action must have set them first.
     */
    private void commit(String content) {
        addObservable(apiService.requestByNoAdminName("schwebappapi.ashx",
                RequestBodyUtil.getStringBody(ParameterUtil.getSendClassWorkStr(sharedPreferences.getString("userserid", ""), sharedPreferences.getString("schid", ""), serID, sendUserID, content, preid, typeid)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only the exact string "True" counts as success; then the page holding
                        // changePosition is reloaded and that row is redrawn.
                        if (s.equals("True")) {
                            // With a page size of 10, changePosition 23 requests page 23 / 10 + 1
                            // = 3, and the reload takes item 23 % 10 = 3 of that page to replace
                            // row 23.
                            queryClassWork(changePosition / Constants.PAGESIZE + 1, changePosition);
                        } else {
                            showToast("回复失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error shows the network-connection toast, whatever the cause.
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void stopRefresh() {
                        llBottom.setVisibility(View.GONE);
                        hideSoftInputView();
                        edtSend.setText("");
                    }
                }));
    }

    /**
     * Reads the user and school ids from preferences and posts a like for post serid by
     * senduserid.
     */
    private void likeClassWork(String serid, String senduserid, final int position) {
        String userid = sharedPreferences.getString("userserid", "");
        String schid = sharedPreferences.getString("schid", "");
        addObservable(
                apiService.requestByNoAdminName("schwebappapi.ashx", RequestBodyUtil.getStringBody(
                        ParameterUtil.getLikeClassWorkStr(serid, schid, userid, senduserid)))
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                return s;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(getActivity()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // Only the exact reply "false" counts as failure. Any other reply,
                                // including an unexpected one, is treated as success, closes the
                                // input bar and reloads the liked row; commit, by contrast, needs
                                // exactly "True".
                                if ("false".equals(s)) {
                                    Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                                    llBottom.setVisibility(View.GONE);
                                    hideSoftInputView();
                                    edtSend.setText("");
                                    // Reloads the page that holds the liked row and redraws that row.
                                    queryClassWork(position / Constants.PAGESIZE + 1, position);
                                }
                            }
                        }));
    }

    /**
     * A row's menu tap from the adapter is forwarded to showMore with everything needed to act on
     * that post.
     */
    @Override
    public void onShowMoreClick(View v, String serid, String title, String userID, int position, boolean isVideo, String sendName) {
        showMore(v, serid, title, userID, position, isVideo, sendName);

    }

    /**
     * Starts a reply to an existing comment: the parent id goes into preid and typeid becomes "2",
     * unlike the "0" and "1" pair set by the popup's comment action.
     */
    @Override
    public void onCommitClick(String serid, String reuserID, String ReUserName, String ReUserPhoto, String Parentid, int position) {
        llBottom.setVisibility(View.VISIBLE);
        edtSend.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        serID = serid;
        sendUserID = reuserID;
        preid = Parentid;
        typeid = "2";
        changePosition = position;
    }

    /**
     * Opens the share dialog for a growth record. Its two choices send the record to a chat or to
     * the timeline through the growth share methods.
     */
    @Override
    public void onShareCiclkListener(String serid, String title, String sendName) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setOnShareClickListener(new ShareDialog.onShareClickListener() {
            @Override
            public void onFriendClickListener(android.support.v4.app.DialogFragment dialog) {
                dialog.dismiss();
                shareGrowthOnFriend(title, serid, sendName);
            }

            @Override
            public void onCircleClickListener(android.support.v4.app.DialogFragment dialog) {
                dialog.dismiss();
                shareGrowthOnCircle(title, serid, sendName);
            }
        });
        shareDialog.show(getChildFragmentManager(), "");
    }
}
