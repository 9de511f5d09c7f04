/*
 * Renders one payment partner row (title, optional description and info popup, image) and turns a
 * tap on the row into an analytics event plus a view-model payment action chosen by the
 * paymentUIType string. bind drives everything: for "wallet" rows it looks up the wallet partner
 * and, when linking is needed, observes balanceState so that Loading, Success and Error results
 * switch the row between progress, balance and link-required views. A wallet that needs linking
 * takes two taps: the first reveals payNowBt once the wallet is linked, and pressing payNowBt
 * starts the direct-debit action. Observer and wallet state live on the holder and survive
 * recycling, so bindWalletState clears the old balance observer before each rebind.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PaymentPartnerSelectedEvent
import app.analytics.PaymentPartnerSelectedEventAttributes
import app.binding.PaymentPartnerVerticalItemBinding
import app.common.ConsumingEventObserver
import app.payment.instalment.InstalmentHelper
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModel.EmiState.EmiReady
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R

/**
 * Holds the row binding, the view model shared by all rows, the payment type that selects click
 * behaviour, and the lifecycle owner used for LiveData observers and the info popup.
 */
class PaymentPartnerViewHolder(
    val binding: PaymentPartnerVerticalItemBinding,
    val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last wallet status seen by this holder, set either from a balance Success result or from
     * viewModel.getWalletStatus on click.
     */
    private var walletStatus: WalletStatus? = null

    /**
     * The balance observer this holder has registered, kept so the next bind can remove it; null
     * when none is registered.
     */
    private var balanceObserver: Observer<RequestResult<*>>? = null

    /**
     * Ensures the emiStateEvent observer is registered at most once per holder; that observer is
     * never removed.
     */
    private var emiObserverAdded = false

    companion object {
        /**
         * Inflates without attaching to the parent (false), because the RecyclerView attaches the
         * item view itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String,
            lifecycleOwner: LifecycleOwner,
        ): PaymentPartnerViewHolder {
            val binding =
                DataBindingUtil.inflate<PaymentPartnerVerticalItemBinding>(
                    inflater,
                    R.layout.payment_partner_vertical_item,
                    viewGroup,
                    false,
                )
            return PaymentPartnerViewHolder(
                binding = binding,
                viewModel = viewModel,
                paymentUIType = paymentUIType,
                lifecycleOwner = lifecycleOwner,
            )
        }
    }

    /**
     * Removing the previous observer first stops a recycled holder from reacting to balance
     * results meant for an earlier partner. If getWalletPartner returns null, ivCheck and
     * linkWallet keep whatever visibility they had.
     */
    private fun bindWalletState(paymentUI: PaymentUI) {
        balanceObserver?.let { viewModel.balanceState.removeObserver(it) }
        balanceObserver = null
        val walletPartner = viewModel.getWalletPartner(paymentUI.ppid)
        walletPartner?.let { partner ->
            if (partner.shouldLink) {
                binding.ivCheck.visibility = View.GONE
                binding.linkWallet.visibility = View.VISIBLE
                observeWalletData(partner)
            } else {
                binding.ivCheck.visibility = View.VISIBLE
                binding.linkWallet.visibility = View.GONE
            }
        }
    }

    private fun observeWalletData(walletPartner: WalletPartner) {
        // The balance observer on the shared view model LiveData is replaced on every bind, and
        // the EMI observer is added once per holder, both against the host lifecycle.
        val observer = Observer<RequestResult<*>> { result ->
            handleResult(result, walletPartner)
        }
        balanceObserver = observer
        viewModel.balanceState.observe(lifecycleOwner, observer)

        if (emiObserverAdded) return
        emiObserverAdded = true
        // Any EmiReady event collapses this row's pay button, whichever row triggered it.
        viewModel.emiStateEvent.observe(lifecycleOwner, Observer { event ->
            if (event.peekContent() is EmiReady) {
                resetPayButton()
            }
        })
    }

    /**
     * Dispatches each balanceState emission to the view state for its Loading, Success or Error
     * subtype.
     */
    private fun handleResult(result: RequestResult<*>, walletPartner: WalletPartner) {
        when (result) {
            is RequestResult.Loading -> showLoading(walletPartner)
            is RequestResult.Success -> handleSuccess(result, walletPartner)
            is RequestResult.Error -> handleError(result, walletPartner)
        }
    }

    /**
     * The error content is not used; for a wallet that needs linking it shows the link view and
     * hides the progress bar, and otherwise the row is left unchanged.
     */
    private fun handleError(result: RequestResult.Error<*>, walletPartner: WalletPartner) {
        if (walletPartner.shouldLink) {
            showLinkRequiredState()
        }
    }

    /**
     * Only wallets that need linking show progress; showBalance or showLinkRequiredState hides the
     * progress bar again when a result arrives.
     */
    private fun showLoading(walletPartner: WalletPartner) {
        if (walletPartner.shouldLink) {
            binding.linkWallet.visibility = View.GONE
            binding.ivCheck.visibility = View.GONE
            binding.tvBalance.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Expects data to be a HashMap keyed by payment method with WalletStatus values. For example,
     * data {"m": linked WalletStatus} with paymentMethod "m" stores the status and shows the
     * balance, while a missing key, a non-WalletStatus value or non-map data all show the
     * link-required state.
     */
    private fun handleSuccess(result: RequestResult.Success<*>, walletPartner: WalletPartner) {
        val hashMap = result.data
        if (hashMap is HashMap<*, *>) {
            if (hashMap.containsKey(walletPartner.paymentMethod) && hashMap[walletPartner.paymentMethod] is WalletStatus) {
                walletStatus = hashMap[walletPartner.paymentMethod] as WalletStatus
                showBalance(walletStatus)
            } else {
                showLinkRequiredState()
            }
        } else {
            showLinkRequiredState()
        }
    }

    /**
     * Does nothing when sdkPresent is null; otherwise sdkPresent is passed to the direct-debit
     * action as a string.
     */
    private fun linkWallet(paymentUI: PaymentUI, walletPartner: WalletPartner) {
        walletPartner.sdkPresent?.let { sdkPresent ->
            viewModel.processWhenInitiated {
                viewModel.startWalletDirectDebitProcessAction(
                    paymentUI.ppid,
                    walletPartner.paymentMethod,
                    sdkPresent.toString()
                )
            }
        }
    }

    /**
     * Three cases: no linking needed (track, then redirect); linking needed with payNowBt hidden
     * (check the link status); payNowBt already visible (collapse it again), so repeated taps
     * toggle the pay button.
     */
    private fun onWalletClicked(
        paymentUI: PaymentUI,
        walletPartner: WalletPartner,
        paySeq: Int
    ) {
        if (!walletPartner.shouldLink) {
            trackPaymentClick("wallet-${paymentUI.title}", paymentUI.ppid, paySeq)
            viewModel.processWhenInitiated {
                viewModel.startWalletRedirectProcessAction(
                    paymentUI.ppid,
                    walletPartner.paymentMethod
                )
            }
        } else if (binding.payNowBt.visibility == View.GONE) {
            // Reads the status afresh from the view model, replacing any value stored by
            // handleSuccess.
            walletStatus = viewModel.getWalletStatus(walletPartner.paymentMethod)
            if (walletStatus == null || !walletStatus!!.linked) {
                // An unlinked or unknown wallet starts wallet creation, and no click is tracked on
                // this path.
                viewModel.processWhenInitiated {
                    viewModel.createWallet(walletPartner.paymentMethod)
                }
            } else {
                if (walletStatus!!.linked) {
                    binding.payNowBt.visibility = View.VISIBLE
                    binding.ivCheck.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle)

                    // Second step: the click is tracked only when payNowBt is pressed, just before
                    // the direct-debit action starts.
                    binding.payNowBt.debounceClick(1000){
                        trackPaymentClick("wallet-${paymentUI.title}", paymentUI.ppid, paySeq)
                        linkWallet(paymentUI,walletPartner)
                    }
                }
            }
        } else {
            resetPayButton()
        }
    }

    /**
     * Leaves ivCheck and tvBalance alone, so after a Loading result they stay hidden.
     */
    private fun showLinkRequiredState() {
        binding.linkWallet.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Returns the row to its unselected look; used for the toggle in onWalletClicked and for
     * EmiReady events.
     */
    private fun resetPayButton() {
        binding.payNowBt.visibility = View.GONE
        binding.ivCheck.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
    }

    /**
     * A null status is ignored. The icon resets to unchecked only while payNowBt is hidden, so a
     * row already in the revealed-pay state keeps ic_check_circle.
     */
    private fun showBalance(walletInfo: WalletStatus?) {
        if (walletInfo != null) {
            if (walletInfo.linked) {
                binding.tvBalance.visibility = View.VISIBLE
                binding.tvBalance.text = walletInfo.currentBalance.toString()
                binding.linkWallet.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                if (binding.payNowBt.visibility == View.GONE) {
                    binding.ivCheck.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
                }
                binding.ivCheck.visibility = View.VISIBLE
            } else {
                showLinkRequiredState()
            }
        }
    }

    /**
     * Sets every view state on each call because holders are recycled across rows. A blank
     * description also hides ivInfo even when info is present.
     */
    fun bind(paymentUI: PaymentUI) {
        binding.tvTitle.text = paymentUI.title
        if (paymentUI.description.isNullOrBlank()) {
            binding.tvDescription.visibility = View.GONE
            binding.ivInfo.visibility = View.GONE
        } else {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = paymentUI.description
            if (paymentUI.info == null) {
                binding.ivInfo.visibility = View.GONE
            } else {
                binding.ivInfo.visibility = View.VISIBLE
                // Popup display
                binding.ivInfo.debounceClick {
                    PaymentInfoPopUp(
                        context = binding.root.context,
                        lifecycle = lifecycleOwner.lifecycle,
                        paymentUiInfo = paymentUI.info!!,
                    ).show(binding.ivInfo)
                }
            }
        }

        ImageLoader.loadImage(
            context = binding.ivImg.context,
            view = binding.ivImg,
            url = paymentUI.img,
        )

        // Only "wallet" rows get link/balance handling; any other type forces the link view off
        // and the check icon on.
        if (paymentUIType == "wallet") {
            bindWalletState(paymentUI)
        } else {
            // Do not show these views (Link wallet, link required) for other payment types
            binding.linkWallet.visibility = View.GONE
            binding.ivCheck.visibility = View.VISIBLE
        }

        // Row tap handler; a paymentUIType not matched below makes the tap do nothing.
        binding.containerCl.debounceClick(1000) {
            // indexOf gives -1 for an absent type and the list may be null (0), so the reported
            // position is index + 1. For example, list ["upi","wallet"] with type "wallet" gives
            // 1, reported as 2; an absent type is reported as 0.
            val paySeq = viewModel.emiSelectionList?.indexOf(paymentUIType) ?: 0
            if ("netbanking" == paymentUIType) {
                // Tracking happens before the partner lookup, so the tap is recorded even when no
                // partner is found; upi, payInEMI and bnpl follow the same order.
                trackPaymentClick("netbanking-${paymentUI.title}", paymentUI.ppid, (paySeq + 1))
                viewModel.getNetbankingPartner(paymentUI.ppid)?.let { netbankingPartner ->
                    viewModel.processWhenInitiated {
                        viewModel.startNetbankingProcessAction(
                            ppId = paymentUI.ppid,
                            paymentMethodValue = netbankingPartner.paymentMethod,
                        )
                    }
                }
            } else if ("wallet" == paymentUIType) {
                // Wallet taps are tracked inside onWalletClicked, and only on the branches that
                // start a payment.
                viewModel.getWalletPartner(paymentUI.ppid)?.let { walletPartner ->
                    onWalletClicked(
                        paymentUI = paymentUI,
                        walletPartner = walletPartner,
                        paySeq = paySeq + 1
                    )
                }

            } else if ("upi" == paymentUIType) {
                trackPaymentClick("upi-${paymentUI.title}", paymentUI.ppid, (paySeq + 1))
                viewModel.getUpiPartner(paymentUI.ppid)?.let { upiPartner ->
                    viewModel.processWhenInitiated {
                        viewModel.startUPIIntentProcessAction(
                            ppId = paymentUI.ppid,
                            payWithAppValue = upiPartner.payWithApp,
                            displayNoteValue = upiPartner.displayNote,
                        )
                    }
                }
            } else if ("payInEMI" == paymentUIType) {
                trackPaymentClick("payInEMI-${paymentUI.title}", paymentUI.ppid, (paySeq + 1))
                viewModel.getPayInEMIPartner(paymentUI.ppid)?.let { partner ->
                    viewModel.processWhenInitiated {
                        // Arguments are positional: gateway, redirection URL, the partner's action
                        // and the plan; the bnpl branch passes the same four.
                        viewModel.startPayInEMIWebViewProcessAction(
                            paymentUI.pg,
                            paymentUI.redirectionUrl,
                            partner.action,
                            paymentUI.plan
                        )
                    }
                }
            } else if ("bnpl" == paymentUIType) {
                trackPaymentClick("bnpl-${paymentUI.title}", paymentUI.ppid, (paySeq + 1))
                viewModel.getBNPLPartner(paymentUI.ppid)?.let { partner ->
                    viewModel.processWhenInitiated {
                        viewModel.startBNPLWebViewProcessAction(
                            paymentUI.pg,
                            paymentUI.redirectionUrl,
                            partner.action,
                            paymentUI.plan
                        )
                    }
                }
            }
        }

        // This block runs after bindWalletState and overwrites its visibility choices: outside the
        // bnpl EMI case it always hides payNowBt, and it hides ivCheck only for bnpl rows.
        if ("bnpl" == paymentUIType && viewModel.emiOfferSelected) {
            binding.proceedContainer.visibility = View.VISIBLE
            binding.payNowBt.text =
                binding.payNowBt.context.getText(R.string.proceed)
            binding.payNowBt.visibility = View.VISIBLE
            // Forwards to the row's own click handler, so the proceed button reuses its tracking
            // and payment action.
            binding.payNowBt.debounceClick(1000) {
                binding.containerCl.performClick()
            }
            binding.ivCheck.visibility = View.VISIBLE
            binding.ivCheck.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle)
        } else {
            binding.proceedContainer.visibility = View.GONE
            binding.payNowBt.visibility = View.GONE
            if ("bnpl" == paymentUIType) {
                binding.ivCheck.visibility = View.GONE
            }
        }
        val payInEmiComponentDetails =
            RemoteConfigManager.getInstance().payInEmiComponentDetails()
        // When the view model's current payment UI has this row's ppid (case-insensitive) and
        // remote config enables direct mode, bind simulates a row tap. This starts the payment
        // action without a user tap on every bind of that row while both conditions hold.
        viewModel.paymentUiState.value?.let {
            if (it.ppid.equals(paymentUI.ppid, ignoreCase = true)) {
                if (payInEmiComponentDetails?.isDirectEnabled == true) {
                    binding.containerCl.performClick()
                }
            }
        }
    }

    fun trackPaymentClick(paymentMedium: String, ppId: String, position: Int) {
        // Without a purchase model there is nothing to report, so neither the analytics event nor
        // the lead is sent.
        val toPurchase = viewModel.toPurchaseModelLiveData.value
        if (toPurchase == null) {
            return
        }
        val emiSelectionEvent = viewModel.emiSelectionEvent.value?.peekContent()

        // An instalment label is used only for "selectCourse" purchases that have an EMI selection
        // event; everything else is reported as "FullPayment".
        val emiType =
            if (toPurchase.productType.equals(
                    "selectCourse",
                    ignoreCase = true,
                ) && emiSelectionEvent != null
            ) {
                InstalmentHelper.getInstalmentStatusLabel(toPurchase, emiSelectionEvent)
            } else {
                "FullPayment"
            }

        // A skill course under "selectCourse" is reported as "skillCourse"; this same value goes
        // to both the event and the lead.
        val productTypeForAnalytics =
            if (toPurchase.productType.equals("selectCourse", ignoreCase = true) &&
                toPurchase.isSkillCourse
            ) {
                "skillCourse"
            } else {
                toPurchase.productType
            }

        // Goal id and title fall back to empty strings when goalBundle or its fields are null.
        val analyticsEvent = PaymentPartnerSelectedEvent(
            PaymentPartnerSelectedEventAttributes(
                paymentMedium = paymentMedium,
                ppId = ppId,
                productId = toPurchase.productId,
                productName = toPurchase.title,
                productType = productTypeForAnalytics,
                type = emiType,
                paymentMediumPosition = position.toString(),
                goalId = toPurchase.goalBundle?.goalId ?: "",
                goalTitle = toPurchase.goalBundle?.goalName ?: "",
            )
        )
        AnalyticsTracker.trackEvent(analyticsEvent, binding.root.context)

        // The lead is posted after the analytics event, using the same product id, analytics
        // product type and goal id.
        viewModel.postPaymentPartnerSelectedLead(
            productId = toPurchase.productId,
            productType = productTypeForAnalytics,
            goalId = toPurchase.goalBundle?.goalId.orEmpty(),
        )
    }
}
