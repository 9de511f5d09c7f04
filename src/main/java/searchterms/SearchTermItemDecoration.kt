package searchterms

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Spacing of the recent-term rows: side insets, and a gap above every row but the first. */
class SearchTermItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.left = ToolbarUtils.DimenResolver.dpToPx(16)
        outRect.right = ToolbarUtils.DimenResolver.dpToPx(16)
        outRect.top = if (position > 0) ToolbarUtils.DimenResolver.dpToPx(8) else ToolbarUtils.DimenResolver.dpToPx(16)
    }
}
