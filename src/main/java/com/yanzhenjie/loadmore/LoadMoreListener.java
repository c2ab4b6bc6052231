package com.yanzhenjie.loadmore;

/**
 * <p>Load more data listener.</p>
 */
public interface LoadMoreListener {

    /**
     * Called by a LoadMoreView when the user asks for the next page.
     */
    void onLoadMore();

}
