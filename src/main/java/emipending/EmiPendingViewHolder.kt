/*
 * Binds one instalment to its card. bind fills the due text from the pending amount and the
 * product name, and sets two click listeners that pass the instalment to the view models. The pay
 * tap marks the payment as started before asking EmiAccessViewModel for the instalment's course.
 * The close tap asks the dashboard view model to remove the element by the instalment id. Views
 * are looked up once per holder; when a reused holder is bound again, its listeners are replaced.
 */
package emipending

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import viewmodel.EmiAccessViewModel

/**
 * The dashboard card of an instalment plan with a payment due: the amount and product, a pay
 * button that starts the instalment payment and a close icon that drops the card.
 */
class EmiPendingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val dueTv: TextView = itemView.findViewById(R.id.emi_pending_due_tv)
    private val payButton: View = itemView.findViewById(R.id.emi_pending_pay_btn)
    private val closeIcon: View = itemView.findViewById(R.id.emi_pending_close_iv)

    fun bind(
        instalmentDetails: InstalmentDetails,
        viewModel: SelvoLiaDashboardViewModel,
        emiAccessViewModel: EmiAccessViewModel
    ) {
        // The amount is shown through toString with no formatting, and a null product name becomes
        // an empty string.
        dueTv.text = itemView.context.getString(
            R.string.emi_pending_amount_due,
            instalmentDetails.pendingAmount.toString(),
            instalmentDetails.productName.orEmpty()
        )
        payButton.setOnClickListener {
            emiAccessViewModel.setPaymentStarted(true)
            emiAccessViewModel.fetchCourseForInstalment(instalmentDetails)
        }
        closeIcon.setOnClickListener {
            // A null id is passed as an empty string.
            viewModel.removeEmiElement(instalmentDetails._id.orEmpty(), false)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): EmiPendingViewHolder =
            EmiPendingViewHolder(inflater.inflate(R.layout.select_emi_pending_item, parent, false))
    }
}
