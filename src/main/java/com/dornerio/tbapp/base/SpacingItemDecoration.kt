package com.dornerio.tbapp.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets every item by the dimension [horizontalMarginRes] on its left and right, e.g. the pages
 * of a ViewPager2 that lets its neighbours peek in.
 */
class SpacingItemDecoration(
    context: Context,
    @DimenRes horizontalMarginRes: Int
) : RecyclerView.ItemDecoration() {

    private val horizontalMargin = context.resources.getDimension(horizontalMarginRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalMargin
        outRect.left = horizontalMargin
    }
}
