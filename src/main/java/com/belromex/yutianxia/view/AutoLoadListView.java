/*
 * A ListView that pages itself: its scroll callback calls OnLoadMoreListener.onLoadMore when the
 * last row comes into view, and that row is the footer. The loading flag holds off further calls
 * until the caller runs onLoadMoreComplete, and setNoMoreData stops them until it is cleared; both
 * also update the footer's text. The list is its own scroll listener, so a setOnScrollListener
 * call from outside replaces it.
 */
package com.belromex.yutianxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks for the next page (OnLoadMoreListener.onLoadMore) when its last row comes
 * into view. The caller ends each load with onLoadMoreComplete, and says with setNoMoreData when
 * the last page has come.
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    private TextView footer;

    public AutoLoadListView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff999999);
        footer.setText("");
        // The footer is added with no data and is not selectable. Because it counts in
        // totalItemCount, the bottom check in onScroll fires only once the footer itself is on
        // screen.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * The page asked for has come (or failed): loading may start again.
     */
    public void onLoadMoreComplete() {
        loading = false;
        footer.setText(noMoreData ? "没有更多了" : "");
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多了" : "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Headers and footer are subtracted so an empty adapter never triggers a load. For
        // example, one footer and no items gives totalItemCount 1 and rows 0.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (rows <= 0 || loading || noMoreData || onLoadMoreListener == null) {
            return;
        }
        // For example, first 10, visible 6 and total 16 gives 16 >= 16, so the footer shows the
        // loading text and one load starts.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            footer.setText("正在加载...");
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
