/*
 * Lists the class courses for the school saved under "schid" and opens a detail screen for a
 * tapped course that has an image. initView sends the request on an IO thread, unwraps the reply
 * with ResultUtils and parses it into ClassCourseBean objects. Back on the main thread, it creates
 * the adapter and registers this activity as its click listener. onItemClick reads rows from that
 * adapter, so clicks can only arrive after a request has succeeded.
 */
package com.elterel.manager.activity.module.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.bean.ClassCourseBean;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassCourseActivity extends BaseActivity implements RecyclerItemClickManager.OnItemClickListener {

    @Bind(R.id.rcy)
    RecyclerView rcy;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    private ClassCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cuouse);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.class_course));
        rcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The subscription is kept in the inherited compositeSubscriptions; with no saved schid,
        // an empty string is passed as the school id.
        compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getClassCourseStr(sharedPreferences.getString("schid", ""))))
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .map(s -> gson.<List<ClassCourseBean>>fromJson(s, new TypeToken<List<ClassCourseBean>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                            // A new adapter is built for each successful response; errors are only
                            // logged, so the list stays empty.
                            adapter = new ClassCourseAdapter(datas);
                            adapter.setOnItemClickListener(this);
                            rcy.setAdapter(adapter);
                        },
                        throwable -> {
                            KLog.e(throwable.toString());
                        }));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onItemClick(View view, int position) {
        ClassCourseBean data = adapter.getDatas().get(position);
        // Rows without an imageurl do nothing, because the detail screen builds its image address
        // from it.
        if (!TextUtils.isEmpty(data.getImageurl())) {
            Intent intent = new Intent(this, ClassCourseContentActivity.class);
            Bundle b = new Bundle();
            // These four keys are exactly the ones ClassCourseContentActivity reads in its
            // initView.
            b.putString("imageurl", data.getImageurl());
            b.putString("classname", data.getClassname());
            b.putString("teaname", data.getTeaname());
            b.putString("datatime", data.getDatatime());
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
