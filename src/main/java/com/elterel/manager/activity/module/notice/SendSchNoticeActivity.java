/*
 * Lets a user write a titled notice, pick an audience and optionally attach pictures, then posts
 * it to the server. The launching Intent's flags choose the mode: 2 hides the picture grid, and 1
 * makes at least one picture required. The grid's adapter holds the chosen picture paths plus a
 * blank slot that opens SelectPhotoActivity, whose result returns through onActivityResult and
 * fillDate. Publishing checks the fields and records the audience in SendToUser. It then either
 * sends the getDatas parameters straight to sendPic or hands the pictures to compressPic.
 */
package com.elterel.manager.activity.module.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseSendPicActivity;
import com.elterel.manager.activity.SelectPhotoActivity;
import com.elterel.manager.adapter.ShowPhotosAdapter;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendSchNoticeActivity extends BaseSendPicActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_notice_title)
    EditText tvNoticeTitle;
    @Bind(R.id.tv_content)
    EditText tvContent;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.gridView)
    NoScollGridView gridView;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    private ShowPhotosAdapter adapter;
    /**
     * Stays true until fillDate's first branch runs, so the first blank slot and adapter flag 0
     * are set up only once.
     */
    private boolean isFirst = true;

    /**
     * Audience code sent with the notice: "all", "P" or "T", set from the radio group when
     * publishing.
     */
    private String SendToUser = "all";
    /**
     * Passed as the last notice parameter; nothing here sets it to anything but empty.
     */
    private String serId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notice);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText("发布通知");
        tvRight.setText("发布");
        initBackActivity(toolbar);
        // Flag 2 hides the tip and picture grid, but the adapter below is still created and still
        // gets its blank slot.
        if (2 == getIntent().getFlags()) {
            tvTip.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
        // The 9 matches the count in fillDate, which stops adding a blank slot once the adapter
        // holds 9 items.
        adapter = new ShowPhotosAdapter(this, new ArrayList<>(), 9, 20);
        gridView.setAdapter(adapter);
        // Adds the first blank slot, because isFirst is still true here.
        fillDate();
    }

    @Override
    public void initEvent() {
        // The checks run in order and stop at the first failure: empty title, empty content, then,
        // in flag-1 mode, an empty adapter.getDatas() list. The progress dialog is shown only
        // after all three pass.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = tvNoticeTitle.getText().toString().trim();
                String content = tvContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast(getString(R.string.title_not_null));
                } else if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.content_not_null));
                } else if (1 == getIntent().getFlags() && 0 == adapter.getDatas().size()) {
                    showToast(getString(R.string.img_not_null));
                } else {
                    showDialog(getString(R.string.releaseing));
                    // If none of the listed buttons is checked, SendToUser keeps its last value,
                    // which starts as "all".
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.rbt_all:
                            SendToUser = "all";
                            break;
                        case R.id.rbt_parent:
                            SendToUser = "P";
                            break;
                        case R.id.rbt_teacher:
                            SendToUser = "T";
                            break;
                    }
                    // With no pictures, the parameters are built with an empty picture string and
                    // sent at once; otherwise compressPic receives the picture list.
                    if (0 == adapter.getDatas().size()) {
                        sendPic(getDatas(""));
                    } else {
                        compressPic(adapter.getDatas());
                    }
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on any grid cell removes that position from the adapter and
                // consumes the event.
                adapter.removePosition(position);
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击加号时，就出现选择图片
                if (adapter.getFlag() == position) {
                    // The count allowed by getCanUseSize travels as the Intent flags, and 10003 is
                    // the request code that onActivityResult matches.
                    Intent intent = new Intent();
                    intent.setClass(SendSchNoticeActivity.this, SelectPhotoActivity.class);
                    intent.setFlags(adapter.getCanUseSize());
                    startActivityForResult(intent, 10003);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request 10003 are handled; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10003:
                    Bundle imgUriBundle = data.getExtras();
                    // Paths are read only when isImg is false, from imgUri0 through
                    // imgUri(imgCount-1); for example, imgCount 3 reads imgUri0, imgUri1 and
                    // imgUri2.
                    if (!imgUriBundle.getBoolean("isImg")) {
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < imgUriBundle.getInt("imgCount"); i++) {
                            urls.add(imgUriBundle.getString("imgUri" + i));
                        }
                        adapter.addAllData(urls);
                        // The local list is cleared only after addAllData has received it.
                        urls.clear();
                        // Adds a blank slot again unless the adapter now holds 9 items.
                        fillDate();
                    }
                    break;
            }
        }
    }

    /**
     * The first call adds a blank slot and sets the adapter flag to 0, the position the item click
     * compares against. Later calls add a blank slot only while getCount() is not 9: 8 items get
     * one more slot, 9 get none. Every path ends with notifyDataSetChanged.
     */
    private void fillDate() {
        if (isFirst) {
            adapter.AddNullPosition();
            isFirst = false;
            adapter.setFlag(0);
        } else if (adapter.getCount() != 9) {
            adapter.AddNullPosition();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getDatas(String s) {
        // If building the parameters runs out of memory, this literal marker is returned, and
        // sendPic sends nothing.
        String str = "OutOfMemoryError";
        try {
            // Builds the request from the fixed "1", the schid and userserid preferences (empty
            // when absent), the trimmed title and content, the picture string s, SendToUser and
            // serId.
            str = ParameterUtil.getSendSchNoticeStr(
                    "1", sharedPreferences.getString("schid", ""), sharedPreferences.getString("userserid", ""),
                    tvNoticeTitle.getText().toString().trim(), tvContent.getText().toString().trim(), s, SendToUser, serId);
        } catch (OutOfMemoryError e) {
            // the fallback value is returned
        }
        return str;
    }

    @Override
    public void sendPic(String s) {
        // Parameters that ran out of memory are not sent.
        if (checkOOMReturn(s)) {
            loading.dismiss();
            showToast(getString(R.string.img_bigger_can_not_upload));
            return;
        }
        // Posts the string body to adminwebapppi.ashx on an io thread, extracts the reply with
        // ResultUtils.getResult and handles it on the main thread; the subscription is registered
        // through addObservable.
        addObservable(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(s))
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MBaseSendSubscriber(this) {
                    @Override
                    public void onNext(String res) {
                        super.onNext(res);
                        // Only the exact text "True" counts as success and closes the screen. Any
                        // other result leaves the screen open with an error toast.
                        if ("True".equals(res)) {
                            showToast(getString(R.string.release_success));
                            finish();
                        } else {
                            showToast(getString(R.string.release_error));
                        }
                    }
                }));
    }
}
