/*
 * Shows the renewal card as a RecyclerView row whose layout holds a ComposeView. An adapter calls
 * create once per holder and then bind for each item shown, handing over the item and a
 * BaseSuperViewModel that goes straight to the card.
 */
package postpurchase.renewal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ComposeOnlyBinding
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.tb_super.R
import renewal.subscription.composables.AboutToExpireWithRenewalFlowItem
import theme.appTheme
import com.dornerio.tbapp.base_tb_super.viewModel.BaseSuperViewModel

class RenewalSubscriptionViewHolder(private val binding: ComposeOnlyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: GoalRenewalUIState,
        clickListener: BaseSuperViewModel
    ) {
        // Each bind sets new content on the same ComposeView, so a recycled holder draws the
        // latest item; appTheme gives the card the theme its composables read.
        binding.composeView.setContent {
            appTheme {
                AboutToExpireWithRenewalFlowItem(
                    item = item,
                    clickListener = clickListener
                )
            }
        }
    }


    companion object {
        val layoutRes = R.layout.renewal_subscription_item

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): RenewalSubscriptionViewHolder {
            // With attachToRoot false the RecyclerView adds the row itself, while viewGroup still
            // supplies fitting layout params.
            val binding = DataBindingUtil.inflate<ComposeOnlyBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return RenewalSubscriptionViewHolder(binding)
        }
    }
}
