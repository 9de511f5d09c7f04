/*
 * Adds horizontal insets to rows of a list backed by an EmiAdapter. getItemOffsets resolves the
 * child's adapter position, fetches that item from the adapter and passes it to setItemOffset.
 * setItemOffset gives only Emi items a 20dp left and right inset, so every other row keeps the
 * zero insets set by the superclass call.
 */
package app.velvira

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import payment.adapter.EmiAdapter
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.velviRa.Emi

class VelviRaItemDecoration2() : RecyclerView.ItemDecoration() {
    private val horizontalOffset = ToolbarUtils.dp(20)
    private val extraLargeOffset = ToolbarUtils.dp(34)
    private val largeOffset = ToolbarUtils.dp(40)
    private val xxLargeOffset = ToolbarUtils.dp(60)
    private val mediumOffset = ToolbarUtils.dp(16)
    private val smallOffset = ToolbarUtils.dp(12)
    private val mediumSmallOffset = ToolbarUtils.dp(32)
    private val xxSmallOffset = ToolbarUtils.dp(48)

    /**
     * The item's runtime type picks the inset, and the position is passed along but not read. A
     * null item, or an item of any type other than Emi, leaves outRect untouched.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) {

        when (item) {
            is Emi -> {
                outRect.right = horizontalOffset
                outRect.left = horizontalOffset
            }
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
        // getChildAdapterPosition returns -1 for a view that is not bound or is being removed, so
        // the check keeps getItem from receiving it.
        if (adapter is EmiAdapter && position >= 0) {
            setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
        }
    }
}
