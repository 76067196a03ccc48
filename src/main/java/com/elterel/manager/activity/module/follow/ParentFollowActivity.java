/*
 * Lists the school's classes under a count text, and leads from a class to FocusDetailActivity.
 * initView sets up the collapsing toolbar and an empty ParentFollowAdapter. It then requests the
 * follow summary for the school id stored in preferences. The reply holds a post array whose first
 * object supplies FamFocusCon for the count text and a ClassList array that becomes ClassBean
 * rows. A tap passes the tapped class's id on as the classID extra.
 */
package com.elterel.manager.activity.module.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.adapter.ParentFollowAdapter;
import com.elterel.manager.bean.ClassBean;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParentFollowActivity extends BaseActivity implements RecyclerItemClickManager.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    private ParentFollowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_follow);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        collapsing.setTitle(getString(R.string.parent_follow));
        collapsing.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        // The expanded title is transparent and the collapsed one white, so the title only shows
        // once the toolbar collapses.
        collapsing.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        adapter = new ParentFollowAdapter(new ArrayList<ClassBean>());
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);
        // Request and mapping run on an io thread and the UI updates on the main thread; a request
        // error is only logged, leaving the list empty and the count unset.
        compositeSubscriptions.
                add(apiService.requestByName("adminwebapppi.ashx",
                        RequestBodyUtil.getStringBody(ParameterUtil.getParentFollowStr(sharedPreferences.getString("schid", "")))).
                        subscribeOn(Schedulers.io())
                        .map(o -> ResultUtils.getResult(o))
                        .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(s -> {
                                    try {
                                        //FamFocusCon先拿出来 然后是classlist
                                        KLog.e("返回值   "+s);
                                        // Expects
                                        // {"post":[{"FamFocusCon":...,"ClassList":[...]}]}; only
                                        // the first post element is read, and a missing key or an
                                        // empty array throws JSONException.
                                        JSONObject jsonObject = new JSONObject(s).getJSONArray("post")
                                                .getJSONObject(0);
                                        String parentCount = jsonObject.getString("FamFocusCon");
                                        String classList = jsonObject.getJSONArray("ClassList").toString();
                                        List<ClassBean> data = gson.fromJson(classList, new TypeToken<List<ClassBean>>() {
                                        }.getType());
                                        adapter.refreshData(data);
                                        // Asks the RecyclerView to redraw all rows after
                                        // refreshData has given the adapter new data.
                                        rcv.getAdapter().notifyDataSetChanged();
                                        tvCount.setText(parentCount);
                                    } catch (JSONException e) {
                                        // On a JSONException the stack trace is printed, and the
                                        // list and count keep their earlier state.
                                        e.printStackTrace();
                                    }
                                }
                                , o -> KLog.e(o.toString())
                        ));


    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(ParentFollowActivity.this, FocusDetailActivity.class);
        Bundle b = new Bundle();
        // position indexes the adapter's current data, so the class id sent is the one in the
        // tapped row.
        b.putString("classID", adapter.getDatas().get(position).getClassid());
        intent.putExtras(b);
        startActivity(intent);
    }
}
