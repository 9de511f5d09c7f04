/*
 * Adds spacing around RecyclerView items only when the list's adapter is a ResultAdapter, and
 * picks each offset from the type of the item at that position. Target items get a left inset,
 * which is wider at position 0, and Test items get a top gap except at position 0. During normal
 * layout the item's data goes into the view's tag and its position into a weak map. When a view no
 * longer has an adapter position, as while it animates out, those saved values are reused so its
 * spacing stays the same.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import results.ResultAdapter
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
    // Last adapter position each view was laid out at, used while it is animated out.
    private val lastPositions = WeakHashMap<View, Int>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter !is ResultAdapter) {
            return
        }

        // A negative value here is RecyclerView.NO_POSITION, given for views that are being
        // removed.
        if (adapterPosition >= 0) {
            setItemOffset(outRect, view, parent, state, adapter.getItem(adapterPosition), adapterPosition)
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, adapterPosition)
        }
    }

    private fun setItemOffset(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        data: Any?,
        adapterPosition: Int
    ) {
        when (data) {
            is Target -> {
                if (adapterPosition == 0) {
                    rect.left = ToolbarUtils.DimenResolver.dpToPx(16)
                } else {
                    rect.left = ToolbarUtils.DimenResolver.dpToPx(8)
                }
            }
            is Test -> {
                if (adapterPosition != 0) {
                    rect.top = ToolbarUtils.DimenResolver.dpToPx(12)
                }
            }
        }

        view.tag = data
        lastPositions[view] = adapterPosition
    }

    private fun setItemOffsetOnRemoval(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        adapterPosition: Int
    ) {
        view.tag?.let {
            setItemOffset(rect, view, parent, state, it, lastPositions[view] ?: adapterPosition)
        }
    }
}
