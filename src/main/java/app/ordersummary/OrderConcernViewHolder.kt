/*
 * Binds the order-concern row. For book bundles it fills both contact views from remote config and
 * makes the second one open a configured link. For every other bundle type it puts back the text,
 * click listener and visibility taken from the inflated layout, so a recycled holder drops
 * book-specific content. create inflates the layout without attaching it and wraps it in a holder.
 */
package app.ordersummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConcernBinding
import app.browser.BrowserOpener
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.setClickListener
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.payment.R

class OrderConcernViewHolder(val binding: ConcernBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are read once in the constructor, before any bind, so they hold the layout's own
     * values for the reset branch.
     */
    private val defaultContactText: CharSequence? = binding.contactTv.text
    private val defaultContactText2: CharSequence? = binding.contactTv2.text
    private val defaultContact2Visibility: Int = binding.contactTv2.visibility

    fun bind(orderConcern: OrderConcern) {
        // Only book items change the view. For any other type the binding is restored to the
        // state the layout had when this holder was created.
        if (orderConcern.bundleItemType == "book") {
            with(binding) {
                contactTv.text = RemoteConfigManager.getInstance().bookOrderConcernEmail()
                contactTv2.text = RemoteConfigManager.getInstance().bookOrderConcernText()
                val link = RemoteConfigManager.getInstance().bookOrderConcernLink()
                contactTv2.setClickListener {
                    // The link is read at bind time; if it is null, taps do nothing.
                    link?.let {
                        BrowserOpener.openUrl(binding.root.context, it)
                    }
                }
                contactTv2.visibility = View.VISIBLE
            }
        } else {
            with(binding) {
                contactTv.text = defaultContactText
                contactTv2.text = defaultContactText2
                // Clears any book link listener left on this holder by an earlier bind.
                contactTv2.setOnClickListener(null)
                contactTv2.visibility = defaultContact2Visibility
            }
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): OrderConcernViewHolder {
            return OrderConcernViewHolder(
                DataBindingUtil.inflate<ConcernBinding>(
                    inflater,
                    R.layout.item_order_concern,
                    viewGroup,
                    false
                )
            )
        }
    }
}
