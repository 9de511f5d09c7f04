/*
 * Compares PaymentMedium entries for PaymentMediumAdapter. Identity uses == equality, while
 * content compares only type, layout, title and card count, so items that differ only inside
 * equally sized cardItems count as having the same content.
 */
package payment.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.PaymentMedium

class PaymentMediumDiffCallback : DiffUtil.ItemCallback<PaymentMedium>() {

    override fun areItemsTheSame(oldItem: PaymentMedium, newItem: PaymentMedium) = oldItem == newItem

    override fun areContentsTheSame(oldItem: PaymentMedium, newItem: PaymentMedium) = with(oldItem) {
        paymentUiType == newItem.paymentUiType &&
            uiLayout == newItem.uiLayout &&
            cardItems.size == newItem.cardItems.size &&
            title == newItem.title
    }
}
