package testseries.adapter2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/**
 * Spacing of a test series section list: a gap below every row and room below the last one, so it
 * clears the bottom of the screen. Rows keep their own side margins (the subsection chips scroll
 * edge to edge).
 */
class SectionItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = ToolbarUtils.dp(if (position == state.itemCount - 1) LAST_BOTTOM else ITEM_BOTTOM)
    }

    private companion object {
        const val ITEM_BOTTOM = 8
        const val LAST_BOTTOM = 24
    }
}
