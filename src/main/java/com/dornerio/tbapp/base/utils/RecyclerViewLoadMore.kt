package com.dornerio.tbapp.base.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.EndlessScrollListener

/**
 * Asks for the next page (loadMore) when the list scrolls near its end, once per page; then runs
 * loadMoreFinished. Needs a LinearLayoutManager set on the list beforehand.
 */
fun RecyclerView.attachLoadMoreListener(loadMore: () -> Unit, loadMoreFinished: () -> Unit) {
    val manager = layoutManager as? LinearLayoutManager ?: return
    addOnScrollListener(object : EndlessScrollListener(manager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            loadMore()
            loadMoreFinished()
        }
    })
}
