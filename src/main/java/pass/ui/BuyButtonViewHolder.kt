/*
 * Renders the purchase button row of the pass bottom sheet. create inflates the data-bound layout
 * and pairs it with the shared view model. bind builds the button label from the view model's
 * selectedPass rather than from the passed item, and wires the click. The label is the claim-free
 * string for a titled pass costing 0, otherwise "Buy <title> Pass" or "Buy Pass". A click sends
 * the label text shown on the button to sendPassClickEvent.
 */
package pass.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_pass.databinding.ValneTroItemBuyButtonBinding
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.resource_module.R

class BuyButtonViewHolder(
    private val binding: ValneTroItemBuyButtonBinding,
    private val viewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: TBPassBottomSheetViewModel
        ): BuyButtonViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<ValneTroItemBuyButtonBinding>(
                inflater, com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button, viewGroup,
                false
            )
            return BuyButtonViewHolder(binding, viewModel)
        }
    }

    fun bind(item: TBPassBottomSheetCTA) {

        // Both a title and a cost of 0 are needed: a pass with a null title and cost 0 falls to
        // the else branch and reads "Buy Pass".
        if (viewModel.selectedPass.title != null && viewModel.selectedPass.cost == 0) {
            binding.ixmeVexBtn.text =
                itemView.resources.getString(R.string.claim_free_pass)
        } else {
            val tbPassTitle = viewModel.selectedPass.title
            // With a null title the title is left out of the label.
            binding.ixmeVexBtn.text =
                if (tbPassTitle != null) "Buy $tbPassTitle Pass" else "Buy Pass"
        }

        // The text is read when the click happens, so the event carries the label set by the
        // latest bind; each bind replaces the previous listener.
        binding.ixmeVexBtn.setOnClickListener {
            viewModel.sendPassClickEvent(binding.ixmeVexBtn.text.toString())
        }
    }

}
