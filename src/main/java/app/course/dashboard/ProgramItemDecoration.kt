/*
 * Adds horizontal gaps around each child of a RecyclerView, converting dp to pixels through
 * ToolbarUtils with the given context.
 */
package app.course.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Spacing of the horizontal program cards: 16 dp at both ends of the row, 12 dp between cards. */
class ProgramItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) ToolbarUtils.dpToPx(context, 16f) else ToolbarUtils.dpToPx(context, 12f)
        // With no adapter the count is 0, so no position equals -1 and no right gap is set. A
        // single item gets 16 dp on both sides.
        if (position == count - 1) outRect.right = ToolbarUtils.dpToPx(context, 16f)
    }
}
