/*
 * Adds space above selected RecyclerView rows by setting the top offset inside getItemOffsets,
 * choosing rows by the class of their ViewHolder.
 */
package doubt.answer

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.doubts.item.DoubtItemViewHolder
import app.doubts.item.DraftDoubtViewHolder
import com.dornerio.tbapp.base.utils.DimenResolver
import app.doubt.ui.HeadingViewHolder

/**
 * Applies an `8dp` top offset to doubt, heading and draft doubt items.
 */
class DoubtItemDecoration : RecyclerView.ItemDecoration() {

    private fun applyTopSpacing(outRect: Rect, view: View) {
        // The value is converted to pixels for each view, so at a density of 2.0 the gap is 16px.
        val spacing = DimenResolver.dpToPx(view.context, 8f)
        outRect.top = spacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.getChildViewHolder(view)

        // Rows held by any other holder type keep the zero offsets that super sets.
        when (viewHolder) {
            is DoubtItemViewHolder,
            is HeadingViewHolder,
            is DraftDoubtViewHolder -> applyTopSpacing(outRect, view)
        }
    }
}
