/*
 * Lists PaymentMedium sections, each drawn by one of three holders chosen from the medium's
 * paymentUiType and subPaymentUiType. getItemViewType produces codes 1–3, and onCreateViewHolder
 * decodes them. onBindViewHolder also tells a standard medium holder whether it is the only medium
 * outside the "sharePayment" and "preferred" groups.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.PaymentMedium

class PaymentMediumAdapter(private val viewModel: AllPaymentsViewModel, private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<PaymentMedium, RecyclerView.ViewHolder>(PaymentMediumDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return with(getItem(position)) {
            // A "preferred" medium uses the UPI holder only when subPaymentUiType has text; one
            // with a blank or null value falls through to type 1.
            if ("preferred" == paymentUiType && !subPaymentUiType.isNullOrBlank()) {
                2
            } else if ("sharePayment" == paymentUiType) {
                3
            } else {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is UpiMediumViewHolder -> holder.bind(item)
            is PaymentMediumViewHolder -> holder.bind(item, filterMediums().size == 1)
            is PaymentMediumViewHolder2 -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 ->
                UpiMediumViewHolder.create(inflater, parent, viewModel, lifecycleOwner)
            3 ->
                PaymentMediumViewHolder2.create(inflater, parent, viewModel, lifecycleOwner)
            else -> PaymentMediumViewHolder.create(inflater, parent, viewModel, lifecycleOwner)
        }
    }

    /**
     * Keeps the mediums shown by the standard holder: everything except "sharePayment" and
     * "preferred", including a preferred medium that has no subPaymentUiType.
     */
    private fun filterMediums() = ArrayList<PaymentMedium>().also { result ->
        currentList.forEach { if (it.paymentUiType != "sharePayment" && it.paymentUiType != "preferred") result.add(it) }
    }
}
