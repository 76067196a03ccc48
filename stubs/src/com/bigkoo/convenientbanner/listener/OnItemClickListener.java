// Stand-in for the outside library ConvenientBanner (com.bigkoo.convenientbanner), which no
// package registry serves; it holds only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/**
 * Told which banner page was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
