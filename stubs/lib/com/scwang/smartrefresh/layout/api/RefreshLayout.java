package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh, not served here): the
 * layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);
}
