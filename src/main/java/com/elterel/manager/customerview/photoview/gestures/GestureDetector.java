/*
 * Contract for a touch-gesture detector that reports drag, fling and scale to an
 * OnGestureListener.
 */
package com.elterel.manager.customerview.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);

}
