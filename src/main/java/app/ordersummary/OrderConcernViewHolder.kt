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

    fun bind(orderConcern: OrderConcern) {
        // Only book items change the view. For any other type the binding keeps whatever the
        // layout or a previous bind left, so a recycled holder is not reset here.
        if (orderConcern.bundleItemType == "book") {
            with(binding) {
                contactTv.text = RemoteConfigManager.getInstance().bookOrderConcernEmail()
                contactTv2.text = RemoteConfigManager.getInstance().bookOrderConcernText()
                val link = RemoteConfigManager.getInstance().bookOrderConcernLink()
                // The link is read once at bind time. A null link leaves the text tappable but
                // doing nothing.
                contactTv2.setClickListener {
                    link?.let {
                        BrowserOpener.openUrl(binding.root.context, it)
                    }
                }
                contactTv2.visibility = View.VISIBLE
            }
        }
    }

    companion object Factory {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches item views itself.
         */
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
