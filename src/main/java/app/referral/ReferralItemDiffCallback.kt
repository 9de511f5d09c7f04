package app.referral

import androidx.recyclerview.widget.DiffUtil

class ReferralItemDiffCallback:DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Items count as the same item only when they are equal.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return oldItem == newItem
    }
}
