/*
 * A full-screen popup that stacks one tappable row for each string in data, plus a cancel row, and
 * is shown centred by show. Tapping a row reports its array index to the registered listener and
 * then dismisses the popup. Tapping cancel only dismisses it. Each row's background drawable
 * depends on where the row sits in the list.
 */
package com.elterel.manager.customerview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.utils.DensityUtil;

/**
 * 展示需要点击弹出的选择框
 */
public class ShowSelectPopupWindow extends PopupWindow {

    /**
     * May be left unset; item taps are then ignored and the popup stays open.
     */
    private onItemPopClickListener onItemPopClickListener;

    public ShowSelectPopupWindow(Context mContext, String[] data) {
        super(mContext);

        View v = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_select_customer_view, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(v);
        LinearLayout llContent = (LinearLayout) v.findViewById(R.id.ll_content);
        LinearLayout llCancel = (LinearLayout) v.findViewById(R.id.ll_cancel);
        // Picks row backgrounds by position. A single item uses the one selector. Otherwise the
        // first row gets the up selector, the last gets the down selector and middle rows get the
        // one selector, each followed by a spacer. With 3 items the order is up, middle, spacer,
        // down; with 2 it is up, spacer, down. An empty array adds no rows, leaving only cancel.
        if (data.length == 1)
            addTv(0, mContext, data[0], llContent, R.drawable.setting_one_selector);
        else
            for (int i = 0; i < data.length; i++) {
                if (i == 0)
                    addTv(i, mContext, data[i], llContent, R.drawable.setting_up_selector);
                else if (i == data.length - 1) {
                    if (data.length == 2) {
                        addLine(mContext, llContent);
                    }
                    addTv(i, mContext, data[i], llContent, R.drawable.setting_down_selector);
                } else {
                    addTv(i, mContext, data[i], llContent, R.drawable.setting_one_selector);
                    addLine(mContext, llContent);
                }
            }

        // 设置弹出窗体的动画效果
        this.setAnimationStyle(android.R.style.Animation_Toast);
        // Focusable and outside-touchable let a touch outside the content, or the back key, close
        // the window.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        /** 设置软键盘的弹出方式 **/
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        llCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    public void setOnItemPopClickListener(ShowSelectPopupWindow.onItemPopClickListener onItemPopClickListener) {
        this.onItemPopClickListener = onItemPopClickListener;
    }

    /**
     * The spacer is an empty TextView 1 dp high, giving a gap between rows.
     */
    private void addLine(Context mContext, LinearLayout llContent) {
        TextView tvLine = new TextView(mContext);
        tvLine.setHeight(DensityUtil.dip2px(mContext, 1));
        llContent.addView(tvLine);
    }

    private void addTv(final int position, Context mContext, String text,
                       LinearLayout llContent, int id) {
        TextView tvSelectPhoto = new TextView(mContext);
        // Each option row is 45 dp high, with centred 16sp blue text.
        tvSelectPhoto.setHeight(DensityUtil.dip2px(mContext, 45));
        tvSelectPhoto.setTextColor(mContext.getResources().getColor(R.color.blue));
        tvSelectPhoto.setTextSize(16);
        tvSelectPhoto.setGravity(Gravity.CENTER);
        tvSelectPhoto.setText(text);
        tvSelectPhoto.setBackgroundResource(id);
        tvSelectPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismisses only after a listener has handled the tap.
                if (onItemPopClickListener != null) {
                    onItemPopClickListener.onItemPopClickListener(position);
                    dismiss();
                }
            }
        });
        llContent.addView(tvSelectPhoto);
    }

    /**
     * 显示PopupWindow
     */
    public void show(View mView) {
        // Centres the popup in the window that holds mView, with no offset.
        this.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    public interface onItemPopClickListener {
        void onItemPopClickListener(int position);
    }
}
