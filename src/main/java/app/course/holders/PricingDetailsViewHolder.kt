/*
 * Renders a price summary row in a RecyclerView that is visible only when a coupon is applied. The
 * companion's create inflates the item_pricing_details layout into a QuizTabItemBinding. bind then
 * either collapses the row, or fills in the new price and, when an old price exists, the old price
 * and the discount. Every amount is formatted by putting it in place of the {amount} placeholder
 * in the rupee_amount string resource.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.QuizTabItemBinding
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.select.R

class PricingDetailsViewHolder(private val binding: QuizTabItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Holders are reused for different items, so each branch sets both the height and the
     * visibility of the root and of the old-price views. This keeps the state left by a previous
     * item from carrying over.
     */
    fun bind(pricingDetailsData: PricingDetailsData) {
        if (pricingDetailsData.isCouponApplied) {
            val params = binding.root.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = params

            binding.root.visibility = View.VISIBLE

            // With no old price, the whole old-price, discount and save group is hidden, and only
            // the new price is filled in below.
            if (pricingDetailsData.oldPrice == null) {
                binding.oldPriceLabel.visibility = View.GONE
                binding.oldPriceText.visibility = View.GONE
                binding.discountLabel.visibility = View.GONE
                binding.discountText.visibility = View.GONE
                binding.saveLabel.visibility = View.GONE
            }

            pricingDetailsData.oldPrice?.let { oldPrice ->

                oldPrice.toInt()

                binding.oldPriceText.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount)
                        .replace("{amount}", pricingDetailsData.oldPrice.toString())

                // The discount is the old price minus the new price. For example, 999 and 799 give
                // 200, shown as "- " followed by rupee_amount with {amount} replaced by 200.
                val discountAmount = pricingDetailsData.oldPrice!! - pricingDetailsData.newPrice
                binding.discountText.text =
                        "- ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount)
                                .replace("{amount}", discountAmount.toString())}"

                binding.oldPriceLabel.visibility = View.VISIBLE
                binding.oldPriceText.visibility = View.VISIBLE
                binding.discountLabel.visibility = View.VISIBLE
                binding.discountText.visibility = View.VISIBLE
                binding.saveLabel.visibility = View.VISIBLE
            }

            binding.newPriceText.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount)
                    .replace("{amount}", pricingDetailsData.newPrice.toString())
        } else {
            // Setting the height to 0 as well as GONE keeps the row from taking any space in the
            // list when no coupon is applied.
            val params = binding.root.layoutParams
            params.height = 0
            binding.root.layoutParams = params

            binding.root.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Exposed through getLayoutId; create inflates the same layout resource directly.
         */
        private val LAYOUT_ID = R.layout.item_pricing_details

        fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup
        ): PricingDetailsViewHolder {

            val binding: QuizTabItemBinding =
                    DataBindingUtil.inflate(
                            inflater, R.layout.item_pricing_details, viewGroup, false
                    )

            return PricingDetailsViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
