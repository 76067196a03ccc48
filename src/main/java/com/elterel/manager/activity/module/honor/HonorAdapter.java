/*
 * Feeds a RecyclerView with ClassHonorBean rows, each showing the honor title, a relative edit
 * time and either one image or a grid of images. onBindViewHolder parses the edit time into a
 * timestamp for DateUtil. It then splits the honor url on '|' to choose between the grid and the
 * single image. Tapping an image opens PhotoVPagerActivity with the url array and the tapped
 * index. Item clicks and paging through setDatas use the same tag-and-append scheme as
 * TodayHomeworkAdapter.
 */
package com.elterel.manager.activity.module.honor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.adapter.ItemGradAdapter;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.ClassHonorBean;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.DecodeUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HonorAdapter extends  RecyclerView.Adapter<HonorAdapter.ViewHolder> {
    private List<ClassHonorBean> datas;
    /**
     * Used for Glide loading, for building the grid adapter and for starting PhotoVPagerActivity.
     */
    private Context context;
    public HonorAdapter( Context context,List<ClassHonorBean> datas){
        this.context=context;
        this.datas=datas;
    }

    private RecyclerItemClickManager.OnItemClickListener  onItemClickListener;

    @Override
    public HonorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_honor, parent, false);
        // As in TodayHomeworkAdapter, a row gets the click handler only if setOnItemClickListener
        // was called before the row was created.
        if (onItemClickListener !=null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,(int)v.getTag());
                }
            });
        }
        return new HonorAdapter.ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }


    public List<ClassHonorBean> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(HonorAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(position);//用于监听器关联position值
        ClassHonorBean honorInfo=datas.get(position);

        holder.title.setText(DecodeUtil.getUtf8Str(honorInfo.getHonor()));
        // A new formatter is built on each bind, and it reads the parsed time in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            // The 'T' separator becomes a space and '/' becomes '-', so edit times in either form
            // fit the yyyy-MM-dd HH:mm:ss pattern. Any other shape throws ParseException, which is
            // only printed.
            String editTime=honorInfo.getEdittime().replace("T"," ").replace("/","-");
            date = sdf.parse(editTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, date stays null, timestamp is empty, and timeTV is cleared.
        String timestamp= date == null ? "" : ""+date.getTime();
        String time = "";
        if (!TextUtils.isEmpty(timestamp)) {
            // date is not null here, because timestamp is non-empty only after a successful parse.
            time = DateUtil.getDescriptionTimeFromTimestamp(date.getTime());
        }
        holder.timeTV.setText(time);
        String url=honorInfo.getHonorUrl();
        // The url is split before the single-image branch rewrites it, so both the grid and the
        // viewer receive the paths as stored.
        final String  imageUrl[]=url.split("\\|");
        //多个url
        if (url.contains("|")) {
            // Both visibilities are set in each branch because holders are recycled and may still
            // show the other layout from an earlier row.
            holder.gridView.setVisibility(View.VISIBLE);
            holder.imageview.setVisibility(View.GONE);
            final ItemGradAdapter adapter = new ItemGradAdapter(imageUrl,context, "", "", 30);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    // Here position is the grid cell index, which hides the row position and tells
                    // the viewer which image to show first.
                    bundle.putInt("position", position);
                    bundle.putStringArray("img", imageUrl);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });
        }else{
            //一个url
            holder.gridView.setVisibility(View.GONE);
            holder.imageview.setVisibility(View.VISIBLE);
            // Only the path used for the preview request is rewritten from '../..' to '/EC'; the
            // array passed to the viewer keeps the original path.
            url=url.replace("../..","/EC");
            // The preview is requested at height 500 from a handler under Constants_Api.BaseURL
            // and center-cropped. R.drawable.bgimage is shown if loading fails, and the source
            // data is kept in the disk cache.
            Glide
                    .with(context)
                    .load(Constants_Api.BaseURL+"EC/apps/PreImg.ashx?preimg=" + url + "&height=500&mode=H").centerCrop()
                    .error(R.drawable.bgimage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.imageview);
            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    // Without a '|' the array has exactly one element, so the viewer always opens
                    // at index 0.
                    bundle.putInt("position", 0);
                    bundle.putStringArray("img", imageUrl);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });
        }


    }

    public void setDatas(int page,List<ClassHonorBean> datas) {
        if (page==1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.gridView)
        NoScollGridView gridView;
        @Bind(R.id.timeTV)
        TextView timeTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
