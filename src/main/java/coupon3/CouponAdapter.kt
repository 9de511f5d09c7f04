package coupon3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.payment.R

class CouponAdapter(
    private val viewModel: DraveToViewModel,
    private val showDiscount: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {

    /**
     * Every row uses the same view type, so onBindViewHolder casts each item to Coupon and a
     * non-Coupon item throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.dynamic_coupon_item
    }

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
