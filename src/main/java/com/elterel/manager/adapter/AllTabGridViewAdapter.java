/*
 * Turns one page of plugin records into grid cells. Each cell shows the name, an icon fetched by
 * Glide from a URL built under BaseURL, and a badge that appears only for a non-zero unread value.
 * Cells with no icon path are cleared instead, which is how padding cells stay blank.
 */
package com.elterel.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.PluginBean;

import java.util.List;

/**
 * Module grid of one page: icon (plugimg), name (plugname) and an unread badge per plugin. The
 * padding cells ModuleFragment adds are empty PluginBeans and stay blank.
 */
public class AllTabGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<PluginBean> datas;

    public AllTabGridViewAdapter(Context context, List<PluginBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<PluginBean> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_tab_grid, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView unread = (TextView) convertView.findViewById(R.id.tv_unread);
        PluginBean data = datas.get(position);

        name.setText(data.getPlugname());
        if (TextUtils.isEmpty(data.getPlugimg())) {
            // Clearing cancels a pending load on a recycled cell, and the null drawable removes
            // the old icon, so a blank cell never shows another plugin's icon.
            Glide.clear(icon);
            icon.setImageDrawable(null);
        } else {
            // Same form as the other static pictures: "../../up/a.png" becomes BaseURL + "EC/up/a.png".
            String url = Constants_Api.BaseURL + "EC" + data.getPlugimg().replace("/EC", "").replace("../..", "");
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon);
        }
        // Unread is text: null, empty and "0" hide the badge, while any other string, such as "5",
        // is shown as is. The visibility is set both ways because cells are reused.
        if (TextUtils.isEmpty(data.getUnread()) || "0".equals(data.getUnread())) {
            unread.setVisibility(View.GONE);
        } else {
            unread.setText(data.getUnread());
            unread.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
