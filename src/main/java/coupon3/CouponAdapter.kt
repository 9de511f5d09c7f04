/*
 * Lists coupons in a RecyclerView, each row bound by a CouponViewHolder that shares the adapter's
 * DraveToViewModel. A copy tap in a row sets that view model's selectedCode; the secondary
 * constructor builds its own view model and observes that code.
 */
package coupon3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel

class CouponAdapter(
    private val viewModel: DraveToViewModel,
    private val showDiscount: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    /**
     * The coupon strip of a course page: a picked code is applied to the course through the apply
     * view model and recorded in the shared coupon view model.
     */
    constructor(
        courseId: String,
        couponApplyViewModel: CouponApplyViewModel,
        couponViewModel: CouponViewModel
    ) : this(DraveToViewModel(DraveToRepository()), false) {
        // The observer has no lifecycle, so every selected code goes first to the coupon view
        // model, then to the apply view model.
        viewModel.selectedCode.observeForever { code ->
            couponViewModel.applyCoupon(code, courseId, "", "course", "")
            couponApplyViewModel.applyCoupon(code, courseId, "", "course", "")
        }
    }

    /**
     * All positions return one layout id, so there is one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.dynamic_coupon_item
    }

    /**
     * Items must be Coupon and holders CouponViewHolder, or the casts throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as CouponViewHolder).bind(
            item = item as Coupon, showDiscount
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CouponViewHolder.FACTORY(LayoutInflater.from(parent.context), parent, viewModel)
    }
}
