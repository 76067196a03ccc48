/*
 * Plays a voice file when its image view is clicked and animates that view while playing. State is
 * static: playState is shared by every instance, and mPlayerMeidaVoice points at the instance that
 * last started playback. A click on any instance while something plays therefore stops that one
 * instead of starting its own. Playback ends through the completion listener or stopPlayRecord,
 * and both reset the icon and clear playState.
 */
package com.elterel.manager.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.elterel.manager.R;

import java.io.IOException;

public class PlayerMeidaVoice implements View.OnClickListener {

    private Context context;
    private String mVoicePath;// 语音文件的路径
    private ImageView mImageVoice;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable anim;
    public static boolean playState = false;// true 播放录音，false停止播放

    public static PlayerMeidaVoice mPlayerMeidaVoice = null;

    /**
     * @param context
     * @param mVoicePath
     * @param mImageVoice 播放录音的类
     */
    public PlayerMeidaVoice(Context context, String mVoicePath,
                            ImageView mImageVoice) {
        this.context = context;
        this.mImageVoice = mImageVoice;
        this.mVoicePath = mVoicePath;
    }

    /**
     * 播放录音
     */
    private void startVoice() {
        // The animation starts before playback is tried, and stops again if the file fails to
        // load.
        startAnimotion();
        if (!playState) {
            // A new MediaPlayer is made for each playback; prepare is synchronous, so a slow or
            // missing file blocks or throws here.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mVoicePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Stopping and then starting restarts the frame animation from its first frame
                // once audio begins.
                anim.stop();
                anim.start();
                playState = true;
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // The guard skips cleanup if playState was already cleared
                                // elsewhere.
                                if (playState) {
                                    stopAnimotion();
                                    playState = false;
                                    mediaPlayer.reset();
                                    mediaPlayer.release();
                                }
                            }
                        });
                // This is set only after playback starts, so a failed load never becomes the
                // instance that onClick stops.
                mPlayerMeidaVoice = this;
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                stopAnimotion();
                mediaPlayer.release();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                playState = false;
            } else {
                playState = false;
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * 设置播放动画
     */
    private void startAnimotion() {
        mImageVoice.setBackgroundResource(R.drawable.bac_voice_play);
        // The cast requires bac_voice_play to be an animation-list drawable.
        anim = (AnimationDrawable) mImageVoice.getBackground();
        anim.start();
    }

    /**
     * 设置停止动画
     */
    private void stopAnimotion() {
        anim.stop();
        mImageVoice.setBackgroundResource(R.drawable.voice0);
    }

    /**
     * 停止播放
     */
    public void stopPlayRecord() {
        // anim must already have been set by startAnimotion, because this runs before the null
        // check on the player.
        stopAnimotion();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        playState = false;
    }

    @Override
    public void onClick(View v) {
        if (playState) { // 正在播放
            // Stops the instance that started playback, which may belong to a different view than
            // the one clicked.
            mPlayerMeidaVoice.stopPlayRecord();
        } else {
            startVoice();// 开始播放
        }
    }
}
