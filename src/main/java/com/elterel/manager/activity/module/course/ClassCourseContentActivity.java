/*
 * Shows one course timetable image with its class name, teacher and time, taken from the extras
 * that ClassCourseActivity puts, and opens the image in PhotoVPagerActivity when tapped. initView
 * must run before initEvent because the click handler uses the imageUrl that initView stores.
 */
package com.elterel.manager.activity.module.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.application.Constants_Api;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ClassCourseContentActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.sender)
    TextView sender;

    @Bind(R.id.imageview)
    ImageView imageview;

    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cursor_content);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.class_course_detail));

        // The extras must be present: with no bundle, or with no imageurl or datatime, the calls
        // below throw NullPointerException.
        Bundle b = getIntent().getExtras();

        imageUrl = b.getString("imageurl");
        title.setText(b.getString("classname") + " 课程表");
        // Every "T" becomes a space, so date and time read apart.
        sender.setText(b.getString("teaname") + " 发表于 " + b.getString("datatime").replace("T", " "));
        // The stored path has "../.." rewritten to "/EC" and is sent to the PreImg handler with a
        // height of 500; for example, "../../up/a.jpg" becomes preimg=/EC/up/a.jpg.
        String url = Constants_Api.BaseURL + "/EC/apps/PreImg.ashx?preimg=" + imageUrl.replace("../..", "/EC") + "&height=500&mode=H";
        // If loading fails, bgimage is shown; DiskCacheStrategy.ALL keeps both the source and the
        // transformed image on disk.
        Glide.with(this)
                .load(url)
                .centerCrop()
                .error(R.drawable.bgimage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);
    }

    @Override
    public void initEvent() {
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassCourseContentActivity.this, PhotoVPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                // The raw imageUrl, not the rewritten preview url, is passed as the only image,
                // shown at position 0.
                bundle.putStringArray("img", new String[]{imageUrl});
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
