/*
 * Splits a flat list of plugins into ViewPager pages of 12, giving each page a ModuleFragment
 * built from its slice. getCount rounds the page count up, and getPlugData cuts the matching
 * range. upDateAll replaces the list contents and notifies the adapter, and getItemPosition forces
 * every page to be rebuilt on refresh.
 */
package com.elterel.manager.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elterel.manager.bean.PluginBean;
import com.elterel.manager.fragment.ModuleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部模块的ViewPage的Adapter
 */
public class AllModuleFragmentAdapter extends FragmentStatePagerAdapter {

    private int i = 0;
    private List<PluginBean> datas;
    private FragmentManager fm;
    private boolean isFirst = true;

    public AllModuleFragmentAdapter(FragmentManager fm, List<PluginBean> datas) {
        super(fm);
        this.datas = datas;
        this.fm = fm;
    }


    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each request, and it holds only the slice for this page.
        List<PluginBean> childDatas = getPlugData(position);
        return ModuleFragment.getInstance(childDatas);
    }

    @NonNull
    private List<PluginBean> getPlugData(int position) {
        List<PluginBean> childDatas;
        int size = datas.size();
        // With exactly 12 plugins there is one page, and that page gets the shared list itself
        // rather than a copy.
        if (size == 12) {
            childDatas = datas;
        } else {
            int start = 12 * position;
            // The last page ends at size. With 25 plugins, page 0 covers 0 to 12, page 1 covers 12
            // to 24, and page 2 covers 24 to 25. The copy keeps the fragment independent of later
            // clears.
            int end = position + 1 < getCount() ? 12 * (position + 1) : size;
            childDatas = new ArrayList<PluginBean>(datas.subList(start, end));
        }
        return childDatas;
    }

    @Override
    public int getCount() {
        int count;
        // Rounds up: 25 gives 3 pages, 24 gives 2, and 0 gives no pages.
        if (datas.size() % 12 > 0) {
            count = datas.size() / 12 + 1;
        } else {
            count = datas.size() / 12;
        }
        return count;
    }

    public void upDateAll(List<PluginBean> datas) {
        //首次传入空数据时不刷新
        if (datas.size() == 0 & isFirst) {
            isFirst = false;
        } else {
            isFirst = false;
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    //返回POSITION_NONE使刷新时重建全部页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
