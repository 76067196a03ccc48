package com.elterel.manager.customerview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * "Get verification code" button: start() disables it for 60 s and shows the seconds left, then
 * it shows its own text again and is enabled. The owning activity calls onCreate and onDestroy.
 */
public class TimeButton extends Button {
    private static final int SECONDS = 60;

    private CharSequence label;
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                showLeft();
                postDelayed(this, 1000);
            } else {
                setText(label);
                setEnabled(true);
            }
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the button's text from the layout to show again after each countdown.
     */
    public void onCreate(Bundle savedInstanceState) {
        label = getText();
    }

    public void start() {
        left = SECONDS;
        setEnabled(false);
        showLeft();
        postDelayed(tick, 1000);
    }

    public void onDestroy() {
        removeCallbacks(tick);
    }

    private void showLeft() {
        setText(left + "秒后重新获取");
    }
}
