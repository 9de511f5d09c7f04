package mv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal profile checklist cards: 16dp before the first card, 8dp between cards
 * and 16dp after the last one.
 */
class ProfileCardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val edge = (16 * density).toInt()
    private val gap = (8 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edge else gap
        outRect.right = if (position == last) edge else 0
    }
}
