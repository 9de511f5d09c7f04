/*
 * Every row gets side margins and a gap below, and only the first row also gets a gap above. With
 * density 3.0, sides are 48px each, the first row's top is 24px and each bottom is 24px. Rows are
 * therefore 24px apart.
 */
package welnonex

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Vertical gap between the rows of the solutions list, with side margins. */
class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Density is read once, when the decoration is made.
     */
    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view).takeIf { it >= 0 } ?: return
        val side = (SIDE_DP * density).toInt()
        outRect.left = side
        outRect.right = side
        outRect.top = if (position == 0) (GAP_DP * density).toInt() else 0
        outRect.bottom = (GAP_DP * density).toInt()
    }

    companion object {
        private const val SIDE_DP = 16
        private const val GAP_DP = 8
    }
}
