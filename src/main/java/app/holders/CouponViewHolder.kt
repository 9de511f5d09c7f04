/*
 * Holds one coupon row built with data binding. create inflates the layout without attaching it,
 * because RecyclerView adds rows itself, and bindCoupon hands the item and section listener to the
 * binding.
 */
package app.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TestPassCouponBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import coupon.CouponSection

class CouponViewHolder(private val binding: TestPassCouponBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindCoupon(listener: CouponSection, couponItem: TestPassCouponItem) {
        binding.setCoupon(couponItem)
        binding.setCouponSection(listener)
        // Applies the new variables at once, so a recycled row never shows the previous coupon.
        binding.executePendingBindings()
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CouponViewHolder {
            val inflate: TestPassCouponBinding =
                DataBindingUtil.inflate(inflater, R.layout.test_pass_coupon_item, viewGroup, false)

            return CouponViewHolder(inflate)
        }
    }
}
