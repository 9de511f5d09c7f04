/*
 * Renders one netbanking or wallet partner row and starts its payment when tapped. bind loads the
 * image and title. It shows the description only when that is non-blank, and an info icon only
 * when info is also present; the icon opens a PaymentInfoPopUp tied to the given lifecycle. A
 * debounced tap on the row first records analytics through trackClick. If the view model knows the
 * partner for ppid, the tap then runs the matching netbanking or wallet start action inside
 * processWhenInitiated.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PaymentPartnerSelectedEventAttributes
import app.analytics.events.PaymentPartnerSelectedEvent
import app.binding.ImageTitleBaseBinding
import app.common.Event2
import app.payment.instalment.InstalmentHelper
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.payment.R

class PaymentUiViewHolder(val binding: ImageTitleBaseBinding, val viewModel: AllPaymentsViewModel, private val paymentUIType: String,private val _lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
    fun bind(paymentUi: PaymentUI) {
        binding.ivImg.let {
            ImageLoader.loadImage(it.context, it, paymentUi.img, null)
        }

        binding.tvTitle.text = paymentUi.title

        // A blank description also hides the info icon, so in this row info is only reachable
        // alongside a visible subtitle.
        if (paymentUi.description.isNullOrBlank()) {
            binding.tvSubtitle.visibility = View.GONE
            binding.ivInfo.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = paymentUi.description

            if (paymentUi.info == null) {
                binding.ivInfo.visibility = View.GONE
            } else {
                binding.ivInfo.visibility = View.VISIBLE
                binding.ivInfo.debounceClick {
                    // The null check above does not smart-cast a property read inside the lambda,
                    // so !! restates it.
                    val popup = PaymentInfoPopUp(binding.root.context, _lifecycleOwner.lifecycle, paymentUi.info!!)
                    popup.show(binding.ivInfo)
                }
            }
        }

        binding.ppContainer.setDebouncedClickListener(intervalMs = 1000) {
            // The 1-based position comes from this type's index in emiSelectionList. A null list
            // gives 0, so it reports 1; index 2 reports 3; a type absent from the list gives -1
            // from indexOf, so it reports 0.
            val position = viewModel.emiSelectionList?.indexOf(paymentUIType) ?: 0
            val positionItem = position + 1
            when {
                "netbanking" == paymentUIType -> {
                    trackClick("netbanking-" + paymentUi.title, paymentUi.ppid, positionItem)
                    // When the view model has no partner for this ppid, the click is still tracked
                    // but no payment starts.
                    viewModel.getNetbankingPartner(paymentUi.ppid)?.let { partner ->
                        viewModel.processWhenInitiated {
                            viewModel.startNetbankingProcessAction(paymentUi.ppid, partner.paymentMethod)
                        }
                    }
                }
                "wallet" == paymentUIType -> {
                    trackClick("wallet-" + paymentUi.title, paymentUi.ppid, positionItem)
                    viewModel.getWalletPartner(paymentUi.ppid)?.let { partner ->
                        viewModel.processWhenInitiated {
                            viewModel.startWalletRedirectProcessAction(paymentUi.ppid, partner.paymentMethod)
                        }
                    }
                }
            }
        }
    }

    fun trackClick(paymentMedium: String, ppId: String, position: Int) {
        // Without a purchase model, both the analytics event and the lead post are skipped.
        val toPurchase = viewModel.toPurchaseModelLiveData.value ?: return
        val emiValue: Event2<AllPaymentsViewModel.EmiSelection>? = viewModel.emiSelectionEvent.value
        val emiData = emiValue?.peekContent()
        val selectionType = when {
            // Instalment labels apply only to selectCourse products, compared case-insensitively,
            // that have an EMI selection; every other case reports FullPayment.
            toPurchase.productType.equals("selectCourse", true) && emiData != null -> {
                InstalmentHelper.getInstalmentStatusLabel(toPurchase, emiData)
            }
            else -> "FullPayment"
        }

        // A selectCourse that is a skill course is reported as skillCourse; a selectCourse with
        // isSkillCourse false stays "selectCourse", and other products keep their productType.
        val productType = when {
            toPurchase.productType.equals("selectCourse", true) &&
                    toPurchase.isSkillCourse -> "skillCourse"
            else -> toPurchase.productType
        }

        // Goal id and name fall back to empty strings without a goal bundle, and the position is
        // sent as text.
        val partnerSelectedEventAttributes = PaymentPartnerSelectedEventAttributes(
            paymentMedium,
            ppId,
            toPurchase.productId,
            toPurchase.title,
            productType,
            selectionType,
            position.toString(),
            toPurchase.goalBundle?.goalId ?: "",
            toPurchase.goalBundle?.goalName ?: ""
        )

        AnalyticsTracker.track(PaymentPartnerSelectedEvent(partnerSelectedEventAttributes), binding.root.context)
        // The lead is posted after the analytics event, using the same product type and goal id
        // fallback.
        viewModel.postPaymentPartnerSelectedLead(
            toPurchase.productId,
            productType,
            toPurchase.goalBundle?.goalId ?: "",
        )
    }

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String,
            lifecycleOwner: LifecycleOwner
        ) : PaymentUiViewHolder {
            // Each holder keeps the adapter's view model, type and lifecycle owner, because its
            // click handlers need all three.
            return PaymentUiViewHolder(DataBindingUtil.inflate(
                inflater, R.layout.extra_payment_partner_item,
                viewGroup,
                false
            ), viewModel, paymentUIType,lifecycleOwner)
        }
    }
}
