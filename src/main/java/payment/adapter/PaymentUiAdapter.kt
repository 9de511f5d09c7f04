package payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.PaymentUI

/**
 * paymentUIType is shared by every row and decides which partner flow a click starts and how the
 * click is tracked.
 */
class PaymentUiAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<Any, PaymentUiViewHolder>(PaymentItemDiffCallback()) {

    override fun onBindViewHolder(holder: PaymentUiViewHolder, position: Int) {
        val paymentUi = getItem(position)
        // Items must be PaymentUI; anything else throws ClassCastException here.
        holder.bind(paymentUi as PaymentUI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentUiViewHolder {
        return PaymentUiViewHolder.inflate(LayoutInflater.from(parent.context), parent, viewModel, paymentUIType,lifecycleOwner)
    }


}
