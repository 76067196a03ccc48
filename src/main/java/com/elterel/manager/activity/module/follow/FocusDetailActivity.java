/*
 * Shows the students of one class and lets a tap open the invite screen for that student.
 * ParentFollowActivity opens it with a classID extra. It builds an empty StudentAdapter, then
 * posts a student-focus request for that class and the school id saved in preferences. The reply
 * is parsed into StudentBean items that refill the adapter on the main thread. A tap reads the
 * item at that position and passes its id, name and invite code to ShareOtherFollowActivity.
 */
package com.elterel.manager.activity.module.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.adapter.StudentAdapter;
import com.elterel.manager.bean.StudentBean;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FocusDetailActivity extends BaseActivity implements RecyclerItemClickManager.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcy)
    RecyclerView rcy;
    private StudentAdapter adapter;
    private String classID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_detail);
        // Views must be bound before initView, which uses them; initEvent comes after initView
        // because it needs the adapter made there.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.foucs_detail));
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras, as ParentFollowActivity.onItemClick supplies;
        // otherwise getExtras returns null and this line throws.
        classID = extras.getString("classID");
        adapter = new StudentAdapter(new ArrayList());
        rcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy.setAdapter(adapter);
        // Fetching and mapping run on an io thread, and only the adapter update moves to the main
        // thread; a failed request is just logged and the list stays empty.
        compositeSubscriptions.
                add(apiService.requestByNoAdminName("webappapi.ashx",
                        RequestBodyUtil.getStringBody(ParameterUtil.getStudentFocusStr(sharedPreferences.getString("schid", ""), classID))).
                        subscribeOn(Schedulers.io())
                        .map(o -> ResultUtils.getResult(o)).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(s -> {
                                    // Expects ResultUtils.getResult to yield the JSON text of a
                                    // student array.
                                    List<StudentBean> datas = gson.fromJson(s, new TypeToken<List<StudentBean>>() {

                                    }.getType());
                                    adapter.refreshData(datas);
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
        StudentBean data = adapter.getDatas().get(position);
        Intent intent = new Intent(FocusDetailActivity.this, ShareOtherFollowActivity.class);
        Bundle b = new Bundle();
        // Removes every ".0" from the id, so "1024.0" becomes "1024".
        b.putString("stuID",data.getStuSerID().replace(".0",""));
        b.putString("stuName", data.getStuName());
        b.putString("inviteCode", data.getInvitecode());
        intent.putExtras(b);
        startActivity(intent);
    }
}
