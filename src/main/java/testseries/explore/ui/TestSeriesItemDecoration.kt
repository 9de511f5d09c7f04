/*
 * Adds spacing around explore rows by item type: section titles get 36dp top, 18dp bottom and 20dp
 * on both sides, popular test series get 20dp on both sides, and other rows get none.
 * getItemOffsets reads the item through TestSeriesAdapter's public getItem. When the view has no
 * adapter position, it falls back to the item that the last successful pass stored in the view's
 * tag. With any other adapter, no offsets are added.
 */
package testseries.explore.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

class TestSeriesItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private fun applyOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        position: Int,
        item: Any
    ) {
        // Converts dp with the view's own context, not the one passed to the constructor.
        val context = view.context
        when (item) {
            is TestSeriesExploreSectionTitle -> {
                outRect.top = CommonUtils.dpToPx(context, 36f)
                outRect.bottom = CommonUtils.dpToPx(context, 18f)
                outRect.left = CommonUtils.dpToPx(context, 20f)
                outRect.right = CommonUtils.dpToPx(context, 20f)
            }
            is PopularTestSeries -> {
                outRect.left = CommonUtils.dpToPx(context, 20f)
                outRect.right = CommonUtils.dpToPx(context, 20f)
            }
        }

        // Remember the item so offsets can be reapplied when the adapter position is unknown
        view.tag = item
    }

    @Suppress("UNUSED_PARAMETER")
    private fun applyOffsetsFromTag(outRect: Rect, view: View, parent: RecyclerView, position: Int) {
        // A view that was never measured with a known position has no tag, so it gets no offsets.
        when (val tagObj = view.tag) {
            null -> {
                return
            }
            else -> {
                applyOffsets(outRect, view, parent, position, tagObj)
            }

        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Yields -1 (RecyclerView.NO_POSITION) when the view's adapter position is unknown, for
        // example while an adapter update is pending.
        val position = parent.getChildAdapterPosition(view)
        when (val adapter = parent.adapter) {
            is TestSeriesAdapter -> {
                when {
                    position >= 0 -> {
                        // A null item adds no offsets and leaves the tag unchanged.
                        adapter.getItem(position)?.let { item ->
                            applyOffsets(outRect, view, parent, position, item)
                        }
                    }
                    else -> {
                        applyOffsetsFromTag(outRect, view, parent, position)
                    }
                }
            }
            else -> Unit
        }
    }
}
