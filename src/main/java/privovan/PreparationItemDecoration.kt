/*
 * Gives each item in the preparation list spacing based on its class: section titles, videos and
 * blog posts, and view-all entries each get their own top and bottom insets, with 16dp on the
 * sides. It applies only when the RecyclerView's adapter is a PreparationAdapter. It reads the
 * item by adapter position and falls back to the view's tag while the view has no position.
 */
package privovan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import app.pass.pitch.DimensionUtils.Companion.dp

class PreparationItemDecoration(private val context: Context) :
    RecyclerView.ItemDecoration() {


    /**
     * Offsets of neighbouring items add up. A title's 5dp bottom plus a video's 10dp top gives
     * 15dp, two videos sit 11dp apart, and a view-all's 16dp bottom plus the next title's 20dp top
     * gives 36dp between sections. Other item classes keep zero offsets.
     */
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {
        when (item) {
            is TestSeriesExploreSectionTitle -> {
                outRect.top = 20.dp
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 5.dp
            }
            is BlogPost, is Video -> {
                outRect.top = 10.dp
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 1.dp
            }
            is ViewAllModel -> {
                outRect.top = 10.dp
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 16.dp
            }

        }
    }

    // While a view is being removed its adapter position is invalid, so the item kept in its tag is used.
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        view.tag?.let { setItemOffset(outRect, view, parent, state, it, position) }

    }

    override fun getItemOffsets
            (
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any case below that sets nothing yields no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter !is PreparationAdapter)
            return
        if (position >= 0) {
            setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }

}
