/*
 * Contract for a ViewPager indicator that is itself a page-change listener. It binds to a pager,
 * optionally at a starting page, and accepts a separate page-change listener.
 */
package com.elterel.manager.customerview.vpindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
