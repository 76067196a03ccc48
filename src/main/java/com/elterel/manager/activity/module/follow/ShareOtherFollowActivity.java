/*
 * Shows one student's invite code and the ParentBean entries that follow that student;
 * FocusDetailActivity opens this screen. initView reads stuID, stuName and inviteCode from the
 * intent and shows the passed code at once. initFollow then asks the server for the student's full
 * follow list. The reply's StuInviCode replaces the shown code, and its List array fills the grid
 * through a new AllFollowAdapter.
 */
package com.elterel.manager.activity.module.follow;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.bean.ParentBean;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareOtherFollowActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.invoide)
    TextView invoide;

    /**
     * Stays null until the follow reply arrives, and a new one is made for each reply rather than
     * refilled.
     */
    private AllFollowAdapter adapter;

    private String stuID;
    private String inviteCode;
    private String stuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_other_follow);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.invite_other));
        initBackActivity(toolbar);

        Bundle b = getIntent().getExtras();
        stuID = b.getString("stuID");
        stuName = b.getString("stuName");
        inviteCode = b.getString("inviteCode");
        // Shows the code passed in the intent, so the label is filled before the request returns.
        code.setText("邀请码：" + inviteCode);

        initFollow();
    }

    private void initFollow() {

        // The request needs both stuID from the intent and the school id stored under "schid";
        // parsing happens on the main thread after observeOn.
        compositeSubscriptions.
                add(apiService.requestByNoAdminName("webappapi.ashx",
                        RequestBodyUtil.getStringBody(ParameterUtil.getStudentAllFollow(stuID, sharedPreferences.getString("schid", "")))).
                        subscribeOn(Schedulers.io())
                        .map(o -> ResultUtils.getResult(o)).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(s -> {
                            try {
                                // Only the first post element is read; a missing StuInviCode or
                                // List key throws JSONException, which is printed and leaves the
                                // passed code showing and the grid empty.
                                JSONObject jsonObject = new JSONObject(s).getJSONArray("post").getJSONObject(0);
                                String StuInviCode = jsonObject.getString("StuInviCode");
                                code.setText("邀请码：" + StuInviCode);
                                //所有授权列表
                                String parentList = jsonObject.getJSONArray("List").toString();
                                List<ParentBean> datas = gson.fromJson(parentList, new TypeToken<List<ParentBean>>() {
                                }.getType());
                                adapter = new AllFollowAdapter(this, datas);
                                gridView.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                                , o -> KLog.e(o.toString())
                        ));


    }

    @Override
    public void initEvent() {
        // invoide is the only clickable view wired here, and onClick dispatches by view id.
        invoide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoide:
                break;
        }
    }
}
