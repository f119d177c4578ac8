/*
 * Callback interface with one method that takes no arguments.
 */
package com.landevia.zalrira.android.activity.data.appinterface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
