package tagfilter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/**
 * Spacing of a horizontal strip of tag chips: 16 dp before the first and after the last chip,
 * 8 dp between chips.
 */
class TagSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) ToolbarUtils.dpToPx(16) else 0
        outRect.right = if (position == last) ToolbarUtils.dpToPx(16) else ToolbarUtils.dpToPx(8)
    }
}
