/*
 * Renders the coupon row of the pass bottom sheet. bind picks one of three states from the item's
 * isApplied and isCouponAppliedOnSelectedPass flags. Each state sets the tag icon, the message,
 * the visibility of the remove link and the offers link text, with several texts read from
 * RemoteConfigManager. Both links call back into the shared view model: the offers link calls
 * showLoading and the remove link calls removeCoupon. create inflates the layout and pairs it with
 * that view model.
 */
package pass.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_pass.databinding.ValneTroItemCouponcodeBinding
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.resource_module.R

class CouponViewHolder(
    private val binding: ValneTroItemCouponcodeBinding,
    private val viewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TBPassBottomSheetCoupon) {
        // The remove label is set on every bind, whatever the state; it is only shown in the
        // applied-on-selected-pass state.
        binding.tvRemove.text =
            itemView.rootView.context.getString(R.string.remove_with_underline)

        // States: applied and valid for the selected pass gives a green tick, the "offer applied"
        // text and a visible remove link; applied but not valid gives the flag icon and the
        // not-applicable text; not applied gives the offer tag and the promo text from remote
        // config.
        if (item.isApplied) {
            if (item.isCouponAppliedOnSelectedPass){
                // Every branch sets all three visibilities because holders are recycled: a holder
                // that last showed the remove link would otherwise keep showing it.
                binding.imageCouponTag.visibility = View.VISIBLE
                binding.tvCouponText.visibility = View.VISIBLE
                binding.tvRemove.visibility = View.VISIBLE
                binding.imageCouponTag.setImageResource(R.drawable.ic_green_tick)
                binding.tvCouponText.text = itemView.context.getString(R.string.offer_applied)
                binding.tvViewOffers.text = RemoteConfigManager.getInstance().draveToMoreOffers()
            }else {
                binding.imageCouponTag.visibility = View.VISIBLE
                binding.tvCouponText.visibility = View.VISIBLE
                // Remove is hidden because the coupon is not in effect on the selected pass.
                binding.tvRemove.visibility = View.GONE
                binding.imageCouponTag.setImageResource(R.drawable.flag_option_selected)
                binding.tvCouponText.text = itemView.context.getString(R.string.coupon_not_applicable_on_selected_pass)
                binding.tvViewOffers.text = RemoteConfigManager.getInstance().draveToMoreOffers()
            }
        } else {
            binding.imageCouponTag.visibility = View.VISIBLE
            binding.tvCouponText.visibility = View.VISIBLE
            binding.tvRemove.visibility = View.GONE
            binding.imageCouponTag.setImageResource(R.drawable.ic_offer_tag)
            binding.tvCouponText.text = RemoteConfigManager.getInstance().draveToText()
            binding.tvViewOffers.text = RemoteConfigManager.getInstance().draveToViewOffers()
        }

        // Listeners are set again on each bind, replacing those from the row's earlier use.
        binding.tvViewOffers.setOnClickListener {
            viewModel.showLoading()
        }

        binding.tvRemove.setOnClickListener {
            viewModel.removeCoupon()
        }
    }


    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: TBPassBottomSheetViewModel
        ): CouponViewHolder {
            val binding = DataBindingUtil.inflate<ValneTroItemCouponcodeBinding>(
                inflater,
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode,
                viewGroup,
                false
            )
            return CouponViewHolder(binding, viewModel)
        }
    }

}
