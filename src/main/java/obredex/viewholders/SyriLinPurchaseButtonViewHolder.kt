/*
 * Binds the purchase button row. create inflates a single-button layout, and bind labels the
 * button and wires its click. A click first logs an analytics event through the shared view model,
 * using the button's current label. It then asks the same view model to join the item's goal with
 * a coupon.
 */
package obredex.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SingleButtonBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.tb_super.R

class SyriLinPurchaseButtonViewHolder(
    private val binding: SingleButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        syriLinPurchaseItem: SyriLinPurchaseButtonItem,
        clickListener: SyriLinSharedViewModel
    ) {
        // The label is fixed here rather than taken from the item, and onJoinClick later reads it
        // back for the event.
        binding.button.text = "Join Now"

        // Each bind sets a new listener in place of the old one, so a recycled holder acts on its
        // newest item.
        binding.button.setOnClickListener {
            onJoinClick(clickListener, syriLinPurchaseItem, this)
        }
    }

    private fun onJoinClick(clickListener: SyriLinSharedViewModel, syriLinPurchaseItem: SyriLinPurchaseButtonItem, holder: SyriLinPurchaseButtonViewHolder) {
        // Logging comes before the join call, and the label is read from the button at click time.
        clickListener.postCourseCategoryEvent(
            syriLinPurchaseItem.goalTitle,
            "JoinZalteTia",
            holder.binding.button.text as String,
            "4",
            holder.binding.root.context
        )
        // Both calls take the context of this row's root view.
        clickListener.joinGoalWithCoupon(
            syriLinPurchaseItem.goalId,
            syriLinPurchaseItem.goalTitle,
            holder.binding.root.context
        )
    }
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinPurchaseButtonViewHolder {
            // The layout is inflated unattached because RecyclerView attaches rows itself.
            val binding = DataBindingUtil.inflate<SingleButtonBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return SyriLinPurchaseButtonViewHolder(binding)
        }
        @get:LayoutRes
        val layoutId = R.layout.layout_super_landing_overview_purchase_button
    }

}
