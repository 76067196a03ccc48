/*
 * Lets the user pick local pictures and hands their paths back to the caller. initView reads the
 * limit from the intent, loads every picture path from the media store into paths, and attaches
 * PhotoAdapter. initEvent then toggles entries of selected on grid taps and, on confirm, packs
 * selected into the result intent. The adapter reads paths and selected directly, so each change
 * is followed by notifyDataSetChanged to redraw the marks.
 */
package com.elterel.manager.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elterel.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures, newest first. Up to getIntent().getFlags() of them can be
 * marked; the confirm item returns their file paths as "imgCount" and "imgUri0".."imgUri{n-1}"
 * (with "isImg" false), as SendSchNoticeActivity.onActivityResult reads them.
 */
public class SelectPhotoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvTitle;
    private TextView tvRight;
    private GridView gridView;
    /**
     * Picture file paths in grid order, filled once in initView; index i is grid position i.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped; this order becomes imgUri0, imgUri1 and so on.
     */
    private final List<String> selected = new ArrayList<>();
    private PhotoAdapter adapter;
    /**
     * Upper bound on selected.size(); with 0, every new tap only shows the limit toast.
     */
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        gridView = (GridView) findViewById(R.id.gridView);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.select_photo));
        // The flags field carries how many pictures may still be chosen, not real intent flags.
        max = getIntent().getFlags();
        // Only the DATA column is asked for, so column 0 of each row is the file path; DATE_ADDED
        // DESC puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query answers null when the provider cannot be reached.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            // A second tap on a chosen picture unmarks it, even when the limit is reached.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= max) {
                showToast(getString(R.string.select_photo_max, max));
                // Nothing changed, so the redraw below is skipped.
                return;
            } else {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
        });
        // Confirm returns RESULT_OK even with nothing chosen; then imgCount is 0 and no imgUri
        // extras are set.
        tvRight.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("isImg", false);
            data.putExtra("imgCount", selected.size());
            for (int i = 0; i < selected.size(); i++) {
                // For two picks, A then B, this sets imgUri0 = A and imgUri1 = B.
                data.putExtra("imgUri" + i, selected.get(i));
            }
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * One cell per picture path; a chosen picture shows the mark.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPhotoActivity.this).inflate(R.layout.item_select_photo, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_photo);
            View mark = convertView.findViewById(R.id.tv_mark);
            String path = paths.get(position);
            Glide.with(SelectPhotoActivity.this).load(new File(path)).centerCrop().into(iv);
            // The mark is set both ways because a recycled cell may still show the previous
            // picture's mark.
            mark.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
