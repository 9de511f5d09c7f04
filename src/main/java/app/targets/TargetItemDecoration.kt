/*
 * Adds horizontal spacing around the rows of a TargetsAdapter list, chosen by each row's item
 * class. getItemOffsets looks the item up by its adapter position and tags the view with it. When
 * a view has lost its position during removal, the tagged item still yields offsets for that view.
 */
package app.targets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pass.pitch.DimensionUtils
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.viewType.StudentTargetsMoreViewType

class TargetItemDecoration : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {
        when {
            item is StudentTarget || item is Target || item is com.dornerio.tbapp.models.common.Target -> {
                // The first target row gets 8 dp on the left and each later one gets 12 dp.
                if (position == 0) {
                    rect.left = DimensionUtils.dpToPx(8)
                } else {
                    rect.left = DimensionUtils.dpToPx(12)
                }
            }
            item is StudentTargetsMoreViewType -> {
                // StudentTargetsMoreViewType rows get 12 dp on both the left and the right,
                // whatever their position.
                rect.left = DimensionUtils.dpToPx(12)
                rect.right = DimensionUtils.dpToPx(12)
            }
        }
        // setItemOffsetOnRemoval reads this tag later. Items of any other class are still tagged
        // but get no offset.
        view.tag = item
    }

    // Uses the item stored in the view's tag when the view no longer has an adapter position
    private fun setItemOffsetOnRemoval(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // An untagged view gets no offset. A tagged view reuses its item with the negative
        // position, so a Target that was first gets 12 dp instead of 8 dp.
        view.tag?.let {
            setItemOffset(rect, view, recyclerView, state, it, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // Views under any other adapter keep only the default offsets from super.
        if (adapter is TargetsAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
