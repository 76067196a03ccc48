/*
 * Shows one notice in full from the values carried by the launching Intent: the title, the sender
 * and time, the body and any attached images. onCreate binds the views, then initView fills them
 * and chooses how to show the images, and initEvent wires taps on those images to a photo pager.
 * The image array built in initView is shared by both tap handlers, so it is set before any tap
 * can fire.
 */
package com.elterel.manager.activity.module.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.adapter.ItemGradAdapter;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.utils.DecodeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NoticeContentActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.timeTV)
    TextView timeTV;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.gridView)
    NoScollGridView gridView;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.one_iv)
    ImageView oneIv;


    private String serid;
    private String sendid;
    private String isRead;
    /**
     * Image paths split from the URL extra, passed whole to the photo pager so it can page through
     * every image.
     */
    private String[] image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_conent);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.notice_detail));
        initBackActivity(toolbar);
        Intent intent = getIntent();
        sendid = intent.getStringExtra("SENDID");
        serid = intent.getStringExtra("SERID");
        title.setText(DecodeUtil.getUtf8Str(intent.getStringExtra("TITLE")));
        // Scrolls the detail back to the top when the screen opens.
        sv.smoothScrollTo(0, 0);
        // The 'T' separator is replaced before parsing. Formatting with the same pattern keeps
        // only the date, hours and minutes. If parsing fails, the string with the space is shown
        // as it is.
        String date = intent.getStringExtra("TIME").replace("T", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = sdf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeTV.setText(intent.getStringExtra("USERNAME") + "  " + date);
        content.setText(DecodeUtil.getUtf8Str(intent.getStringExtra("CONTENT")));
        isRead = intent.getStringExtra("READ");
        String imageUrls = intent.getStringExtra("URL");

        // Paths are separated by '|'. An empty URL extra still splits into one empty element,
        // which is why the check below tests the raw string rather than the array length.
        image = intent.getStringExtra("URL").split("\\|");

        if (imageUrls.length() == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            // Exactly one image is shown in the large image view with the grid hidden; two or more
            // go into the grid.
            if (image.length == 1) {

                oneIv.setVisibility(View.VISIBLE);
                // The relative '../..' prefix becomes '/EC', and the path is passed to the preview
                // handler with a height of 400.
                String imageUrl = image[0].replace("../..", "/EC");
                String url = Constants_Api.BaseURL + "/EC/apps/PreImg.ashx?preimg=" + imageUrl + "&height=400&mode=H";
                gridView.setVisibility(View.GONE);
                Glide.with(this).load(url).fitCenter().error(R.drawable.bgimage).placeholder(R.drawable.bgimage)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(oneIv);
            } else {
                gridView.setVisibility(View.VISIBLE);
                ItemGradAdapter adapter = new ItemGradAdapter(image, this, "", "", 20);
                gridView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeContentActivity.this, PhotoVPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The pager opens at the tapped grid position within the full image array.
                bundle.putStringArray("img", image);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        oneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeContentActivity.this, PhotoVPagerActivity.class);
                Bundle bundle = new Bundle();
                // The single image is always position 0 of the array.
                bundle.putInt("position", 0);
                bundle.putStringArray("img", image);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

}
