/*
 * Lists an order's product distributions inside the summary card. Each Distribution's view type is
 * its layout resource id, which onCreateViewHolder maps back to a DistributionViewHolder; any
 * other item gets type 0.
 */
package app.ordersummary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.orderSummary.Distribution
import com.dornerio.tbapp.payment.R
import coupon3.CouponDiffCallback

class ProductAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is Distribution -> {
                R.layout.item_order_product
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DistributionViewHolder -> {
                holder.bind(item as Distribution)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder = when (viewType) {
            R.layout.item_order_product -> DistributionViewHolder.create(inflater, parent)
            else -> null
        }
        // Precondition: every submitted item is a Distribution; type 0 leaves viewHolder null, and
        // the non-null assertion then throws.
        return viewHolder!!
    }
}
