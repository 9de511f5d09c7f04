/*
 * Turns the base listener's load-more callback into a next-page request on the fragment's view
 * model, ignoring the page number and item count.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    layoutManager: LinearLayoutManager,
    private val fragment: CourseExamListFragment
) : app.extensions.EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = fragment.viewModel.callNextPage()
}
