/*
 * Supplies the three pages of the AllRankingActivity pager. Each page is an AllFragment or an
 * AllLoadMoreFragment, built from the module type and API URL given to the constructor.
 */
package com.elterel.manager.activity.module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elterel.manager.fragment.AllFragment;
import com.elterel.manager.fragment.AllLoadMoreFragment;

public class AllViewPagerAdapter extends FragmentStatePagerAdapter {
    private int type;
    private String apiUrl;

    public AllViewPagerAdapter(FragmentManager fm, int type, String apiUrl) {
        super(fm);
        this.type = type;
        this.apiUrl = apiUrl;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Type 6 gives an AllFragment on page 0 and AllLoadMoreFragment on pages 1 and 2. Every
        // other type swaps this: page 0 is AllLoadMoreFragment, and pages 1 and 2 are AllFragment
        // built with their position.
        if (0 == position) {
            if (type == 6) {
                fragment = AllFragment.getInstance(position, type, apiUrl);
            } else {
                fragment = AllLoadMoreFragment.getInstance(type, apiUrl);
            }
        } else {
            if (type == 6) {
                fragment = AllLoadMoreFragment.getInstance(type, apiUrl);
            } else {
                fragment = AllFragment.getInstance(position, type, apiUrl);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // There are always three pages, matching the three segment values "1" to "3" the activity
        // maps to pages.
        return 3;
    }
}
