/*
 * Full-screen pager of images whose paths come in the intent extra "img", opening at the page
 * given by "position". initView builds one ImageView per path, turns each path into a full URL,
 * starts an asynchronous download for it, and hands the list to MyAdapter. A "n/total" counter
 * follows the selected page. When a bitmap arrives, its view gets a PhotoViewAttacher: a tap
 * closes the activity and a long press opens a dialog to name and save that bitmap. A loading
 * dialog is shown before the downloads start and dismissed in each download callback.
 */
package com.elterel.manager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.customerview.HackyViewPager;
import com.elterel.manager.customerview.photoview.PhotoViewAttacher;
import com.elterel.manager.dialog.BaseConfirmCancelDialogFragment;
import com.elterel.manager.utils.AsyncImageLoader;
import com.elterel.manager.utils.BitmapHelp;
import com.elterel.manager.utils.DialogView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片
 */
public class PhotoVPagerActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    private TextView count;
    private HackyViewPager pager;
    private MyAdapter adapter;
    private List<View> views;
    /**
     * Reassigned in every successful download callback, so it refers only to the attacher created
     * last.
     */
    private PhotoViewAttacher mAttacher;
    private Dialog loading;

    Matrix matrix = new Matrix();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopager);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        setTransparent();
        pager = (HackyViewPager) findViewById(R.id.viewPager);
        count = (TextView) findViewById(R.id.count);
        views = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String img[] = bundle.getStringArray("img");
        // getInt returns 0 when "position" is absent, so the pager then opens on the first image.
        int position = bundle.getInt("position");
        loading = DialogView.createLoadingDialog(this, "图片加载中...", R.style.exitdialog);
        loading.show();
        for (int i = 0; i < img.length; i++) {
            // Example: "../../upload/a.jpg" becomes "/EC/upload/a.jpg", which is appended to
            // Constants_Api.BaseNoURL. If the application has an image URL, the "/EC" parts are
            // removed instead and "/upload/a.jpg" is appended to that URL.
            String url = img[i].replace("../..", "/EC");
            String imgurl = Constants_Api.BaseNoURL + url;
            if (!TextUtils.isEmpty(ManagerApplication.getInstance().getImgUrl())){
                imgurl = ManagerApplication.getInstance().getImgUrl() + url.replace("/EC","");
            }
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            // The download is only started here; the view is added to the list empty and filled
            // later by the callback.
            getPic(imgurl, iv);
            views.add(iv);
        }
        adapter = new MyAdapter(views);
        pager.setAdapter(adapter);
        // Example: position 2 with five images shows "3/5".
        count.setText((position + 1) + "/" + views.size());
        // Called after setAdapter so the pager already has pages to move to.
        pager.setCurrentItem(position);
    }

    @Override
    public void initEvent() {

        pager.setOnPageChangeListener(this);
    }

    // 读取网络图片(需要网络权限),建议设置图片缓存(防止浪费用户流量)
    private void getPic(String imgUrl, final ImageView imgView) {
        // Each image gets its own loader, set to cache downloaded files under the app's cache
        // directory.
        AsyncImageLoader aiLoader = new AsyncImageLoader(getApplicationContext());
        aiLoader.setCache2File(true);
        aiLoader.setCachedDir(getCacheDir().getAbsolutePath());
        aiLoader.downloadImage(imgUrl, true, new AsyncImageLoader.ImageCallback() {
            @Override
            public void onImageLoaded(final Bitmap bitmap, String imageUrl) {
                // A failed download leaves the page without a bitmap and only sets the light text
                // color as its background.
                if (null != bitmap) {
                    imgView.setImageBitmap(bitmap);
                    // The bitmap captured here is the one the long-press save dialog writes out.
                    mAttacher = new PhotoViewAttacher(imgView);
                    mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            finish();
                        }
                    });

                    mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The dialog layout supplies a prompt TextView and an EditText for the
                            // file name; both are looked up by id in the init callback and the
                            // confirm callback.
                            BaseConfirmCancelDialogFragment saveDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv_edt);
                            saveDialog.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                                @Override
                                public void onSuperInItView(View view) {
                                    TextView tv = (TextView) view.findViewById(R.id.tv);
                                    EditText edt = (EditText) view.findViewById(R.id.edt);

                                    edt.setHint(getString(R.string.save_name_tip));

                                    tv.setText(getString(R.string.confirm_save));
                                }
                            });

                            saveDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onConfirmClickListener(View view, BaseConfirmCancelDialogFragment dialog) {
                                    EditText edt = (EditText) view.findViewById(R.id.edt);

                                    try {
                                        // The trimmed text in the EditText is used as the file
                                        // name, and the boolean result chooses the success or
                                        // failure toast. An IOException is only printed, and the
                                        // dialog is dismissed either way.
                                        if (BitmapHelp.saveBitmapToSDCard(bitmap, edt.getText().toString().trim(), PhotoVPagerActivity.this))
                                            Toast.makeText(PhotoVPagerActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                        else
                                            Toast.makeText(PhotoVPagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClickListener(View view, BaseConfirmCancelDialogFragment dialog) {
                                    dialog.dismiss();
                                }
                            });
                            saveDialog.show(getSupportFragmentManager(), "");
                            // Returns false, so the long click is not reported as consumed.
                            return false;
                        }
                    });

                } else {
                    imgView.setBackgroundResource(R.color.textlight);
                }
                // Runs after every download, whether it succeeded or failed, so the first
                // completed download closes the loading dialog.
                loading.dismiss();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, hence the +1.
        count.setText((position + 1) + "/" + views.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves the prebuilt ImageViews as pages. instantiateItem adds the view for a position to the
     * pager and returns that view as the page key, and destroyItem removes it again.
     */
    class MyAdapter extends PagerAdapter {
        /**
         * The same list the activity built, not a copy, so it keeps the activity's page order.
         */
        List<View> views;

        public MyAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The view itself is the key, which is why isViewFromObject only compares identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No adapter state is saved, and restoreState does nothing.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }


}
