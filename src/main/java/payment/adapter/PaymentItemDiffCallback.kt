/*
 * Tells DiffUtil which PaymentUI entries match between list updates. Any pair involving a
 * non-PaymentUI item counts as different, so such items are removed and re-inserted rather than
 * updated.
 */
package payment.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.PaymentUI

class PaymentItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Identity needs full == equality as well as a matching ppid, so any difference ==
            // detects shows up as a removal plus an insertion.
            oldItem is PaymentUI && newItem is PaymentUI -> oldItem == newItem && oldItem.ppid == newItem.ppid
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PaymentUI && newItem is PaymentUI ->
                oldItem.ppid == newItem.ppid && oldItem.title == newItem.title && oldItem.img == newItem.img
            else -> false
        }
    }
}
