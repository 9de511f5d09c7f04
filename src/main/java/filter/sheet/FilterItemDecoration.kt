package filter.sheet

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the rows of a filter sheet: 16dp at the sides, 8dp between rows and 16dp below the last. */
class FilterItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    private fun dp(value: Int): Int = (value * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        outRect.left = dp(16)
        outRect.right = dp(16)
        outRect.top = if (position == 0) dp(16) else dp(8)
        if (position == state.itemCount - 1) outRect.bottom = dp(16)
    }
}
