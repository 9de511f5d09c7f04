package coupon3

import androidx.recyclerview.widget.DiffUtil

class CouponDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Items are compared by equality, so a new list with different entries shows its changes on
     * screen.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
}
