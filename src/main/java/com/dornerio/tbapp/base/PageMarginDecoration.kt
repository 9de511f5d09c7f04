package com.dornerio.tbapp.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every page of a ViewPager2 the same horizontal margin on both sides (the dimension
 * [horizontalMarginRes]), so that the neighbouring pages can peek in beside the current one.
 */
class PageMarginDecoration(context: Context, @DimenRes horizontalMarginRes: Int) : RecyclerView.ItemDecoration() {

    private val horizontalMargin: Int = context.resources.getDimension(horizontalMarginRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalMargin
        outRect.left = horizontalMargin
    }
}
