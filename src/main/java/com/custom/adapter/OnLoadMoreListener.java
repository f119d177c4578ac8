/*
 * Single-method callback; NewQuizRecyclerViewAdapter stores one through its setter.
 */
package com.custom.adapter;

public interface OnLoadMoreListener {
  void onLoadMore();
}
