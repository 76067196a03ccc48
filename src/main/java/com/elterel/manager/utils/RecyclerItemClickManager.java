/*
 * Declares callback interfaces for clicks and long-presses on list items, each given the item view
 * and position.
 */
package com.elterel.manager.utils;

import android.view.View;

/**
 * @Description recyclerView的点击事件监听
 */

public class RecyclerItemClickManager {

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}
