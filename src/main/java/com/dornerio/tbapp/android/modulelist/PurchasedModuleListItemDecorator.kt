package com.dornerio.tbapp.android.modulelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Spaces the cards of a module list: a gap above each card, and a larger one below the last. */
class PurchasedModuleListItemDecorator : RecyclerView.ItemDecoration() {
    private val itemGap = ToolbarUtils.dp(8)
    private val endGap = ToolbarUtils.dp(24)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = itemGap
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = endGap
    }
}
