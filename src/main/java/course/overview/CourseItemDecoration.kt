/*
 * Converts the dp margins to pixels once, then sets each row's offsets from its adapter position.
 */
package course.overview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the course overview list: 16 dp at the sides, 8 dp between rows. */
class CourseItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * toInt truncates: at density 2.75, 16 dp gives 44 px and 8 dp gives 22 px.
     */
    private val side = (16 * density).toInt()
    private val gap = (8 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Only the first row also gets the gap above it. Every row gets the gap below, so rows are
        // 8 dp apart, not 16.
        outRect.set(side, if (position == 0) gap else 0, side, gap)
    }
}
