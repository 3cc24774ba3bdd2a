/* Stand-in for XRecyclerView (renamed library, not served by any registry here): only the members this app calls. */
package com.baolaitong.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh, header views and a load-more footer.
 *
 * <p>The adapter given to {@link #setAdapter} is wrapped. Adapter positions of the wrapper are:
 * 0 the refresh header (no height unless pulled or refreshing), 1..{@link #getHeaderCount()} the
 * added header views, then the caller's items, then the load-more footer when loading more is
 * enabled. {@link #getAdapter()} returns the wrapper, so positions taken from the recycler view
 * (getChildAdapterPosition, item decorations) are wrapper positions.
 *
 * <p>Pulling down at the top grows the refresh header; releasing past its full height starts a
 * refresh ({@link LoadingListener#onRefresh()}). When the list comes to rest with its last item
 * visible, loading more is enabled and the end has not been marked with {@link #setNoMore}, the
 * footer shows its progress and {@link LoadingListener#onLoadMore()} is called.
 *
 * <p>The progress styles are accepted as numbers; every style is drawn with the platform's
 * indeterminate ProgressBar.
 */
public class XRecyclerView extends RecyclerView {

    /** Refresh header states returned by {@link #getState()}. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private static final float DRAG_RATE = 3f;
    private static final int ANIMATION_DURATION = 300;

    // View types of the wrapper's own rows; header i has TYPE_HEADER_BASE + i.
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;

    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private final AdapterDataObserver dataObserver = new DataObserver();

    private LinearLayout refreshHeader;
    private ImageView arrowView;
    private ProgressBar refreshProgress;
    private TextView refreshStatusView;
    private int refreshHeaderHeight;
    private int state = STATE_NORMAL;
    private ValueAnimator headerAnimator;

    private LinearLayout loadingFooter;
    private ProgressBar footerProgress;
    private TextView footerTextView;
    private final String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private int refreshProgressStyle = 22;
    private int loadingMoreProgressStyle = 22;

    private LoadingListener loadingListener;
    private DragListener dragListener;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRefreshHeader(context);
        initLoadingFooter(context);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initRefreshHeader(Context context) {
        refreshHeaderHeight = dp(50);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setOrientation(LinearLayout.VERTICAL);
        refreshHeader.setGravity(Gravity.BOTTOM);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        content.addView(arrowView, new LinearLayout.LayoutParams(dp(20), dp(20)));
        refreshProgress = new ProgressBar(context);
        refreshProgress.setIndeterminate(true);
        refreshProgress.setVisibility(View.GONE);
        content.addView(refreshProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        refreshStatusView = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        content.addView(refreshStatusView, textParams);
        refreshHeader.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeaderHeight));
        setState(STATE_NORMAL);
    }

    private void initLoadingFooter(Context context) {
        loadingFooter = new LinearLayout(context);
        loadingFooter.setOrientation(LinearLayout.HORIZONTAL);
        loadingFooter.setGravity(Gravity.CENTER);
        loadingFooter.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = new ProgressBar(context);
        footerProgress.setIndeterminate(true);
        loadingFooter.addView(footerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        footerTextView = new TextView(context);
        footerTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(50));
        textParams.leftMargin = dp(8);
        loadingFooter.addView(footerTextView, textParams);
        setFooterState(FOOTER_HIDDEN);
    }

    // ---------------------------------------------------------------- callers' API

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            setFooterState(FOOTER_HIDDEN);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** Sets the image of the refresh header's arrow from a drawable or mipmap resource. */
    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    /** Sets the colour, given as a colour resource, of the header's and footer's status texts. */
    public void setStatusTextColor(int colorResId) {
        int color = ContextCompat.getColor(getContext(), colorResId);
        refreshStatusView.setTextColor(color);
        footerTextView.setTextColor(color);
    }

    /** Sets the footer text shown once {@link #setNoMore(boolean)} marks the end. */
    public void setNomoreText(String text) {
        noMoreText = text;
        if (isNoMore) {
            setFooterState(FOOTER_NO_MORE);
        }
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The number of views added with {@link #addHeaderView(View)}, not counting the refresh header. */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /** The refresh header's state: {@link #STATE_NORMAL} when it is neither pulled past its height nor refreshing. */
    public int getState() {
        return state;
    }

    /**
     * With true, and pull-to-refresh enabled and a listener set, shows the refresh header and calls
     * the listener's onRefresh. With false, ends a refresh in progress.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (pullRefreshEnabled && loadingListener != null) {
                setState(STATE_REFRESHING);
                animateHeaderTo(refreshHeaderHeight, false);
                loadingListener.onRefresh();
            }
        } else if (state == STATE_REFRESHING) {
            refreshComplete();
        }
    }

    /** Ends a refresh: the header shows that it is done and closes. The no-more mark is cleared. */
    public void refreshComplete() {
        if (state == STATE_REFRESHING || getVisibleHeight() > 0) {
            setState(STATE_DONE);
            animateHeaderTo(0, true);
        }
        setNoMore(false);
    }

    /** Ends a load-more: the footer closes, or shows the no-more text when the end is marked. */
    public void loadMoreComplete() {
        isLoadingData = false;
        setFooterState(isNoMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    /** Marks (true) or clears (false) the end of the list; no load-more starts while it is marked. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // getAdapter is not overridden, so it returns this wrapper, while the library's getAdapter
        // returns the caller's adapter.
        wrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
        applyFullSpan(getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applyFullSpan(layout);
    }

    // ---------------------------------------------------------------- refresh header

    private void setState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(180f);
                refreshProgress.setVisibility(View.GONE);
                refreshStatusView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                arrowView.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                refreshStatusView.setText("正在刷新...");
                break;
            case STATE_DONE:
                arrowView.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.GONE);
                refreshStatusView.setText("刷新完成");
                break;
            default:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(0f);
                refreshProgress.setVisibility(View.GONE);
                refreshStatusView.setText("下拉刷新");
                break;
        }
    }

    private int getVisibleHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = Math.max(0, height);
        refreshHeader.setLayoutParams(params);
    }

    private void animateHeaderTo(int target, final boolean resetWhenDone) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofInt(getVisibleHeight(), target);
        headerAnimator.setDuration(ANIMATION_DURATION);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && resetWhenDone && state == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
            }
        });
        headerAnimator.start();
    }

    /** Grows or shrinks the header by a pulled distance and updates the state from its height. */
    private void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            if (headerAnimator != null) {
                headerAnimator.cancel();
            }
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state != STATE_REFRESHING) {
                setState(getVisibleHeight() > refreshHeaderHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Settles the header after a pull; returns true when the pull started a refresh. */
    private boolean releaseAction() {
        boolean startRefresh = false;
        if (getVisibleHeight() > refreshHeaderHeight && state != STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        if (state == STATE_REFRESHING) {
            animateHeaderTo(refreshHeaderHeight, false);
        } else {
            setState(STATE_NORMAL);
            animateHeaderTo(0, false);
        }
        return startRefresh;
    }

    private boolean isOnTop() {
        ViewParent parent = refreshHeader.getParent();
        return parent != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Unlike the library, this stub does not check whether an enclosing AppBarLayout
                // is expanded before a pull moves the header.
                if (pullRefreshEnabled && isOnTop()) {
                    int before = getVisibleHeight();
                    onMove(deltaY / DRAG_RATE);
                    if (dragListener != null && before != getVisibleHeight()) {
                        dragListener.onDrag(getVisibleHeight());
                    }
                    if (getVisibleHeight() > 0 && state != STATE_REFRESHING) {
                        // the pull moves the header, not the list
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop()) {
                    if (releaseAction() && loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                    if (dragListener != null) {
                        dragListener.onDragRelease();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // ---------------------------------------------------------------- load more

    private void setFooterState(int footerState) {
        switch (footerState) {
            case FOOTER_LOADING:
                footerProgress.setVisibility(View.VISIBLE);
                footerTextView.setVisibility(View.VISIBLE);
                footerTextView.setText(loadingText);
                break;
            case FOOTER_NO_MORE:
                footerProgress.setVisibility(View.GONE);
                footerTextView.setVisibility(View.VISIBLE);
                footerTextView.setText(noMoreText);
                break;
            default:
                // with both children gone the footer has no height
                footerProgress.setVisibility(View.GONE);
                footerTextView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        super.onScrollStateChanged(scrollState);
        if (scrollState == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || state == STATE_REFRESHING || wrapAdapter == null
                || wrapAdapter.adapter.getItemCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = RecyclerView.NO_POSITION;
            for (int position : positions) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            return;
        }
        int lastItem = wrapAdapter.getHeadersCount() + wrapAdapter.adapter.getItemCount() - 1;
        // Load-more fires whenever the caller's last item is visible, even when every item fits on
        // screen, while the library also requires more items than visible children.
        if (lastVisible >= lastItem) {
            isLoadingData = true;
            setFooterState(FOOTER_LOADING);
            loadingListener.onLoadMore();
        }
    }

    // ---------------------------------------------------------------- wrapper adapter

    private static boolean isOwnType(int viewType, int headerCount) {
        return viewType >= TYPE_REFRESH_HEADER && viewType < TYPE_HEADER_BASE + headerCount;
    }

    /** Makes the header and footer rows span all columns of a grid. */
    private void applyFullSpan(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
        if (previous instanceof FullSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new FullSpanLookup(grid, previous));
    }

    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup previous;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup previous) {
            this.grid = grid;
            this.previous = previous;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter != null && !wrapAdapter.isItem(position)) {
                return grid.getSpanCount();
            }
            return previous.getSpanSize(position);
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final RecyclerView.Adapter adapter;

        WrapAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        /** The rows before the first item: the refresh header and the added headers. */
        int getHeadersCount() {
            return headerViews.size() + 1;
        }

        boolean isItem(int position) {
            int inner = position - getHeadersCount();
            return inner >= 0 && inner < adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isItem(position)) {
                int type = adapter.getItemViewType(position - getHeadersCount());
                if (isOwnType(type, headerViews.size())) {
                    // The reserved types sit at and above Integer.MIN_VALUE, while the library
                    // reserves view types from 10000 up and rejects adapter types in that range.
                    throw new IllegalStateException("XRecyclerView reserves view type " + type);
                }
                return type;
            }
            return TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(loadingFooter);
            }
            if (isOwnType(viewType, headerViews.size())) {
                return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
            }
        }

        @Override
        public long getItemId(int position) {
            if (isItem(position)) {
                return adapter.getItemId(position - getHeadersCount());
            }
            return RecyclerView.NO_ID;
        }

        private boolean isOwnHolder(RecyclerView.ViewHolder holder) {
            return holder instanceof FixedViewHolder;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (isOwnHolder(holder)) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!isOwnHolder(holder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (!isOwnHolder(holder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            if (!isOwnHolder(holder)) {
                return adapter.onFailedToRecycleView(holder);
            }
            return false;
        }
    }

    /** Passes the caller's adapter notifications to the wrapper, shifted past the header rows. */
    private class DataObserver extends AdapterDataObserver {
        private int offset() {
            return headerViews.size() + 1;
        }

        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeInserted(positionStart + offset(), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        }
    }

    /** Callbacks for a pull-to-refresh and for reaching the end of the list. */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /** Callbacks while the refresh header is pulled, with its visible height, and when it is let go. */
    public interface DragListener {

        void onDrag(int height);

        void onDragRelease();
    }
}
