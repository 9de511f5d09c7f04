/*
 * Sizes a RecyclerView from its items instead of letting RecyclerView auto-measure. onMeasure
 * resets the running maxima and measures every adapter item through measureChild. measureChild
 * writes each item's size, margins included, into the shared measuredSize array and raises the
 * maxima. The resulting width is the widest item, and the height is the sum of item heights,
 * bounded by the parent's height spec.
 */
package com.dornerio.tbapp.test.asm.questions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollLinearLayout :
    LinearLayoutManager {
    /**
     * Running maxima for a single measure pass: onMeasure resets them, and measureChild raises
     * them.
     */
    private var maxChildWidth = 0
    private var maxChildHeight = 0

    // Create an array and use the array to return the child's size
    private val measuredSize = IntArray(2)

    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    /**
     * Measure the child view sizes before the onMeasure()
     */
    private fun measureChild(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        measuredSize: IntArray
    ) {
        // Measure the child
        getChildAt(position)
        // Takes the view for the adapter position from the recycler, so items that are not laid
        // out yet can still be measured.
        val child = recycler.getViewForPosition(position)
        val params = child.layoutParams as RecyclerView.LayoutParams

        // Determine the child width
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            paddingLeft + paddingRight,
            params.width
        )

        // Determine the child height
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            paddingTop + paddingBottom,
            params.height
        )

        // Request to measure the child
        child.measure(childWidthSpec, childHeightSpec)

        // Return the child size on screen
        val childWidth: Int = child.measuredWidth + params.leftMargin + params.rightMargin
        // Margins count toward the size: a measured width of 100 with margins of 8 and 8 gives
        // 116.
        measuredSize[0] = childWidth
        if (maxChildWidth < childWidth) {
            maxChildWidth = childWidth
        }
        val childHeight: Int = child.measuredHeight + params.bottomMargin + params.topMargin
        measuredSize[1] = childHeight
        if (maxChildHeight < childHeight) {
            maxChildHeight = childHeight
        }

        // Remove the measured view
        recycler.recycleView(child)
        child.invalidate()
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Last measured size
        maxChildWidth = 0
        // Resetting both maxima keeps a larger item from an earlier pass from widening this one.
        maxChildHeight = 0
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        var height = 0
        var childWidth = 0
        // With zero items the loop does nothing, giving width 0 and height 0 unless the height
        // mode is EXACTLY.
        val itemCount = getItemCount()
        // Measure the child
        for (index in 0 until itemCount) {
            measureChild(
                recycler,
                index,
                View.MeasureSpec.makeMeasureSpec(
                    index,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    index,
                    View.MeasureSpec.UNSPECIFIED
                ),
                measuredSize
            )

            if (index == 0) {
                childWidth = measuredSize[0]
            }

            // Control the height
            height += measuredSize[1]
        }
        // Determine the dimension of the RecyclerView
        height =
            if (heightMode == View.MeasureSpec.EXACTLY) heightSize
            else if (heightMode == View.MeasureSpec.AT_MOST) minOf(height, heightSize) else height

        // Heights of 40, 60 and 50 sum to 150; under AT_MOST 120 the height becomes 120, and under
        // UNSPECIFIED it stays 150. The width ignores widthSpec.
        setMeasuredDimension(maxChildWidth, height)
    }

    /**
     * Returning false makes RecyclerView call this class's onMeasure instead of its own
     * auto-measure pass.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }
}
