/*
 * Shows a list of GrowthBean records in a RecyclerView, one item_growth_record row each: avatar,
 * name, class, relative edit time, title, images, content and a coloured type label.
 * onCreateViewHolder inflates the row and, if a row-click listener is already set, wires it to
 * read the position that onBindViewHolder stores as the row's tag. The adapter keeps the caller's
 * list by reference; setDatas replaces it on page 1 and appends otherwise, and getDatas returns
 * that same list. Image taps open PhotoVPagerActivity with the split paths, and share taps go to
 * the OnGrowthClickManagerListener given to setListener.
 */
package com.elterel.manager.activity.module.growth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.adapter.ItemGradAdapter;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.GrowthBean;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.DecodeUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GrowthAdapter extends RecyclerView.Adapter<GrowthAdapter.ViewHolder>{

    private Context context;
    /**
     * setDatas calls clear and addAll on this same list object, so the list passed to the
     * constructor must support both.
     */
    private List<GrowthBean> datas;
    /**
     * Read only in onCreateViewHolder, so it affects only rows inflated after it is set.
     */
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public GrowthAdapter(Context context, List<GrowthBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public GrowthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_growth_record, parent, false);

        // The listener is checked when the row is inflated, not at click time. Rows created before
        // setOnItemClickListener get no click handler, and recycled rows keep whatever handler
        // they were created with.
        if(onItemClickListener != null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer position that onBindViewHolder wrote for this row.
                    onItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            });
        }

        return new GrowthAdapter.ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<GrowthBean> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored as an Integer so that the row click handler can report which record was tapped.
        holder.itemView.setTag(position);
        final GrowthBean growthInfo = datas.get(position);

        holder.tvName.setText(growthInfo.getStuname());
        holder.tvClassName.setText(growthInfo.getClassname());
        // Edit dates are normalised before parsing: a value shaped like yyyy/MM/ddTHH:mm:ss
        // becomes yyyy-MM-dd HH:mm:ss after the "T" and "/" replacements. A parse failure leaves
        // date null, and the row then shows an empty date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            String dstr = growthInfo.getEditdate().replace("T", " ");
            dstr = dstr.replace("/","-");
            date = sdf.parse(dstr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateStr = date != null ? DateUtil.getDescriptionTimeFromTimestamp(date.getTime()) : "";
        holder.tvDate.setText(dateStr);

        // The avatar address is built from the student-name field. "/EC" and "../.." are removed,
        // and the rest is appended to BaseURL plus "EC": "../../upload/a.jpg" becomes
        // "/upload/a.jpg", then BaseURL + "EC/upload/a.jpg".
        String photo = growthInfo.getStuname().replace("/EC","");
        photo = photo.replace("../..","");
        photo = Constants_Api.BaseURL+"EC"+photo;
        // touxiangm is shown both while loading and on failure. SOURCE caching keeps the original
        // download on disk.
        Glide.with(context)
                .load(photo)
                .centerCrop()
                .placeholder(R.drawable.touxiangm)
                .error(R.drawable.touxiangm)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivUser);
        holder.title.setText(DecodeUtil.getUtf8Str(growthInfo.getTitle()));
        // Paths are separated by "|". An empty image string still splits into one empty element,
        // so such records take the single-image branch.
        final String[] image = growthInfo.getImgurl().split("\\|");
        //只有一张图片的时候显示onePIC，多张显示gridview
        if (image.length == 1) {
            holder.onePIC.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.GONE);
            // A single path such as "../../img/a.jpg" becomes "/EC/img/a.jpg" and is loaded
            // through the PreImg.ashx preview at a height of 400.
            String imageUrl = image[0].replace("../..", "/EC");
            imageUrl = Constants_Api.BaseURL + "EC/apps/PreImg.ashx?preimg=" + imageUrl + "&height=400&mode=H";
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .error(R.drawable.bgimage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.onePIC);
            // The viewer receives the raw split paths, not the preview URL, and starts at index 0.
            holder.onePIC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putStringArray("img", image);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.onePIC.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
            // Each bind gives the grid a fresh ItemGradAdapter over this record's paths. A tapped
            // cell's position becomes the viewer's starting index.
            ItemGradAdapter adapter = new ItemGradAdapter(image, context, "", "", 20);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArray("img", image);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        holder.content.setText(DecodeUtil.getUtf8Str(growthInfo.getContents()));
        String mark = growthInfo.getStype();
        holder.type.setText(mark);
        // getStype must not be null here, because switching on a null String throws. Any type
        // other than these five leaves the text colour as it already was.
        switch (mark) {
            case "硕果累累":
                holder.type.setTextColor(context.getResources().getColor(R.color.zhengzhi));
                break;
            case "课外阅读":
                holder.type.setTextColor(context.getResources().getColor(R.color.read));
                break;
            case "校园活动":
                holder.type.setTextColor(context.getResources().getColor(R.color.tiyu));
                break;
            case "社会实践":
                holder.type.setTextColor(context.getResources().getColor(R.color.dili));
                break;
            case "我的选课":
                holder.type.setTextColor(context.getResources().getColor(R.color.noticeT));
                break;
            default:
                break;
        }
        // serid and title are captured now, so the share click reports this record's values even
        // after the holder is rebound.
        final String serid = growthInfo.getSerid();
        final String title = DecodeUtil.getUtf8Str(growthInfo.getTitle());
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener comes from setListener; without one, tapping the share area does
                // nothing.
                if (listener != null) {
                    listener.onShareCiclkListener(serid,title,growthInfo.getStuname());
                }
            }
        });
    }

    /**
     * Page 1 clears the current items first, and any other page appends. No notify call is made
     * here, so the RecyclerView is not told of the change by this method.
     */
    public void setDatas(int page, List<GrowthBean> datas) {
        if(page == 1){
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The constructor calls ButterKnife.bind, which runs the generated ViewBinder. The fields are
     * therefore set before onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user)
        CircleImageView ivUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.onePIC)
        ImageView onePIC;
        @Bind(R.id.gridView)
        NoScollGridView gridView;
        @Bind(R.id.share)
        RelativeLayout share;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    private OnGrowthClickManagerListener listener;
    public void setListener(OnGrowthClickManagerListener listener) {
        this.listener = listener;
    }
    /**
     * Receives the record's serid, its decoded title and the student name when the row's share
     * area is tapped.
     */
    public interface OnGrowthClickManagerListener {
        void onShareCiclkListener(String serid,String title,String stuname);
    }
}
