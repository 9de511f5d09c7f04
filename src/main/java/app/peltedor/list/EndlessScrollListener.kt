/*
 * Calls onScrollStarted to ask for more items when a horizontal scroll nears the end of a
 * LinearLayoutManager list. The loading flag and the last seen item count keep it from asking
 * again before new items arrive.
 */
package app.peltedor.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager
) :
    RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    private var loading = true
    private var visibleThreshold = 4
    private var visibleItemCount = 0
    private var totalItemCount = 0

    // Receives a callback that resets the loading flag
    protected abstract val onScrollStarted: ((() -> Unit) -> Unit)?

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only scrolls with positive dx are checked; vertical movement and negative dx are
        // ignored.
        if (dx > 0) {
            visibleItemCount = recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // While loading, the request counts as done once the item count grows. After that, a
            // request fires when the items left beyond the visible ones are at most
            // visibleThreshold past the first visible item. For example, total 20, visible 5 and
            // first 11 give 15 <= 15.
            if (loading) {
                if (totalItemCount > previousTotalItemCount) {
                    loading = false
                    previousTotalItemCount = totalItemCount
                }
            } else if (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                onScrollStarted?.invoke {
                    loading = false
                }
                loading = true
            }
        }
    }
}
