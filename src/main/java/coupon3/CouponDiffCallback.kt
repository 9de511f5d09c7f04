package coupon3

import androidx.recyclerview.widget.DiffUtil

class CouponDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Every pair counts as the same item with the same contents, so a new list with the same size
     * shows no changes on screen.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        true
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        true
}
