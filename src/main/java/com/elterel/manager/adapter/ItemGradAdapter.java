/*
 * Feeds an image grid. Each cell is an ImageView sized from the screen width, and Glide loads its
 * picture through a preview URL built from the stored image path. The URL asks for a fixed height
 * normally, for the full screen width when there is only one image, and it is replaced entirely
 * when the application has its own image URL prefix.
 */
package com.elterel.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 用于图片网格的Adapter
 * image:图片地址
 * context:上下文环境
 */
public class ItemGradAdapter extends BaseAdapter {
    private String[] image;
    private Context context;
    private String apiUrl;
    private String doname;
    /**
     * Horizontal space in dp taken off the screen width before it is divided into three cells.
     */
    private int space;

    public ItemGradAdapter(String[] image, Context context, String apiUrl, String doname, int space) {
        this.image = image;
        this.context = context;
        this.apiUrl = apiUrl;
        this.doname = doname;
        this.space = space;

    }


    @Override
    public int getCount() {
        return image.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv = (ImageView) convertView;
        }
        // The context must be an Activity, or the cast below throws.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 布局根据屏幕宽度动态调整宽高
        int width = metric.widthPixels - DensityUtil.dip2px(context, space);
        // With a 1080px screen, a space converting to 60px, and 7dp converting to 21px, the side
        // is (1080 - 60) / 3 - 21 = 319px.
        int height = width / 3 - DensityUtil.dip2px(context, 7.0F);
        // Both dimensions use the same value, so every cell is square.
        iv.setLayoutParams(new AbsListView.LayoutParams(height, height));
        // A path such as "../../a.jpg" becomes "/EC/a.jpg".
        String img=image[position].replace("../..","/EC");
        String url = Constants_Api.BaseURL + "/EC/apps/PreImg.ashx?preimg=" + img+"&height=400&mode=H";
        // With a single image, the request carries the screen width and mode W instead of height
        // 400 and mode H.
        if (getCount() == 1) {
            url = Constants_Api.BaseURL + "/EC/apps/PreImg.ashx?preimg=" + img+"&width="+metric.widthPixels+"&mode=W";
        }
        // A non-empty application image prefix overrides both URLs. replace removes every "/EC",
        // so "/EC/a.jpg" ends up as prefix + "/a.jpg".
        if(!TextUtils.isEmpty(ManagerApplication.getInstance().getImgUrl())){
            url = (ManagerApplication.getInstance().getImgUrl()+img).replace("/EC","");
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.drawable.bgimage)
                .placeholder(R.drawable.bgimage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(iv);
        return iv;
    }
}
