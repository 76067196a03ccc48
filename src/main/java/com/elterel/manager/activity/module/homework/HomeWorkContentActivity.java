/*
 * Shows one homework item passed in as JSON under the "HomeworkBean" extra: its title, publisher
 * and edit time, content and any attached images. onCreate sets the layout, binds the views with
 * ButterKnife, then runs initView, which needs the views bound and uses the gson field from
 * BaseActivity. Attachments arrive as a "|"-separated path string: one path is shown as a preview
 * image and several go into a grid. A tap on either opens PhotoVPagerActivity through
 * goVpActivity.
 */
package com.elterel.manager.activity.module.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.adapter.ItemGradAdapter;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.HomeworkBean;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.utils.DecodeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeWorkContentActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.timeTV)
    TextView timeTV;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.fujian)
    LinearLayout fujian;
    @Bind(R.id.gridView)
    NoScollGridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworkcontent);
        // Must run before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        final Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras holding "HomeworkBean"; getExtras returns null when the
        // intent has no extras at all.
        HomeworkBean homeworkInfo = gson.fromJson(bundle.getString("HomeworkBean"), HomeworkBean.class);
        tvTitle.setText(getString(R.string.homework_detail));
        initBackActivity(toolbar);
        title.setText(DecodeUtil.getUtf8Str(homeworkInfo.getTitle()));
        // The edit time keeps its own format, except that the "T" between date and time becomes a
        // space.
        timeTV.setText(homeworkInfo.getPublisher() + "  " + homeworkInfo.getEdittime().replace("T", " "));
        content.setText(DecodeUtil.getUtf8Str(homeworkInfo.getContents()));
        final String imageUrl = homeworkInfo.getUrl();
        // An empty attachment string hides the whole attachment area, so the split below never
        // runs on it.
        if (imageUrl.length() == 0) {
            fujian.setVisibility(View.GONE);
        } else {
            fujian.setVisibility(View.VISIBLE);
            final String image[] = imageUrl.split("\\|");
            // A single path gets the large preview, and more than one path fills the grid.
            if (image.length == 1) {
                imageview.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                // The one path is image[0], without any trailing separator. The preview is
                // requested 600 wide.
                String url = image[0].replace("../..", "/EC");
                // fitCenter keeps the whole width-bound preview visible. bgimage is shown both
                // while loading and after a failure.
                Glide.with(HomeWorkContentActivity.this)
                        .load(Constants_Api.BaseURL + "EC/apps/PreImg.ashx?preimg=" + url + "&width=600&mode=W")
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.bgimage)
                        .placeholder(R.drawable.bgimage)
                        .crossFade()
                        .into(imageview);
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goVpActivity(0, image);
                    }
                });
            } else {
                imageview.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // The grid cell position is passed to goVpActivity as the viewer's starting index.
                ItemGradAdapter adapter = new ItemGradAdapter(image, HomeWorkContentActivity.this, "", "", 40);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        goVpActivity(position, image);
                    }
                });
            }
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Packs the starting index, the raw split paths and an empty "apiurl" into the extras for the
     * viewer.
     */
    private void goVpActivity(int position, String[] image) {
        Intent intent = new Intent(HomeWorkContentActivity.this, PhotoVPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArray("img", image);
        bundle.putString("apiurl", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
