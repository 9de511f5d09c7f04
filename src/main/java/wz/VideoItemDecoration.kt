package wz

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the study-tab list of the course video screen: a gap below each row, and above the first. */
class VideoItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = (8 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(spacing * 2, if (position == 0) spacing else 0, spacing * 2, spacing)
    }
}
