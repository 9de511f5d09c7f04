package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickEventAttributes
import app.databinding4.SelectEmiPendingItemBinding
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus
import viewmodel.EmiAccessViewModel

/**
 * The select page's card of an instalment plan with a payment due: the amount and product, a pay
 * button that starts the instalment payment and a close icon that drops the card.
 */
class InstalmentDetailsViewHolder(
    private val binding: SelectEmiPendingItemBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InstalmentDetails, viewModel: TestBookSelectViewModel, emiAccessViewModel: EmiAccessViewModel) {
        binding.dueText.text = itemView.context.getString(
            R.string.emi_pending_amount_due,
            item.pendingAmount.toString(),
            item.productName.orEmpty()
        )
        binding.payButton.setOnClickListener {
            // The click goes on the bus under the screen that shows the card, for the screen's
            // click tracking.
            EventBus.getDefault().post(ClickEventAttributes("EMI pending card", item.productName.orEmpty()).also {
                it.screen = fromScreen
            })
            emiAccessViewModel.setPaymentStarted(true)
            emiAccessViewModel.fetchCourseForInstalment(item)
        }
        binding.closeIcon.setOnClickListener {
            viewModel.removeEmiElement(item._id.orEmpty())
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String): InstalmentDetailsViewHolder {
            val binding: SelectEmiPendingItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.select_emi_pending_item, viewGroup, false)
            return InstalmentDetailsViewHolder(binding, fromScreen)
        }
    }
}
