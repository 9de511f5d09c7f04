/*
 * Sets per-row spacing for a RecyclerView backed by PaymentItemAdapter and chooses the margins by
 * the class of each row's item. getItemOffsets looks up the item by adapter position and passes it
 * to setItemOffset, which also stores it in the view's tag. Once a view has been removed and has
 * no adapter position, the tagged item is used instead, so the leaving view keeps the spacing of
 * its last item. Adapters of other types leave the rect as the superclass set it.
 */
package app.emi.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.select.emistandalone.data.model.HideShowListModel
import com.dornerio.tbapp.select.emistandalone.data.model.CouponInfo

class PaymentItemOffsetDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Returns RecyclerView.NO_POSITION (-1) once the view no longer belongs to an adapter
        // position, which the branch below relies on.
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is PaymentItemAdapter) {
            // Check if view hasn't been removed
            if (adapterPosition >= 0) {
                val item = adapter.getItem(adapterPosition)
                setItemOffset(outRect, view, parent, state, item, adapterPosition)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, adapterPosition)
            }
        }
    }

    /**
     * Values go through ToolbarUtils.resolve; a CouponInfo gets 25 on top when it is first
     * in the list and 5 otherwise. Item types not listed keep the rect from the superclass.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, adapterPosition: Int) {
        val viewType = if (adapterPosition >= 0) parent.adapter?.getItemViewType(adapterPosition) else null

        when (item) {
            is VelviRaInfo -> outRect.bottom = ToolbarUtils.resolve(35)
            is HideShowListModel -> outRect.top = ToolbarUtils.resolve(29)
            is CouponInfo -> {
                // For example, a CouponInfo at position 0 gets resolve(25) on top and one at
                // position 3 gets resolve(5). During removal the position is -1, so it also gets
                // resolve(5).
                outRect.top = ToolbarUtils.resolve(if (adapterPosition == 0) 25 else 5)
                outRect.left = ToolbarUtils.resolve(15)
                outRect.right = ToolbarUtils.resolve(15)
                outRect.bottom = ToolbarUtils.resolve(30)
            }
            is EMIPaymentStructure, is Instalment, is GenericModel<*> ->{
                outRect.top = ToolbarUtils.resolve(0)
                outRect.left = ToolbarUtils.resolve(15)
                outRect.right = ToolbarUtils.resolve(15)
                outRect.bottom = ToolbarUtils.resolve(0)
            }

        }
        // setItemOffsetOnRemoval reads this tag back, so the spacing can still be worked out after
        // the item has left the adapter.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, adapterPosition: Int) {
        val item = view.tag
        // A view that was never laid out with an item has no tag and keeps the rect from the
        // superclass.
        if (item != null) {
            setItemOffset(outRect, view, parent, state, item, adapterPosition)
        }
    }
}
