/*
 * Adapts a list of parent records to grid cells, reusing inflated cells and loading each avatar
 * from the server by URL with Glide. A blank photo path gets the default avatar directly; any
 * other path is turned into an absolute URL under BaseURL.
 */
package com.elterel.manager.activity.module.follow;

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
import com.elterel.manager.bean.ParentBean;

import java.util.List;

/**
 * Grid of the parents who follow a student: avatar (FamPhoto) and name (FamName) per cell.
 */
public class AllFollowAdapter extends BaseAdapter {

    private Context context;
    private List<ParentBean> datas;

    public AllFollowAdapter(Context context, List<ParentBean> datas) {
        this.context = context;
        this.datas = datas;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        ParentBean data = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getFamName());
        if (TextUtils.isEmpty(data.getFamPhoto())) {
            // Clearing cancels any load still pending for a recycled cell, so a previous parent's
            // picture cannot replace the default avatar afterwards.
            Glide.clear(photo);
            photo.setImageResource(R.drawable.touxiangm);
        } else {
            // "../../up/a.jpg" becomes BaseURL + "EC/up/a.jpg", as for the other avatars.
            String url = Constants_Api.BaseURL + "EC" + data.getFamPhoto().replace("/EC", "").replace("../..", "");
            // The default avatar is shown while loading and on failure; SOURCE caches the
            // downloaded original on disk.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.touxiangm)
                    .error(R.drawable.touxiangm)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(photo);
        }
        return convertView;
    }
}
