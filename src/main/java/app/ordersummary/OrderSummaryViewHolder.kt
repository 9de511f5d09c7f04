/*
 * Renders one order's transaction card. bind fills the date, transaction id and total, then picks
 * a branch by status. "success" shows shipment tracking for book orders and the expandable EMI
 * section; "failure" and every other status show the failed or pending header and hide the expand
 * controls. It then sets copy-on-tap on the id and submits the order's product distributions to a
 * nested ProductAdapter that this holder keeps for its whole life. The expand click comes in from
 * the outer adapter, which flips the model flag and rebinds.
 */
package app.ordersummary

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionDetailBaseBinding
import app.browser.BrowserOpener
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.setClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.payment.orderSummary.Distribution
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.resource_module.R

class OrderSummaryViewHolder(
    val binding: TransactionDetailBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * There is one nested adapter per holder; it is reused on every bind and attached to
     * rvProducts each time.
     */
    private val adapter = ProductAdapter()

    private fun setCopyListener() {
        binding.transactionDetailInclude.orderIdValueTv.setOnClickListener {
            copyOrderId()
        }
    }

    private fun copyOrderId() {
        val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever the id view shows, which bindOrderDetails set to txnId.
        val clip = ClipData.newPlainText("orderId", binding.transactionDetailInclude.orderIdValueTv.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(itemView.context, itemView.context.getString(R.string.transation_id_copied), Toast.LENGTH_SHORT).show()
    }

    private fun bindOrderDetails(details: OrderDetails) {
        // createdOn is parsed as server time and shown again as day, month and year.
        binding.transactionDetailInclude.date.text = (AppUtils.formatDayMonthYear(AppUtils.parseServerTime(details.createdOn)))
        binding.transactionDetailInclude.orderIdValueTv.text = details.txnId
        // The {amount} placeholder in the rupee string is replaced by the toString() text of the
        // GST total.
        binding.transactionDetailInclude.txtTotalAmount.text = itemView.context.getString(R.string.rupee_amount)
            .replace("{amount}", details.gstData.total.toString())
    }

    private fun showFailed() {
        with(binding.transactionDetailInclude) {
            statusBg.setBackgroundResource(R.drawable.payment_fail_red_gradient_bg)
            statusImg.setImageResource(R.drawable.payment_failed)
            status.text = itemView.context.getString(R.string.payment_failed)
            expand.visibility = View.GONE
            orderDetails.visibility = View.GONE
            payableAmountTitle.text = itemView.context.getString(R.string.payable_amount)
            // Failure and pending hide the expand row and give seeMoreCl a top padding of 30 raw
            // pixels, not dp.
            seeMoreCl.setPadding(0, 30, 0, 0)
            description.text = itemView.context.getString(R.string.something_went_wrong2)
        }
    }

    private fun showPending() {
        with(binding.transactionDetailInclude) {
            statusBg.setBackgroundResource(R.drawable.bg_pending_payment_gradient)
            statusImg.setImageResource(com.dornerio.tbapp.payment.R.drawable.payment_pending)
            status.text = itemView.context.getString(R.string.payment_pending)
            expand.visibility = View.GONE
            orderDetails.visibility = View.GONE
            payableAmountTitle.text = itemView.context.getString(R.string.payable_amount)
            seeMoreCl.setPadding(0, 30, 0, 0)
            description.text = itemView.context.getString(R.string.payment_pending_subtitle)
        }
    }

    private fun bindDistributions(distributions: List<Distribution>?) {
        with(binding.transactionDetailInclude.rvProducts) {
            // This runs on every bind; the ItemSpacingDecoration is added only once per holder.
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            // The qualified this picks the holder's ProductAdapter, not RecyclerView's own adapter
            // property, inside this with block.
            adapter = this@OrderSummaryViewHolder.adapter
            if (itemDecorationCount == 0) addItemDecoration(ItemSpacingDecoration(itemView.context))
        }
        // An empty or null list submits an empty list, so no earlier products remain.
        if (distributions?.isEmpty() == false) {
            adapter.submitList(distributions as ArrayList<Any>)
        } else {
            adapter.submitList(ArrayList<Any>())
        }
    }

    private fun bindExpandState(isExpanded: Boolean, onExpandClick: () -> Unit) {
        // The click only calls back; the arrow, label and section change on the next bind, from
        // isExpanded.
        binding.transactionDetailInclude.seeMoreCl.setClickListener { onExpandClick.invoke() }
        binding.transactionDetailInclude.expand.visibility = View.VISIBLE
        binding.transactionDetailInclude.orderDetails.visibility = View.VISIBLE
        // Collapsed hides expandableLayout and shows the down arrow and the view-details label;
        // expanded shows the section, the up arrow and the see-less label.
        if (!isExpanded) {
            binding.transactionDetailInclude.expandableLayout.visibility = View.GONE
            binding.transactionDetailInclude.expand.setImageResource(R.drawable.ic_artboard__down_arrow)
            binding.transactionDetailInclude.orderDetails.text = itemView.context.getString(R.string.view_order_details)
        } else {
            binding.transactionDetailInclude.expandableLayout.visibility = View.VISIBLE
            binding.transactionDetailInclude.expand.setImageResource(R.drawable.ic_up_arrow)
            binding.transactionDetailInclude.orderDetails.text = itemView.context.getString(R.string.see_less)
        }
    }

    private fun bindSuccess(orderSummaryData: OrderDetails, onExpandClick: () -> Unit) {
        val isBook = orderSummaryData.type == "book"
        // Tracking views are made visible only for book orders that have a non-empty AWB.
        if (isBook && !orderSummaryData.shippingInfo?.awb.isNullOrEmpty()) {
            binding.transactionDetailInclude.shipmentId.visibility = View.VISIBLE
            binding.transactionDetailInclude.shipmentIdText.visibility = View.VISIBLE
            binding.transactionDetailInclude.shipmentId.text = orderSummaryData.shippingInfo?.awb.orEmpty()
            binding.transactionDetailInclude.trackYourOrderBtn.visibility = View.VISIBLE
            // The {AWB} placeholder in the remote-config URL is filled with the shipment's AWB;
            // when no URL is configured the link is null and the button does nothing.
            val trackOrderLink =
                RemoteConfigManager.getInstance().trackBookOrderLink()?.let { url ->
                    url.replace("{AWB}", orderSummaryData.shippingInfo?.awb.orEmpty())
                }
            binding.transactionDetailInclude.trackYourOrderBtn.setClickListener {
                trackOrderLink?.let {
                    BrowserOpener.openUrl(binding.root.context, it)
                }
            }
        }
        // Expand controls show only when there are EMI installments; otherwise they are hidden and
        // the row gets the same 30 px top padding as the failure layout.
        if (!orderSummaryData.emiInstallments.isNullOrEmpty())
            bindExpandState(orderSummaryData.isExpanded, onExpandClick)
        else {
            with(binding.transactionDetailInclude) {
                expand.visibility = View.GONE
                orderDetails.visibility = View.GONE
                seeMoreCl.setPadding(0, 30, 0, 0)
            }
        }

        // {cost} is replaced with finalCost in the received-payment text, which becomes the
        // description for success.
        val end = itemView.context
            .getString(R.string.payment_of_cost_received_by_testbook)
            .replace("{cost}", "${orderSummaryData.finalCost}")
        binding.transactionDetailInclude.description.text = end
    }

    fun bind(orderSummaryData: OrderDetails, onExpandClick: () -> Unit) {
        bindOrderDetails(orderSummaryData)
        val status = orderSummaryData.status
        // Only the exact strings "success" and "failure" are matched; any other value shows the
        // pending layout.
        when {
            status == "success" -> {
                bindSuccess(orderSummaryData, onExpandClick)
            }
            status == "failure" -> {
                showFailed()
            }
            else -> {
                showPending()
            }
        }
        // Set on each bind; the listener reads the view text at tap time, so it copies the id of
        // the order bound last.
        setCopyListener()

        // Products are bound for every status, after the status branch.
        bindDistributions(orderSummaryData.gstData.distributions)
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): OrderSummaryViewHolder {
            // Inflates item_order_summary from the payment module's resources without attaching
            // it; RecyclerView attaches the view later.
            return OrderSummaryViewHolder(
                DataBindingUtil.inflate<TransactionDetailBaseBinding>(
                    inflater,
                    com.dornerio.tbapp.payment.R.layout.item_order_summary,
                    viewGroup,
                    false
                )
            )
        }
    }
}
