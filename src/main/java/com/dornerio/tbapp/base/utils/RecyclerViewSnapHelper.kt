/*
 * Moves LinearSnapHelper's snap target and offset from the centre to the start edge. findSnapView
 * picks the child whose decorated start is nearest the padded start. calculateDistanceToFinalSnap
 * gives the scroll that puts that start there. Flings are still handled by LinearSnapHelper.
 */
package com.dornerio.tbapp.base.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a horizontal list so that the item nearest its start lines up with the start. */
class RecyclerViewSnapHelper : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
            // Positive when the item starts after the padded edge, so the list scrolls forward: an
            // item at 40 px with 16 px padding gives 24.
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        if (layoutManager.canScrollVertically()) {
            val helper = OrientationHelper.createVerticalHelper(layoutManager)
            out[1] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // At the end of the list the last item stays where it is, so it can be seen whole.
        (layoutManager as? LinearLayoutManager)?.let {
            // An empty list also stops here, since both positions are -1.
            if (it.findLastCompletelyVisibleItemPosition() == it.itemCount - 1) return null
        }
        val helper = when {
            layoutManager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(layoutManager)
            layoutManager.canScrollVertically() -> OrientationHelper.createVerticalHelper(layoutManager)
            else -> return null
        }
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Absolute distance, so a child partly scrolled past the start competes with the next
            // one. Ties keep the earlier child, because the comparison is strict.
            val distance = kotlin.math.abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
