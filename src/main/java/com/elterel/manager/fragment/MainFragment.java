/*
 * Home screen fragment that inflates fragment_main, binds its views, then fills a paged module
 * area and a three-image banner. The paged area uses the plugin list passed in the fragment's
 * arguments. The pager's pages come from AllModuleFragmentAdapter with a dot indicator linked to
 * it, and each banner page is drawn by a LocalImageHolderView that loads a drawable resource
 * through Glide.
 */
package com.elterel.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.adapter.AllModuleFragmentAdapter;
import com.elterel.manager.bean.PluginBean;
import com.elterel.manager.customerview.AutoViewPager;
import com.elterel.manager.customerview.vpindicator.CirclePageIndicator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements OnItemClickListener {

    @Bind(R.id.viewpager)
    AutoViewPager viewpager;
    @Bind(R.id.dot_indicator)
    CirclePageIndicator dotIndicator;
    @Bind(R.id.ll_viewpage)
    LinearLayout llViewpage;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private long WAIT_TIME = 2000L;
    private long LAST_TIME = 0L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come before initView and initEvent because both use the bound fields.
        ButterKnife.bind(this, v);
        initView();
        initEvent();
        return v;
    }

    @Override
    public void initView() {
        // Requires arguments holding a parcelable list under plugin_data. Missing arguments or a
        // missing key make this line or the size check throw.
        List<PluginBean> datas = getArguments().getParcelableArrayList("plugin_data");
        // With an empty list the pager gets no adapter and the indicator is left unconfigured.
        if (datas.size() > 0) {
            AllModuleFragmentAdapter moduleFragmentAdapter = new AllModuleFragmentAdapter
                    (getChildFragmentManager(),
                            datas);
            viewpager.setAdapter(moduleFragmentAdapter);
            if (moduleFragmentAdapter.getCount() > 0) {
                dotIndicator.setVisibility(View.VISIBLE);
            } else {
                dotIndicator.setVisibility(View.INVISIBLE);
            }

            // The indicator reads the page count and position from the pager, so it is linked only
            // after the adapter is set. Snapping moves the dot only when a whole page is selected.
            dotIndicator.setViewPager(viewpager);
            dotIndicator.setSnap(true);
            dotIndicator.setCurrentItem(0);//初始
        }
        // Holds drawable resource ids, not URLs. Each id becomes one banner page and is passed to
        // UpdateUI as data.
        List<Integer> urls = new ArrayList<>();
        urls.add(R.drawable.mainone);
        urls.add(R.drawable.maintwo);
        urls.add(R.drawable.mainthree);

        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, urls).setPageIndicator(new int[]{R.drawable.ic_circle_white, R
                .drawable.ic_circle_navigation}).setOnItemClickListener(this)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onItemClick(int position) {

    }


    /**
     * One holder per banner page. createView stores the ImageView so the later UpdateUI call for
     * that page loads into it.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            // Glide ties the request to this fragment's lifecycle. centerCrop fits the bitmap to
            // the view, bgimage shows while loading, maintwo shows if loading fails, and the
            // source image is cached on disk.
            Glide.with(MainFragment.this).load(data)
                    .centerCrop()
                    .error(R.drawable.maintwo).placeholder(R.drawable.bgimage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }
}
