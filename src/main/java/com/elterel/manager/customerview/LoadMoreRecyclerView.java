package com.elterel.manager.customerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView that asks its LoadMoreListener for the next page once the last row shows while
 * canLoadMore is true, and not again until notifyLoadMoreFinish. It starts with a vertical
 * LinearLayoutManager (callers may set their own) and can hold one header row.
 * <p>
 * setAdapter wraps the given adapter; getAdapter() returns the wrapper, and notifications on
 * either adapter refresh the rows. Header mapping: with a head view the list has n + 1 rows
 * (n = inner getItemCount()); list position 0 is the header and list position p (1..n) is bound
 * by the inner adapter with that same, unshifted p, so inner rows come out as 1..n and the inner
 * position 0 is never shown. DailyChildAdapter relies on this: its 6 rows switch on 1..6 and its
 * clicks report the list position, which DailyDetailActivity and AllFragment map as 1..6.
 * Without a head view list position p is inner position p (0..n-1).
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private static final int TYPE_HEAD = Integer.MIN_VALUE;

    private View headView;
    private boolean canLoadMore;
    private boolean loading;
    private LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeadAdapter(adapter));
    }

    public void addHeadView(View view) {
        if (view.getLayoutParams() == null)
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        headView = view;
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Ends the pending load, says whether another page may follow and shows the new rows.
     */
    public void notifyLoadMoreFinish(boolean hasMore) {
        loading = false;
        canLoadMore = hasMore;
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Also called with (0, 0) after a layout that changed the shown rows, so a short first
        // page that already shows its last row asks for more as well.
        if (!canLoadMore || loading || loadMoreListener == null || getAdapter() == null
                || getChildCount() == 0)
            return;
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last == getAdapter().getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Puts the head view at position 0 and hands every other position, unshifted, to the inner
     * adapter (see the class comment).
     */
    private class HeadAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        HeadAdapter(Adapter inner) {
            this.inner = inner;
            // Callers notify the adapter they created; every change redraws the whole list.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (headView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return headView != null && position == 0 ? TYPE_HEAD : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD)
                return new ViewHolder(headView) {
                };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() != TYPE_HEAD)
                inner.onBindViewHolder(holder, position);
        }
    }
}
