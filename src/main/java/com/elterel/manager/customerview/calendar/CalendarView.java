package com.elterel.manager.customerview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Month calendar view; DailyDetailActivity only declares fields of this type (its calendar is
 * never built), so the class holds just the callback type it names.
 */
public class CalendarView extends View {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callback for a chosen day cell; nothing implements or calls it.
     */
    public interface OnCellCallBack {
    }
}
