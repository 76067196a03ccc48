package com.elterel.manager.customerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elterel.manager.R;

/**
 * A row of mutually exclusive segments. A click on an unselected segment selects it and reports
 * its label and its entry of the values array; setDefaultSelection only marks a segment.
 */
public class AndroidSegmentedControlView extends LinearLayout {
    private OnSelectionChangedListener listener;
    private int selected = -1;

    public AndroidSegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(final String[] labels, final String[] values) {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            final String value = values[i];
            TextView tv = new TextView(getContext());
            tv.setText(labels[i]);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> {
                if (index == selected)
                    return;
                setDefaultSelection(index);
                if (listener != null)
                    listener.newSelection(labels[index], value);
            });
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // New segments start unselected.
        setDefaultSelection(-1);
    }

    /**
     * Marks the segment at index as selected (filled in the toolbar colour); -1 marks none.
     */
    public void setDefaultSelection(int index) {
        selected = index;
        int color = getResources().getColor(R.color.toolbar_color);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setBackgroundColor(i == index ? color : Color.WHITE);
            tv.setTextColor(i == index ? Color.WHITE : color);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        void newSelection(String identifier, String value);
    }
}
