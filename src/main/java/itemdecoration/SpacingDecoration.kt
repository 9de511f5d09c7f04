/*
 * Gives RecyclerView items spacing based on their adapter view type. Heading rows and view-more
 * rows get offsets on all four sides, and every other type gets none from the type match.
 * Afterwards the first item always gets a larger top gap and the last item a 20dp bottom gap.
 */
package itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import masterclass.ui.ViewMoreViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder

open class SpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Skips views with no adapter position, such as ones being removed, since their view type
        // cannot be looked up.
        if (position <= RecyclerView.NO_POSITION) {
            return
        }
        // The adapter is asserted non-null, so this decoration assumes an adapter is already set
        // when layout runs.
        val viewType = parent.adapter!!.getItemViewType(position)

        val marginSmall = ToolbarUtils.dpToPx(5)
        val marginStandard = ToolbarUtils.dpToPx(10)
        val marginMedium = ToolbarUtils.dpToPx(15)
        val marginLarge = ToolbarUtils.dpToPx(20)
        val marginExtraLarge = ToolbarUtils.dpToPx(25)
        val marginExtraExtraLarge = ToolbarUtils.dpToPx(30)

        when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> {
                outRect.top = marginStandard
                outRect.left = marginLarge
                outRect.right = marginLarge
                outRect.bottom = marginMedium
            }

            ViewMoreViewHolder.viewType -> {
                outRect.top = marginMedium
                outRect.bottom = marginSmall
                outRect.left = marginLarge
                outRect.right = marginLarge
            }
        }

        // Overrides any top set by the type cases above, for example 10dp on a heading at position
        // 0 becomes 30dp.
        if (position == 0) {
            outRect.top = (marginExtraExtraLarge)
        }

        // Compares against the state's item count. A single-item list gets both the top and bottom
        // overrides.
        if (position == state.itemCount - 1) {
            outRect.bottom = (marginLarge)
        }
    }
}
