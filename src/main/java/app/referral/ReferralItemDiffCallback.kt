package app.referral

import androidx.recyclerview.widget.DiffUtil

class ReferralItemDiffCallback:DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Every pair of items counts as the same item with unchanged contents.
        return true
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return true
    }
}
