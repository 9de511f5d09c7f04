/*
 * Shows the order summary list, where items of any class share one ListAdapter diffed by
 * CouponDiffCallback. getItemViewType maps each item's class to a code (1001 details, 1002 EMI
 * data, 1003 concern, 0 otherwise). onCreateViewHolder turns the code into a holder, and
 * onBindViewHolder casts the item to the class that holder expects. ItemSpacingDecoration checks
 * these same codes.
 */
package app.ordersummary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.prilevik.EmiDataViewHolder
import com.dornerio.tbapp.models.payment.valbeMexEMI.EmiDataInTransaction
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import coupon3.CouponDiffCallback

class OrderSummaryAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is OrderDetails -> {
                1001
            }
            item is EmiDataInTransaction -> {
                1002
            }
            item is OrderConcern -> {
                1003
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is OrderSummaryViewHolder -> {
                // Tapping expand flips isExpanded on the item object itself, then rebinds that row
                // so bindSuccess redraws it in the new state; e.g. false becomes true and the
                // expandable section shows.
                holder.bind(item as OrderDetails) {
                    item.isExpanded = item.isExpanded.not()
                    // This uses the holder's current position, which stays valid if the list
                    // changed since bind time.
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(currentPosition)
                    }
                }
            }
            is EmiDataViewHolder -> {
                holder.bind(item as EmiDataInTransaction)
            }
            is OrderConcernViewHolder -> {
                holder.bind(item as OrderConcern)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0, used for any unrecognised item, falls through to EmptyItemViewHolder.
        return when (viewType) {
            1001 -> OrderSummaryViewHolder.create(inflater, parent)
            1002 -> EmiDataViewHolder.create(parent)
            1003 -> OrderConcernViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    companion object Factory
}
