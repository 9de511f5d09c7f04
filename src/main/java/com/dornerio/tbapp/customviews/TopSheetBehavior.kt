package com.dornerio.tbapp.customviews

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.util.WeakHashMap

/**
 * A sheet that hangs from the top of the screen: the mirror of BottomSheetBehavior. Expanded
 * (state 3) it shows whole; collapsed (4) only its bottom [peekHeight] stays in view; hidden (5,
 * when [isHideable]) it slides up out of view. Each state change slides the sheet and is reported
 * to the callback, with onSlide on the way (1 = expanded ... 0 = collapsed ... -1 = hidden).
 */
class TopSheetBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    abstract class Callback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    private var sheet: V? = null
    private var callback: Callback? = null

    var peekHeight: Int = 0
    var isHideable: Boolean = false

    var state: Int = STATE_EXPANDED
        set(value) {
            if (value == field) return
            if (value == STATE_HIDDEN && !isHideable) return
            field = value
            sheet?.let { settle(it, value) }
        }

    fun setBottomSheetCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        child.translationY = offsetFor(child, state)
        return true
    }

    private fun offsetFor(view: View, state: Int): Float = when (state) {
        STATE_COLLAPSED -> -(view.height - peekHeight).coerceAtLeast(0).toFloat()
        STATE_HIDDEN -> -view.height.toFloat()
        else -> 0f
    }

    private fun settle(view: V, target: Int) {
        val end = offsetFor(view, target)
        view.animate().cancel()
        view.animate()
            .translationY(end)
            .setUpdateListener { callback?.onSlide(view, slideOffset(view)) }
            .withEndAction { callback?.onStateChanged(view, target) }
            .start()
    }

    private fun slideOffset(view: View): Float {
        val collapsed = offsetFor(view, STATE_COLLAPSED)
        val hidden = offsetFor(view, STATE_HIDDEN)
        val y = view.translationY
        return when {
            y >= collapsed -> if (collapsed == 0f) 1f else 1f - y / collapsed
            collapsed == hidden -> -1f
            else -> -(collapsed - y) / (collapsed - hidden)
        }
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5

        /**
         * The behavior of [view]: the one its CoordinatorLayout params hold, else one kept on the
         * view itself (a sheet outside a CoordinatorLayout slides the same way).
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            val params = view.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                (params.behavior as? TopSheetBehavior<V>)?.let { it.sheet = view; return it }
                return TopSheetBehavior<V>().also { it.sheet = view; params.behavior = it }
            }
            (detached[view] as? TopSheetBehavior<V>)?.let { return it }
            return TopSheetBehavior<V>().also {
                it.sheet = view
                detached[view] = it
            }
        }

        private val detached = WeakHashMap<View, TopSheetBehavior<*>>()
    }
}
