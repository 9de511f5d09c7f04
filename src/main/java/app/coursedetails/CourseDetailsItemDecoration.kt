package app.coursedetails

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the rows of the "About the course" tab: a gap under each row, a larger one under the last. */
class CourseDetailsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val metrics = view.resources.displayMetrics
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        val position = parent.getChildAdapterPosition(view)
        val isLast = position != RecyclerView.NO_POSITION && position == state.itemCount - 1
        outRect.bottom = if (isLast) gap * 4 else gap
    }
}
