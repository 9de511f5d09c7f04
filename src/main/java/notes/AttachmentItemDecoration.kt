package notes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/**
 * Spacing of the notes screen's attachment list (PDFs, external links, rating row, course card):
 * side margins on every row, a top gap above the first row and a gap below each row.
 */
class AttachmentItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val side = ToolbarUtils.dp(16)
        outRect.left = side
        outRect.right = side
        outRect.top = if (position == 0) ToolbarUtils.dp(16) else 0
        outRect.bottom = ToolbarUtils.dp(12)
    }
}
