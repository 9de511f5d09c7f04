/*
 * Tells ListAdapter how to diff its list. Item identity is decided by type alone, and id
 * comparison happens only in the contents check.
 */
package app.transactions

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.transaction.Transaction
import com.dornerio.tbapp.models.payment.transaction.TransactionWithEmi

class TransactionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        // Any two TransactionWithEmi items count as the same item, so a changed transaction id is
        // reported as a content change. Items of any other types all match each other.
        return when (oldItem) {
            is Transaction -> newItem is Transaction
            is TransactionWithEmi -> newItem is TransactionWithEmi
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is Transaction) {
            if (newItem !is Transaction) return false
            if (oldItem.id != newItem.id) return false
        }
        // Both ids must match. Two null emiData values compare equal, so a pair with matching
        // transaction ids and no EMI data counts as unchanged.
        if (oldItem is TransactionWithEmi) {
            if (newItem !is TransactionWithEmi) return false
            if (oldItem.transaction.id != newItem.transaction.id) return false
            if (oldItem.emiData?.id != newItem.emiData?.id) return false
        }
        return true
    }

}
