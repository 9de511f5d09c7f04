/*
 * Binds a row that shows a horizontal carousel of coupons. Unlike the other holders, it builds a
 * fresh CouponAdapter on every bind, because the adapter needs the course id and the two coupon
 * view models that the caller passes into bind. Each bind replaces the layout manager and the
 * adapter, then submits the coupon list.
 */
package app.course.holders

import coupon3.CouponAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.DraveToParentBinding
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.select.R
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel

class DraveToViewHolder(private val binding: DraveToParentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        draveToList: DraveToList,
        courseId: String,
        couponCodeViewModel: CouponApplyViewModel,
        couponSharedViewModel: CouponViewModel
    ) {
        // The adapter captures courseId and both view models, so a rebind with different values
        // gets an adapter with the new ones.
        val couponAdapter = CouponAdapter(courseId, couponCodeViewModel, couponSharedViewModel)
        with(binding.couponsRecyclerView) {
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            adapter = couponAdapter
        }
        // couponList is cast to List<Any>, which is the type passed to submitList.
        couponAdapter.submitList(draveToList.couponList as List<Any>)
    }

    companion object {
        /**
         * The layout id is given inline here, not through a companion constant.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DraveToViewHolder {
            return DraveToViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.dynamic_coupon_parent,
                    viewGroup,
                    false
                )
            )
        }
    }
}
