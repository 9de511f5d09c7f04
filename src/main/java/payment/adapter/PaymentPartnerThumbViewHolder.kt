/*
 * Binds one payment-partner tile showing its title, logo and optional short description. On a
 * debounced tap it records an analytics event and a lead, then asks the shared
 * AllPaymentsViewModel to start the partner's netbanking, wallet or UPI flow inside
 * processWhenInitiated. The flow is picked by the paymentUIType string the holder was built with,
 * and instances come from create, which inflates the thumb layout through data binding.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import allpayments.viewmodel.AllPaymentsViewModel
import app.analytics.PaymentPartnerSelectedEventAttributes
import app.analytics.events.PaymentPartnerSelectedEvent
import app.binding.PaymentPartnerThumbBinding
import app.payment.instalment.InstalmentHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.payment.R

class PaymentPartnerThumbViewHolder(
    private val binding: PaymentPartnerThumbBinding,
    val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(paymentUi: PaymentUI) {
        // shortTitle is preferred whenever it has text; otherwise the full title is shown.
        binding.tvTitle.text = if (!paymentUi.shortTitle.isNullOrBlank()) paymentUi.shortTitle else paymentUi.title

        binding.ivImg.apply {
            ImageLoader.loadImage(context, this, paymentUi.img)
        }

        // Both branches set visibility because holders are recycled; INVISIBLE rather than GONE
        // keeps the description's space reserved in the layout.
        if (paymentUi.shortDescription.isNullOrBlank()) {
            binding.tvDescription.visibility = View.INVISIBLE
        }
        else {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = paymentUi.shortDescription
        }

        ViewUtils.setDebounceClickListener(binding.containerCl, 1000L) {
            // Position is one-based from the index of paymentUIType in emiSelectionList. A null
            // list gives 1, a type absent from the list gives 0 (because indexOf returns -1), and
            // index 2 gives 3.
            val position = (viewModel.emiSelectionList?.indexOf(paymentUIType) ?: 0) + 1
            // A paymentUIType other than netbanking, wallet or upi ignores the tap entirely, with
            // no tracking.
            when {
                "netbanking" == paymentUIType -> {
                    // Tracking runs before the partner lookup, so the event and lead are recorded
                    // even when the lookup returns null and no flow starts.
                    trackPaymentClick("netbanking-${paymentUi.title}", paymentUi.ppid, position)
                    viewModel.getNetbankingPartner(paymentUi.ppid)
                        ?.let { partnerItem ->
                            viewModel.processWhenInitiated {
                                viewModel.startNetbankingProcessAction(paymentUi.ppid, partnerItem.paymentMethod)
                            }
                        }
                }
                "wallet" == paymentUIType -> {
                    trackPaymentClick("wallet-${paymentUi.title}", paymentUi.ppid, position)
                    viewModel.getWalletPartner(paymentUi.ppid)
                        ?.let { partnerItem ->
                            viewModel.processWhenInitiated {
                                viewModel.startWalletRedirectProcessAction(paymentUi.ppid, partnerItem.paymentMethod)
                            }
                        }
                }
                "upi" == paymentUIType -> {
                    trackPaymentClick("upi-${paymentUi.title}", paymentUi.ppid, position)
                    viewModel.getUpiPartner(paymentUi.ppid)
                        ?.let { partnerItem ->
                            viewModel.processWhenInitiated {
                                viewModel.startUPIIntentProcessAction(paymentUi.ppid, partnerItem.payWithApp, partnerItem.displayNote)
                            }
                        }
                }
            }
        }
    }

    fun trackPaymentClick(paymentMedium: String, ppId: String, position: Int) {
        // Without a purchase product loaded, nothing is tracked and no lead is posted.
        val product = viewModel.toPurchaseModelLiveData.value ?: return
        val selectedEmiInfo = viewModel.emiSelectionEvent.value?.peekContent()
        // An EMI plan label is reported only for selectCourse products (case-insensitive) that
        // have a current EMI selection; every other case reports "FullPayment".
        val selectedEmiPlan = if (product.productType.equals("selectCourse", ignoreCase = true) && selectedEmiInfo != null) {
            InstalmentHelper.getInstalmentStatusLabel(product, selectedEmiInfo)
        } else {
            "FullPayment"
        }
        // selectCourse products flagged isSkillCourse are reported as "skillCourse", and this same
        // type goes to both the analytics event and the lead.
        val type = if (product.productType.equals("selectCourse", ignoreCase = true) && product.isSkillCourse) {
            "skillCourse"
        } else {
            product.productType
        }
        AnalyticsTracker.trackEvent(
            PaymentPartnerSelectedEvent(
                PaymentPartnerSelectedEventAttributes(
                    paymentMedium,
                    ppId,
                    product.productId,
                    product.title,
                    type,
                    selectedEmiPlan,
                    position.toString(),
                    product.goalBundle?.goalId ?: "",
                    product.goalBundle?.goalName ?: ""
                )
            ),
            binding.root.context
        )

        viewModel.postPaymentPartnerSelectedLead(
            productId = product.productId,
            productType = type,
            goalId = product.goalBundle?.goalId ?: ""
        )
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String
        ): PaymentPartnerThumbViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<PaymentPartnerThumbBinding>(
                inflater,
                R.layout.payment_partner_thumb_item,
                viewGroup,
                false
            )
            return PaymentPartnerThumbViewHolder(binding, viewModel, paymentUIType)
        }
    }
}
