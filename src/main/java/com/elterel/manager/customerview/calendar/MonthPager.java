package com.elterel.manager.customerview.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of months for the calendar; DailyDetailActivity only reads CURRENT_DAY_INDEX, the page
 * of the current month (in the middle, so months before and after can be paged to).
 */
public class MonthPager extends ViewPager {
    public static int CURRENT_DAY_INDEX = 498;

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
