package com.yanzhenjie.loadmore;

/**
 * <p>View of Load more.</p>
 */
public interface LoadMoreView {

    /**
     * Wait to load more, you can show load more menu.
     */
    void onWaitToLoadMore(LoadMoreListener loadMoreListener);

    /**
     * Start load more data.
     */
    void onLoading();

    /**
     * Load finished.
     */
    void onLoadFinish(boolean dataEmpty, boolean isHasMore);

    /**
     * Load error.
     *
     * @param errorCode    error code.
     * @param errorMessage error message.
     */
    void onLoadError(int errorCode, String errorMessage);

}
