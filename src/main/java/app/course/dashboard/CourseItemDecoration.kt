package app.course.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Spacing of a horizontal row of course cards: 16 dp before the first, 8 dp between, 16 dp after the last. */
class CourseItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) ToolbarUtils.dpToPx(16) else ToolbarUtils.dpToPx(8)
        if (position == count - 1) outRect.right = ToolbarUtils.dpToPx(16)
    }
}
