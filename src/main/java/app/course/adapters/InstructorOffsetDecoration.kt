package app.course.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Spaces the teacher cards of a horizontal row: 16dp before the first and after the last, 12dp between. */
class InstructorOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = ToolbarUtils.dpToPx(if (position == 0) 16 else 12)
        if (position == state.itemCount - 1) outRect.right = ToolbarUtils.dpToPx(16)
    }
}
