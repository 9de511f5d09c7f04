// Adapter: the app's shortened names for RecyclerView helpers, handing on to the library.
package androidx.recyclerview.widget

import android.content.Context

/** LinearSmoothScroller whose vertical snap preference is also reachable as B */
open class o_2(context: Context) : LinearSmoothScroller(context) {
    open fun B(): Int = super.getVerticalSnapPreference()

    override fun getVerticalSnapPreference(): Int = B()
}

/** PagerSnapHelper */
class p_2 : PagerSnapHelper() {
    /** attachToRecyclerView */
    fun b(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
}

/** LinearSnapHelper under the app's shortened name (attached with SnapHelper.b) */
class v : LinearSnapHelper()

/** getChildAdapterPosition under the app's shortened name */
fun RecyclerView.e0(child: android.view.View): Int = getChildAdapterPosition(child)

/** setStackFromEnd under the app's shortened name */
fun LinearLayoutManager.L2(stackFromEnd: Boolean) = setStackFromEnd(stackFromEnd)

/** addOnScrollListener under the app's shortened name */
fun RecyclerView.l(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** findFirstVisibleItemPosition under the app's shortened name */
fun LinearLayoutManager.h2(): Int = findFirstVisibleItemPosition()

/** findFirstCompletelyVisibleItemPosition under the app's shortened name */
fun LinearLayoutManager.d2(): Int = findFirstCompletelyVisibleItemPosition()

/** getChildCount under the app's shortened name */
fun RecyclerView.LayoutManager.T(): Int = childCount

/** getItemCount under the app's shortened name */
fun RecyclerView.LayoutManager.i0(): Int = itemCount

/** findLastVisibleItemPosition under the app's shortened name */
fun LinearLayoutManager.i2(): Int = findLastVisibleItemPosition()

/** setOrientation under the app's shortened name */
fun LinearLayoutManager.J2(orientation: Int) = setOrientation(orientation)

/** addItemDecoration under the app's shortened name */
fun RecyclerView.h(decor: RecyclerView.ItemDecoration) = addItemDecoration(decor)

/** attachToRecyclerView under the app's shortened name */
fun SnapHelper.b(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)

/** scrollToPosition under the app's shortened name */
fun RecyclerView.LayoutManager.F1(position: Int) = scrollToPosition(position)

/** startSmoothScroll under the app's shortened name */
fun RecyclerView.LayoutManager.R1(smoothScroller: RecyclerView.SmoothScroller) = startSmoothScroll(smoothScroller)

/** setTargetPosition under the app's shortened name */
fun RecyclerView.SmoothScroller.p(targetPosition: Int) = setTargetPosition(targetPosition)

/** RecyclerView.State.getItemCount under the app's shortened name */
fun RecyclerView.State.b(): Int = itemCount

/** setSpanSizeLookup */
fun GridLayoutManager.m3(lookup: GridLayoutManager.SpanSizeLookup) = setSpanSizeLookup(lookup)

/** scrollToPosition under the app's shortened name */
fun RecyclerView.o1(position: Int) = scrollToPosition(position)

/** smoothScrollToPosition under the app's shortened name */
fun RecyclerView.w1(position: Int) = smoothScrollToPosition(position)

/** getChildAt under the app's shortened name */
fun RecyclerView.LayoutManager.S(index: Int): android.view.View? = getChildAt(index)

/** setMeasuredDimension under the app's shortened name */
fun RecyclerView.LayoutManager.J1(widthSize: Int, heightSize: Int) = setMeasuredDimension(widthSize, heightSize)
