/*
 * Gives each RecyclerView item 12dp of space below and 16dp on each side, converted to pixels with
 * ToolbarUtils.dpToPx on every call.
 */
package tests.analysis.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var position = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        position = parent.getChildAdapterPosition(view)
        // The top offset is not set, so adjacent items are separated by the bottom gap alone.
        outRect.bottom = ToolbarUtils.dpToPx(context, 12f)
        outRect.left = ToolbarUtils.dpToPx(context, 16f)
        outRect.right = ToolbarUtils.dpToPx(context, 16f)
    }
}
