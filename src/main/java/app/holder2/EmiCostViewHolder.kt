/*
 * Shows a total cost and an optional coupon-savings line for one CouponInfo in a RecyclerView row.
 * The companion create method inflates the layout through data binding and wraps it, and bind then
 * fills the views from an item.
 */
package app.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TotalCostEmiBinding
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.emistandalone.data.model.CouponInfo

class EmiCostViewHolder(
    private val binding: TotalCostEmiBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CouponInfo) {
        binding.apply {
            this.totalCost.text = item.getCost().toString()
            // The {amount} placeholder in the string resource is replaced with the savings, so
            // savings of 150 give text containing 150.
            this.couponTv.text = this.couponTv.context.getString(ResourceR.string.coupon_applied_you_save_extra_x)
                .replace("{amount}", item.getSavings().toString())
            // The coupon row shows only for EMI items with non-zero savings; for example, an EMI
            // item with savings 0 is GONE, although its text is still set.
            this.linearCoupon.visibility = if (item.isEmi() && item.getSavings() != 0)
                View.VISIBLE
            else
                View.GONE
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_total_cost_emi_standalone

        fun getLayoutId() = LAYOUT_ID

        fun create(inflater: LayoutInflater, parent: ViewGroup): EmiCostViewHolder {
            // Passing false leaves the inflated view unattached, so RecyclerView can add it to the
            // parent itself.
            val binding =
                DataBindingUtil.inflate<TotalCostEmiBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return EmiCostViewHolder(binding)
        }
    }

}
