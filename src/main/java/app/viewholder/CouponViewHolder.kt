/*
 * Binds a coupon row by setting the item and click listener as data-binding variables.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CouponItemBinding
import com.dornerio.tbapp.models.viewType.CouponItem
import coupon.CouponClickListener

class CouponViewHolder(private val binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: CouponClickListener, couponItem: CouponItem) {
        binding.couponItem = couponItem
        binding.couponClickListener = listener
        // Applies the new variables at once, so a recycled row does not show the previous coupon
        // until the next frame.
        binding.executePendingBindings()
    }
}
