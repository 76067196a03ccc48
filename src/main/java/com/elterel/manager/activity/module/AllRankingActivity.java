/*
 * One screen serves seven list modules, chosen by the int the caller stores as the intent's flags.
 * initView picks the title and the segment labels and values for that module, then builds an
 * AllViewPagerAdapter from the flag and the "apiurl" extra. Choosing a segment moves the pager to
 * the matching page. In the notice module an add button opens a popup, and the choice made there
 * starts SendSchNoticeActivity with its own flag.
 */
package com.elterel.manager.activity.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.module.notice.SendSchNoticeActivity;
import com.elterel.manager.customerview.AndroidSegmentedControlView;
import com.elterel.manager.customerview.ShowSelectPopupWindow;

/**
 * 所有主页面
 */
public class AllRankingActivity extends BaseActivity implements ShowSelectPopupWindow.onItemPopClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.seg)
    AndroidSegmentedControlView seg;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;

    /**
     * The value is read with getFlags rather than from an extra. It selects the module here and is
     * also passed to the adapter as its type.
     */
    private int flag;
    private AllViewPagerAdapter adapter;
    /**
     * The empty default is overwritten in initView, where getStringExtra yields null if "apiurl"
     * is missing.
     */
    private String apiUrl = "";
    private ShowSelectPopupWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_work);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // For a flag outside 0 to 6, all three stay null, the title is set to null, and setItems
        // receives nulls inside the try.
        String title = null;
        String[] itemArrays = null;
        String[] valueArrays = null;

        // getFlags returns every flag bit on the intent, so any extra bit set by the caller
        // changes this value and sends it to default.
        flag = this.getIntent().getFlags();
        apiUrl = this.getIntent().getStringExtra("apiurl");
        switch (flag) {
            // 班级作业
            case 0:
                title = getString(R.string.class_wrok);
                itemArrays = getResources().getStringArray(R.array.class_work_item);
                valueArrays = getResources().getStringArray(R.array.class_work_value);
                break;
            // 通知公告
            case 1:
                title = getString(R.string.notice);
                // Only the notice module makes ll_add visible here.
                ll_add.setVisibility(View.VISIBLE);
                itemArrays = getResources().getStringArray(R.array.notice_item);
                // Modules 0 to 4 share class_work_value, and modules 5 and 6 share survey_value.
                // These values are what newSelection switches on.
                valueArrays = getResources().getStringArray(R.array.class_work_value);
                break;
            // 班级荣誉
            case 2:
                title = getString(R.string.class_honor);
                itemArrays = getResources().getStringArray(R.array.honor_item);
                valueArrays = getResources().getStringArray(R.array.class_work_value);
                break;
            // 成长记录
            case 3:
                title = getString(R.string.growth_record);
                itemArrays = getResources().getStringArray(R.array.growth_item);
                valueArrays = getResources().getStringArray(R.array.class_work_value);
                break;
            // 家庭作业
            case 4:
                title = getString(R.string.homework_title);
                itemArrays = getResources().getStringArray(R.array.homework_item);
                valueArrays = getResources().getStringArray(R.array.class_work_value);
                break;
            // 问卷调查
            case 5:
                title = getString(R.string.question_find);
                itemArrays = getResources().getStringArray(R.array.survey_item);
                valueArrays = getResources().getStringArray(R.array.survey_value);
                break;
            case 6:
                title = getString(R.string.daily);
                itemArrays = getResources().getStringArray(R.array.daily_item);
                valueArrays = getResources().getStringArray(R.array.survey_value);
                break;
            default:
                break;
        }
        initBackActivity(toolbar);
        tvTitle.setText(title);
        // If setItems or setDefaultSelection throws, the exception is only printed, and the pager
        // is still set up below.
        try {
            seg.setItems(itemArrays, valueArrays);
            seg.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new AllViewPagerAdapter(getSupportFragmentManager(), flag, apiUrl);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow == null) {
                    // The popup is created on the first click and reused afterwards, with this
                    // activity as its item listener.
                    popWindow = new ShowSelectPopupWindow(AllRankingActivity.this, new String[]{"文本通知", "图文通知"});
                    popWindow.setOnItemPopClickListener(AllRankingActivity.this);
                }
                popWindow.show(v);
            }
        });

        seg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
            @Override
            public void newSelection(String identifier, String value) {
                // The values "1", "2" and "3" map to pages 0, 1 and 2; any other value leaves the
                // pager where it is.
                switch (value) {
                    case "1":
                        viewpager.setCurrentItem(0);
                        break;
                    case "2":
                        viewpager.setCurrentItem(1);
                        break;
                    case "3":
                        viewpager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    @Override
    public void onItemPopClickListener(int position) {
        Intent intent = new Intent(AllRankingActivity.this, SendSchNoticeActivity.class);
        // The first label starts the notice screen with flag 2 and the second with flag 1.
        // setFlags replaces all flags, and any other position starts it with flags 0.
        switch (position) {
            case 0:
                intent.setFlags(2);
                break;
            case 1:
                intent.setFlags(1);
                break;
        }
        startActivity(intent);
    }
}
