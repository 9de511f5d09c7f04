/*
 * Sets the vertical offsets of each recommendation row in pixels, converted from dp once when the
 * decoration is built.
 */
package recommendation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the recommendation rows: a gap below each row, and a wider one above each section title. */
class RecommendationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val rowSpacing = (8 * density).toInt()
    /**
     * At density 2.0 each row gets 16px below it and each later section title 32px above it.
     */
    private val sectionSpacing = (16 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val isTitle = parent.adapter?.getItemViewType(position) == RecommendationAdapter.TYPE_TITLE
        // The first item gets no top gap even when it is a title, so the list starts flush.
        outRect.top = if (isTitle && position > 0) sectionSpacing else 0
        outRect.bottom = rowSpacing
    }
}
