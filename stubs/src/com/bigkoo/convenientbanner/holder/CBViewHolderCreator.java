// Stand-in for the outside library ConvenientBanner (com.bigkoo.convenientbanner), which no
// package registry serves; it holds only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
