package com.elterel.manager.customerview.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * GestureDetector built on ScaleGestureDetector: pinches are reported as onScale, finger moves
 * (the mean of all pointers) as onDrag. Flings are not reported.
 */
public class ScaleDragDetector implements GestureDetector {
    private final ScaleGestureDetector scaleDetector;
    private OnGestureListener listener;
    private float lastX;
    private float lastY;

    public ScaleDragDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        float x = 0;
        float y = 0;
        int count = ev.getPointerCount();
        // A lifted pointer still counts in its ACTION_POINTER_UP event; leave it out.
        int skip = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        for (int i = 0; i < count; i++) {
            if (i != skip) {
                x += ev.getX(i);
                y += ev.getY(i);
            }
        }
        int used = skip < 0 ? count : count - 1;
        x /= used;
        y /= used;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isScaling())
            listener.onDrag(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }
}
