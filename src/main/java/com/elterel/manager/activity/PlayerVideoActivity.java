/*
 * Takes a video address from the launching intent and plays it in a VideoView as soon as the page
 * is created; no controls or listeners are attached.
 */
package com.elterel.manager.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.elterel.manager.R;

/**
 * Plays the video at the extra "VIDEOURL".
 */
public class PlayerVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // Playback is asked for right after the URI is set; VideoView begins once the source is
        // ready.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VIDEOURL")));
        videoView.start();
    }

    @Override
    public void initEvent() {
    }
}
