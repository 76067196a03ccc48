package com.elterel.manager.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elterel.manager.R;
import com.elterel.manager.utils.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * Grid of the local pictures picked for a notice, followed by a "+" cell while fewer than max are
 * picked. getDatas() holds only the picture paths (the "+" cell is not an entry), so an empty list
 * means "no picture"; the "+" cell's position is the flag.
 */
public class ShowPhotosAdapter extends BaseAdapter {

    private Context context;
    private List<String> datas;
    private int max;
    private int space;
    private boolean hasAddCell;
    private int flag = -1;

    public ShowPhotosAdapter(Context context, List<String> data, int max, int space) {
        this.context = context;
        this.datas = data;
        this.max = max;
        this.space = space;
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Shows the "+" cell after the pictures.
     */
    public void AddNullPosition() {
        hasAddCell = true;
        flag = datas.size();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public int getCanUseSize() {
        return max - datas.size();
    }

    /**
     * Copies the paths in; the "+" cell stays (after them) only while fewer than max are picked.
     */
    public void addAllData(List<String> paths) {
        datas.addAll(paths);
        hasAddCell = datas.size() < max;
        flag = hasAddCell ? datas.size() : -1;
    }

    /**
     * Removes the picture at position (the "+" cell is not removable) and shows the changed grid.
     */
    public void removePosition(int position) {
        if (position < datas.size()) {
            datas.remove(position);
            AddNullPosition();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas.size() + (hasAddCell ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_photo, parent, false);
        }
        // Square cells, three to a row: a third of (screen width minus space dp), minus 7 dp, as
        // in ItemGradAdapter.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels - DensityUtil.dip2px(context, space);
        int size = width / 3 - DensityUtil.dip2px(context, 7.0F);
        convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));

        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_photo);
        View add = convertView.findViewById(R.id.tv_add);
        if (position < datas.size()) {
            add.setVisibility(View.GONE);
            Glide.with(context).load(new File(datas.get(position))).centerCrop().into(iv);
        } else {
            Glide.clear(iv);
            iv.setImageDrawable(null);
            add.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
