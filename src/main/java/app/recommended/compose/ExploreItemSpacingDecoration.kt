/*
 * Sets per-row spacing in a RecyclerView by reading each child's adapter view type and filling
 * outRect with dp-based insets. The numeric cases 1001, 1002 and 1004 are the codes
 * TestSeriesExploreAdapter returns for category, filter-list and section-title rows. The layout-ID
 * cases only match adapters that use layout resource IDs as view types.
 */
package app.recommended.compose

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import share.dpToPx

class ExploreItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        lastPosition = position

        // The 40dp top gap for the first row is set before the type switch. A first row whose type
        // sets its own top, such as a section title at 28dp, ends up with the type's value.
        if (position == 0 )
            outRect.top = context.dpToPx(40f)

        // Get the item type
        if (position >= 0) {
            val itemType =
                parent.adapter!!.getItemViewType(position)

            // Apply different padding for specific item types
            when (itemType) {

                R.layout.item_test_series_section_title -> {
                    outRect.top = context.dpToPx(28f)
                    outRect.left = context.dpToPx(20f)
                    outRect.right = context.dpToPx(20f)
                    outRect.bottom = context.dpToPx(18f)
                }

                R.layout.item_your_exams_title -> {
                    outRect.top = context.dpToPx(28f)
                    outRect.left = context.dpToPx(20f)
                    outRect.right = context.dpToPx(20f)
                    outRect.bottom = context.dpToPx(18f)
                }
                R.layout.item_enrolled_exams_title -> {
                    outRect.top = context.dpToPx(28f)
                    outRect.left = context.dpToPx(20f)
                    outRect.right = context.dpToPx(20f)
                    outRect.bottom = context.dpToPx(18f)
                }
                1004 -> {
                    outRect.top = context.dpToPx(28f)
                    outRect.left = context.dpToPx(20f)
                    outRect.right = context.dpToPx(20f)
                    outRect.bottom = context.dpToPx(18f)
                }

                5 -> {
                    outRect.left = context.dpToPx(20f)
                }

                1001 -> {
                    // A negative top offset pulls category rows 10dp up into the space above them.
                    outRect.top = context.dpToPx(-10f)
                    outRect.left = context.dpToPx(10f)
                    outRect.right = context.dpToPx(10f)
                    outRect.bottom = context.dpToPx(10f)
                }

                1002 -> {
                    outRect.bottom = context.dpToPx(20f)
                    outRect.left = context.dpToPx(20f)
                }
            }
        }
    }
}
