/*
 * Reports any two items as the same item with changed contents, so DiffUtil treats every kept row
 * as changed.
 */
package app.emi.ui

import androidx.recyclerview.widget.DiffUtil

class PaymentItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
