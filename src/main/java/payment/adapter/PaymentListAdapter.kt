/*
 * Displays a mixed list of PaymentUI and MorePaymentPartnerUI items using five view holders.
 * getItemViewType maps the item's class, plus the constructor's paymentUIType and uiLayout
 * strings, to codes 1–5. onCreateViewHolder turns each code into a holder that shares the view
 * model and paymentUIType. onBindViewHolder casts the item back to the type that holder expects,
 * so the three methods must stay in step.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.models.payment.PaymentUI

class PaymentListAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val uiLayout: String,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<Any, RecyclerView.ViewHolder>(PaymentItemDiffCallback()) {

    /**
     * In "sharePayment" mode every row is type 5, whatever its class. Otherwise PaymentUI gets 2
     * for "vertical" and 1 for anything else, and other items get 4 for "vertical" and 3 for
     * anything else. For example, a MorePaymentPartnerUI with uiLayout "grid" yields 3.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("sharePayment" == paymentUIType) {
            5
        } else {
            when (getItem(position) is PaymentUI) {
                true -> { // PaymentUI
                    when (uiLayout) {
                        "thumb" -> 1
                        "vertical" -> 2
                        else -> 1
                    }
                }
                false -> { // MorePaymentPartnerUI
                    when (uiLayout) {
                        "vertical" -> 4
                        "thumb" -> 3
                        else -> 3
                    }
                }
            }
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen the holder by item class, except in share
     * mode, where the ShareVerticalViewHolder expects every item to be a PaymentUI.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PaymentPartnerThumbViewHolder -> holder.bind(item as PaymentUI)
            is PaymentPartnerViewHolder -> holder.bind(item as PaymentUI)
            is VerticalMorePaymentViewHolder -> holder.bind(item as MorePaymentPartnerUI)
            is ThumbMorePaymentViewHolder -> holder.bind(item as MorePaymentPartnerUI)
            is ShareVerticalViewHolder -> holder.bind(item as PaymentUI)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Codes outside 1–5 fall back to the thumb more-partners holder, and only the vertical
        // partner and share holders also receive the lifecycleOwner.
        return when (viewType) {
            1,
            -> PaymentPartnerThumbViewHolder.create(inflater, parent, viewModel, paymentUIType)
            2,
            -> PaymentPartnerViewHolder.create(inflater, parent, viewModel, paymentUIType, lifecycleOwner)
            4,
            -> VerticalMorePaymentViewHolder.create(inflater, parent, viewModel, paymentUIType)
            3,
            -> ThumbMorePaymentViewHolder.create(inflater, parent, viewModel, paymentUIType)
            5,
            -> ShareVerticalViewHolder.create(inflater, parent, viewModel, paymentUIType, lifecycleOwner)
            else -> ThumbMorePaymentViewHolder.create(inflater, parent, viewModel, paymentUIType)
        }
    }
}
