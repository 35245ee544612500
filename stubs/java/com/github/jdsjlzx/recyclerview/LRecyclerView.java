// Stand-in for LRecyclerView (not served): a RecyclerView with pull-to-refresh (a downward pull at
// the top of the list, or refresh()), load-more when the end of the list is scrolled into view, a
// no-more state and a network-error listener. Its adapter is the wrapping LRecyclerViewAdapter, whose first
// row shows the refresh indicator and whose last row shows the load-more / no-more / network-error hint.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNetWorkErrorListener {
        void reload();
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean netWorkError;
    private String loadingHint = "";
    private String noMoreHint = "";
    private String netWorkErrorHint = "";
    // Colour resource ids: indicator, hint text, background (0 = not set).
    private final int[] headerColors = new int[3];
    private final int[] footerColors = new int[3];
    // The refresh row and footer row the adapter shows at the moment.
    private View refreshRow;
    private View footerRow;
    private float downY;
    private boolean pullFromTop;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) checkLoadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) checkLoadMore();
            }
        });
    }

    // One kind of indicator (a ProgressBar) is drawn whatever the style.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Colours of the refresh row: indicator, hint text, background (colour resource ids). */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        headerColors[0] = indicatorColor;
        headerColors[1] = hintColor;
        headerColors[2] = backgroundColor;
        updateRows();
    }

    /** Colours of the footer row: indicator, hint text, background (colour resource ids). */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footerColors[0] = indicatorColor;
        footerColors[1] = hintColor;
        footerColors[2] = backgroundColor;
        updateRows();
    }

    /** Hints shown while loading, when there is no more, and after a network error. */
    public void setFooterViewHint(String loading, String noMore, String netWorkError) {
        loadingHint = loading;
        noMoreHint = noMore;
        netWorkErrorHint = netWorkError;
        updateRows();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        endLoading();
    }

    /** Ends the running refresh or load-more; count is the number of items the page brought. */
    public void refreshComplete(int count) {
        endLoading();
    }

    /** What a pull-down at the top of the list does: shows the indicator and calls the refresh listener. */
    public void refresh() {
        if (refreshListener == null || refreshing) return;
        refreshing = true;
        loadingMore = false;
        netWorkError = false;
        updateRows();
        refreshListener.onRefresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullFromTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                // This stub refreshes only on release after a 64 dp pull, with no row following
                // the finger, whereas the header of LRecyclerView grows with the pull.
                float pullDistance = 64 * getResources().getDisplayMetrics().density;
                if (pullFromTop && !canScrollVertically(-1) && ev.getY() - downY > pullDistance) {
                    refresh();
                }
                pullFromTop = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullFromTop = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void endLoading() {
        refreshing = false;
        loadingMore = false;
        netWorkError = false;
        updateRows();
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        if (loadMoreListener == null || adapter == null || refreshing || loadingMore || noMore) return;
        if (adapter instanceof LRecyclerViewAdapter && ((LRecyclerViewAdapter) adapter).innerCount() == 0) return;
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (last < adapter.getItemCount() - 1) return;
        loadMore();
    }

    private void loadMore() {
        if (!isNetWorkConnected()) {
            netWorkError = true;
            updateRows();
            if (netWorkErrorListener != null) netWorkErrorListener.reload();
            return;
        }
        loadingMore = true;
        netWorkError = false;
        updateRows();
        loadMoreListener.onLoadMore();
    }

    private boolean isNetWorkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** An empty row for LRecyclerViewAdapter; bindRow makes it the refresh indicator or the footer hint. */
    View newRow(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView hint = new TextView(context);
        hint.setPadding(padding, 0, 0, 0);
        content.addView(hint);
        row.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    void bindRow(View row, boolean footer) {
        if (footer) {
            footerRow = row;
        } else {
            refreshRow = row;
        }
        showRow(row, footer);
    }

    private void updateRows() {
        if (refreshRow != null) showRow(refreshRow, false);
        if (footerRow != null) showRow(footerRow, true);
    }

    private void showRow(View row, boolean footer) {
        ViewGroup content = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        ProgressBar indicator = (ProgressBar) content.getChildAt(0);
        TextView hint = (TextView) content.getChildAt(1);
        boolean shown = true;
        boolean progress = false;
        String text = "";
        if (!footer) {
            shown = refreshing;
            progress = true;
            text = loadingHint;
        } else if (loadingMore) {
            progress = true;
            text = loadingHint;
        } else if (netWorkError) {
            text = netWorkErrorHint;
        } else if (noMore) {
            text = noMoreHint;
        } else {
            shown = false;
        }
        content.setVisibility(shown ? VISIBLE : GONE);
        indicator.setVisibility(progress ? VISIBLE : GONE);
        hint.setText(text);
        int[] colors = footer ? footerColors : headerColors;
        if (colors[0] != 0 && Build.VERSION.SDK_INT >= 21) {
            indicator.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colors[0])));
        }
        if (colors[1] != 0) hint.setTextColor(ContextCompat.getColor(getContext(), colors[1]));
        if (colors[2] != 0) content.setBackgroundColor(ContextCompat.getColor(getContext(), colors[2]));
        // After a network error the footer retries the load when clicked.
        if (footer && netWorkError) {
            row.setOnClickListener(v -> loadMore());
        } else {
            row.setOnClickListener(null);
            row.setClickable(false);
        }
    }
}
