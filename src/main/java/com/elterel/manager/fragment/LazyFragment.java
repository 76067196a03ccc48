package com.elterel.manager.fragment;

/**
 * Base for ViewPager pages that load only when shown. isVisible follows the user-visible hint the
 * pager sets, and lazyLoad() runs each time the page becomes visible; subclasses also call it once
 * their views exist and load only when both are true.
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();
}
