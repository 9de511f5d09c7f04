/*
 * Treats two items as the same, unchanged row only when both are equal Strings; any pair involving
 * a non-String counts as different.
 */
package payment.adapter

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is String && newItem is String && oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is String && newItem is String && oldItem == newItem
    }
}
