package com.dornerio.tbapp.android.selvoLia.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver

/**
 * Spacing of the horizontal announcement cards: 16 dp before the first card and after every card,
 * so one card rests at a time with the next peeking in.
 */
class AnnouncementsItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val sixteen = DimenResolver.dpToPx(16)
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = sixteen
        outRect.right = sixteen
    }
}
