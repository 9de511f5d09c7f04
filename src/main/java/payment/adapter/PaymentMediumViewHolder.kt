/*
 * Renders one payment-medium row in a list: its title, an EMI badge, an "add" row (pay with card
 * or enter a UPI ID) and a nested list of payment partners. bind resets per-bind state, sets up
 * the add row, then either fills the nested list or hides it for cards. For UPI, the nested list
 * is filled later from the view model's balanceState, filtered to apps present in the result map.
 * A typed UPI ID goes to viewModel.validateUPIVpa and comes back through upiValidationState; a
 * VALID result starts the collect flow. The LiveData observers are tied to lifecycleOwner rather
 * than to one bind, so the flags and upiMedium fields carry state across rebinds of the same
 * holder.
 */
package payment.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PaymentPartnerSelectedEventAttributes
import app.analytics.PaymentPartnersShownAttributes
import app.analytics.events.PaymentPartnerSelectedEvent
import app.analytics.events.PaymentPartnersShownEvent
import app.binding.ContentToolbarBinding
import app.common.PeekingEventObserver
import com.dornerio.tbapp.base.utils.ToastUtils
import app.payment.instalment.InstalmentHelper
import app.payment.instalment.PaymentMediumHelper
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.DimenResolver as DimenUtils
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

class PaymentMediumViewHolder(
    val binding: ContentToolbarBinding,
    val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced with a new PaymentListAdapter on every bindMediumContent call; it is lateinit, so
     * filterCardsByUpiApp works only after bindMediumContent has assigned it, which the UPI path
     * does before observeLiveData runs.
     */
    lateinit var adapter: PaymentListAdapter
    /**
     * Keeps addTextWatcher from attaching a second watcher within one bind; bind sets it back to
     * false.
     */
    private var isBound = false
    /**
     * Set the first time a UPI medium is bound and never cleared, so later UPI binds reuse the
     * observers already registered instead of adding more.
     */
    private var upiObserved = false
    /**
     * The medium the balanceState observer filters against; bind nulls it so a holder rebound to a
     * non-UPI medium stops reacting to balance updates.
     */
    private var upiMedium: PaymentMedium? = null

    companion object Factory {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            lifecycleOwner: LifecycleOwner
        ): PaymentMediumViewHolder {
            val binding = DataBindingUtil.inflate<ContentToolbarBinding>(
                inflater, com.dornerio.tbapp.payment.R.layout.payment_partner_medium_item, viewGroup, false
            )
            return PaymentMediumViewHolder(binding, viewModel, lifecycleOwner)
        }
    }

    /**
     * Hides the keyboard, then shows the server-error toast only when the device is online;
     * offline it shows the network toast instead.
     */
    private fun showServerError() {
        binding.root.context?.let {
            KeyboardUtils.hideKeyboard(binding.upiEditText, it)
            if (NetworkUtils.isInternetAvailable(it)) {
                showErrorMessage(it.getString(R.string.server_error_occurred))
            } else {
                showNetworkError()
            }
        }
    }

    /**
     * Handles upiValidationState results: Loading is a no-op, Error shows a toast, and any other
     * subtype is ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoadingStarted()
            is RequestResult.Success<*> -> handleValidUpi(result)
            is RequestResult.Error -> showServerError()
            else -> {}
        }
    }


    /**
     * Acts only when the data is a ValidateUPIResponse, and treats the ID as valid only when its
     * status equals "VALID" exactly. The collect request runs inside processWhenInitiated and uses
     * the vpa returned by the server, not the raw text. Any other status shows the inline error
     * and attaches the watcher that clears it on the next edit.
     */
    private fun handleValidUpi(result: RequestResult.Success<*>) {
        (result.data as? ValidateUPIResponse)?.let { data ->

            if (data.validateUPIDetails.status == "VALID") {
                binding.upiErrorText.visibility = View.GONE

                binding.root.context?.let {
                    viewModel.processWhenInitiated {
                        val ppId =
                            RemoteConfigManager.getInstance().upiCollectPpIdValue()
                        val vpa = data.validateUPIDetails.vpa
                        val upiOnlyCollect = it.getString(R.string.upi_collect)
                        viewModel.startUPICollectProcessAction(
                            ppId, vpa, upiOnlyCollect
                        )
                    }
                }
            } else {
                binding.upiErrorText.visibility = View.VISIBLE
                addTextWatcher()
            }

        }
    }


    /**
     * The watcher hides the error on any edit; the isBound check keeps a single watcher per bind.
     */
    private fun addTextWatcher() {
        if (isBound) {
            //do nothing
        } else {
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.upiErrorText.visibility = View.GONE
                }
            }
            binding.upiEditText.addTextChangedListener(textWatcher)
            isBound = true
        }
    }

    /**
     * Builds a fresh adapter and layout manager each time, so state from a previously bound medium
     * does not carry into the list.
     */
    private fun bindMediumContent(medium: PaymentMedium) {
        adapter = PaymentListAdapter(viewModel, medium.paymentUiType, medium.uiLayout, lifecycleOwner)

        binding.recyclerView.apply {
            layoutManager = SmoothScrollLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)

            // The "thumb" layout scrolls horizontally with no divider; every other layout scrolls
            // vertically with a divider, and the itemDecorationCount check stops a recycled holder
            // from stacking one divider per bind.
            if (medium.uiLayout == "thumb") {
                (layoutManager as SmoothScrollLayoutManager).orientation = RecyclerView.HORIZONTAL
            } else {
                val dividerItemDecoration = DividerItemDecoration(
                    binding.root.context,
                    DividerItemDecoration.VERTICAL
                )
                // The custom divider drawable is applied only if it resolves; otherwise
                // DividerItemDecoration keeps its default.
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.drawable_divider_dce9f3
                )?.let {
                    dividerItemDecoration.setDrawable(it)
                }
                if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
            }

            this.adapter = this@PaymentMediumViewHolder.adapter
            visibility = View.VISIBLE
        }

        binding.loadingView.visibility = View.GONE

        // For non-UPI media, the list holds at most visibleCardCount items plus a "more" entry.
        // For example, 6 items with a count of 4 give 4 items plus More, 5 entries in all; 4 items
        // with a count of 4 give all 4 and no More.
        val list = arrayListOf<Any>()
        val visibleCardCount = PaymentMediumHelper.mapMediumToCode(medium)
        if ("upi" != medium.paymentUiType) {
            if (medium.cardItems.size > visibleCardCount) {
                list.addAll(medium.cardItems.take(visibleCardCount))

                val title = binding.root.context.getString(R.string.more)
                list.add(MorePaymentPartnerUI(title))
            } else {
                list.addAll(medium.cardItems)
            }
            adapter.submitList(list)
        } else {
            // For UPI, nothing is submitted here; the add row is set up again and the list arrives
            // asynchronously through observeLiveData.
            configureAddButton(medium)
            observeLiveData(medium)
        }

        // Assigning value overwrites, so the last netbanking or wallet medium bound is the one the
        // view model holds.
        when (medium.paymentUiType) {
            "netbanking" -> {
                viewModel.selectedPaymentMedium.value = medium
            }
            "wallet" -> {
                viewModel.viewAllPaymentMedium.value = medium
            }
            else -> {
                // Do nothing for other payment medium types
            }
        }
    }

    /**
     * Styles the add icon, then wires the row according to the medium type. position is the type's
     * index in emiSelectionList plus one: with ["cards","upi"], upi gives 2, a missing type gives
     * -1 + 1 = 0, and a null list gives 1.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun configureAddButton(
        medium: PaymentMedium
    ) = with(binding.paymentMediumAdd) {
        addIcon.setImageResource(R.drawable.ic_add)
        ImageViewCompat.setImageTintList(
            addIcon,
            ColorStateList.valueOf(
                ContextCompat.getColor(addIcon.context, R.color.dodger_blue)
            )
        )
        addIcon.setBackgroundResource(R.drawable.bg_hollow_round_7_dae7fd)
        val position = (viewModel.emiSelectionList?.indexOf(medium.paymentUiType) ?: 0) + 1

        titleText.apply {
            // The click reads cardItems[0] as a PaymentUI, so a cards medium needs at least one
            // item and its first item must be a PaymentUI.
            if (medium.paymentUiType == "cards") {
                setText(R.string.pay_with_card_text)
                binding.paymentMediumAdd.subtitleText.setText(R.string.visa_mastercard_rupay_amp_more)
                binding.paymentMediumAdd.chevronIcon.visibility = View.VISIBLE
                binding.paymentMediumAdd.checkIcon.visibility = View.GONE
                binding.paymentMediumAdd.containerCl.visibility = View.VISIBLE
                ViewUtils.setDebouncedClick(binding.paymentMediumAdd.containerCl) {
                    viewModel.errorState.value =
                        AllPaymentsViewModel.PaymentEvent.SavedCardEvent((medium.cardItems[0] as PaymentUI).ppid)
                    trackPaymentClick(
                        "cards",
                        (medium.cardItems[0] as PaymentUI).ppid,
                        position
                    )
                }
                binding.paymentMediumAdd.arrowIcon.visibility = View.GONE
            } else if ("upi" == medium.paymentUiType) {
                with(binding.paymentMediumAdd) {
                    chevronIcon.visibility = View.VISIBLE
                    checkIcon.visibility = View.GONE
                    containerCl.visibility = View.VISIBLE
                    arrowIcon.visibility = View.GONE
                }
                setText(R.string.add_upi_id)
                binding.paymentMediumAdd.subtitleText.setText(R.string.pay_with_upi_id)
                binding.paymentMediumAdd.chevronIcon.visibility = View.VISIBLE
                binding.paymentMediumAdd.arrowIcon.visibility = View.GONE

                //click on add upi
                binding.paymentMediumAdd.containerCl.setOnClickListener {
                    binding.paymentMediumAdd.containerCl.visibility = View.GONE
                    binding.upiInputContainer.visibility = View.VISIBLE

                    KeyboardUtils.showKeyboard(binding.upiEditText.context, binding.upiEditText)
                }

                // Pressing Done on the keyboard triggers the proceed button, so both routes share
                // one submit handler.
                binding.upiEditText.setOnEditorActionListener { _, actionId, _ ->
                    return@setOnEditorActionListener when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            binding.btnProceed.callOnClick()
                            true
                        }
                        else -> false
                    }
                }

                // Blank input is ignored without feedback. The click is tracked before the "@"
                // check, so rejected input is still recorded. The "@" test is the only local
                // check; full validation comes back through upiValidationState.
                ViewUtils.setDebouncedClick(binding.btnProceed, 1000L) {
                    binding.upiErrorText.visibility = View.GONE
                    val textUpi = binding.upiEditText.text

                    if (textUpi.isNullOrBlank()) {
                        //do nothing
                    } else {
                        KeyboardUtils.hideKeyboard(
                            binding.upiEditText,
                            binding.upiEditText.context
                        )
                        trackPaymentClick(
                            "upi-collect",
                            RemoteConfigManager.getInstance().upiCollectPpIdValue(),
                            position
                        )
                        val vpa = binding.upiEditText.text.toString()
                        if (vpa.contains("@")) {
                            viewModel.validateUPIVpa(vpa)
                        } else {
                            binding.upiErrorText.visibility = View.VISIBLE
                            binding.upiErrorText.requestFocus()
                            addTextWatcher()
                        }
                    }
                }

            } else {
                // For types other than cards and UPI, only the add icon is resized, to a 58dp
                // square; the row's text and listeners are left as they are.
                val addIconParams = ConstraintLayout.LayoutParams(
                    DimenUtils.dpToPx(58),
                    DimenUtils.dpToPx(58)
                )
                binding.paymentMediumAdd.addIcon.layoutParams = addIconParams
            }
        }
    }

    /**
     * Calls updatePaymentUi only for a payInEMI medium whose single item has plan "payIn3".
     * emiOfferSelected is overwritten on each call: true only for a bnpl medium with exactly one
     * item.
     */
    private fun handleEmiAndBnpl(medium: PaymentMedium) {
        if (medium.paymentUiType == "payInEMI" && medium.cardItems.size == 1 &&
            (medium.cardItems[0] as PaymentUI).plan == "payIn3"
        ) {
            viewModel.updatePaymentUi(medium.cardItems[0] as PaymentUI)
        }
        viewModel.emiOfferSelected = (medium.paymentUiType == "bnpl" && medium.cardItems.size == 1)
    }

    /**
     * Registers the observers only once. On later calls it switches upiMedium and replays the
     * current balanceState by hand, because an existing LiveData observer does not fire again for
     * an unchanged value.
     */
    private fun observeLiveData(medium: PaymentMedium) {
        upiMedium = medium
        if (upiObserved) {
            viewModel.balanceState.value?.let { handleMediumResult(it, medium) }
            return
        }
        upiObserved = true
        viewModel.balanceState.observe(lifecycleOwner, {
            it?.let { it1 -> upiMedium?.let { m -> handleMediumResult(it1, m) } }
        })

        viewModel.upiValidationState.observe(lifecycleOwner, {
            it?.let { it1 -> handleResult(it1) }
        })

        // Clears the typed UPI ID once EMI becomes ready.
        viewModel.emiStateEvent.observe(
            lifecycleOwner,
            PeekingEventObserver {
                when (it) {
                    is AllPaymentsViewModel.EmiState.EmiReady -> {
                        binding.upiEditText.setText("")
                    }
                    else -> {}
                }
            })
    }

    /**
     * Loading shows the spinner, Error only hides it, and Success filters the list.
     */
    private fun handleMediumResult(
        result: RequestResult<*>, medium: PaymentMedium
    ) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> filterCardsByUpiApp(result, medium)
            is RequestResult.Error -> showError()
            else -> {}
        }
    }

    private fun showError() {
        binding.loadingView.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }


    /**
     * Keeps an item only when the result map has a key equal to its UPI partner's payWithApp; an
     * item whose partner lookup returns null is kept only if the map has a null key. For example,
     * keys {A} and items with apps A and B leave only the A item.
     */
    private fun filterCardsByUpiApp(
        result: RequestResult.Success<*>, medium: PaymentMedium
    ) {
        (result.data as? HashMap<*, *>)?.let { packageLoupaTxnId ->
            val filteredList = arrayListOf<Any>()
            medium.cardItems.forEach {
                if (packageLoupaTxnId.containsKey(viewModel.getUpiPartner(it.ppid)?.payWithApp)) {
                    filteredList.add(it)
                }
            }

            adapter.submitList(filteredList)
            binding.loadingView.visibility = View.GONE

            // An empty result hides the section header and sends no event. Otherwise the shown
            // event reports the count and titles, casting every kept item to PaymentUI.
            if (filteredList.isNullOrEmpty()) {
                binding.cardsTitleView.visibility = View.GONE
            } else {
                binding.cardsTitleView.visibility = View.VISIBLE
                val paymentPartnerNames = filteredList.map { it2 ->
                    return@map (it2 as PaymentUI).title
                }
                // trigger only when a filtered app is available
                val shownEventAttributes = PaymentPartnersShownAttributes(
                    partnersCount = filteredList.size, names = paymentPartnerNames
                )
                AnalyticsTracker.trackEvent(
                    PaymentPartnersShownEvent(
                        eventAttributes = shownEventAttributes
                    ), binding.root.context
                )
            }
        }
    }

    /**
     * Function to show network connectivity error
     */
    private fun showNetworkError() {
        binding.root.context?.let {
            ToastUtils.showToast(it, it.getString(R.string.network_not_found))
        }
    }

    /**
     * Show error message in toast.
     *
     * @param message the information message.
     */
    private fun showErrorMessage(message: String) {
        binding.root.context?.let {
            ToastUtils.showToast(it, message)
        }
    }

    private fun onLoadingStarted() {
        // do nothing
    }

    /**
     * Sends nothing when no purchase model is loaded. The type is an instalment label only for a
     * selectCourse product (case-insensitive) with a pending EMI selection; every other case is
     * "FullPayment".
     */
    fun trackPaymentClick(paymentMedium: String, ppId: String, position: Int) {
        val toPurchaseModel = viewModel.toPurchaseModelLiveData.value ?: return
        val emiSelection = viewModel.emiSelectionEvent.value?.peekContent()
        val emiFlag = when {
            toPurchaseModel.productType.equals(
                "selectCourse",
                ignoreCase = true
            ) && emiSelection != null -> {
                InstalmentHelper.getInstalmentStatusLabel(toPurchaseModel, emiSelection)
            }
            else -> "FullPayment"
        }

        // A selectCourse product that is a skill course is reported as "skillCourse"; the
        // analytics event and the lead post both use this rewritten value.
        val productType = when {
            toPurchaseModel.productType.equals(
                "selectCourse",
                ignoreCase = true
            ) && toPurchaseModel.isSkillCourse -> "skillCourse"
            else -> toPurchaseModel.productType
        }
        val paymentPartnerSelectedEventAttributes = PaymentPartnerSelectedEventAttributes(
            paymentMedium = paymentMedium,
            ppId = ppId,
            productId = toPurchaseModel.productId,
            productName = toPurchaseModel.title,
            productType = productType,
            type = emiFlag,
            paymentMediumPosition = position.toString(),
            goalId = toPurchaseModel.goalBundle?.goalId ?: "",
            goalTitle = toPurchaseModel.goalBundle?.goalName ?: ""
        )
        AnalyticsTracker.trackEvent(
            PaymentPartnerSelectedEvent(
                attributes = paymentPartnerSelectedEventAttributes
            ), binding.root.context
        )
        viewModel.postPaymentPartnerSelectedLead(
            productId = toPurchaseModel.productId,
            productType = productType,
            goalId = toPurchaseModel.goalBundle?.goalId ?: ""
        )
    }

    /**
     * Resets the per-bind flags, then sets the title, divider and EMI badge. configureAddButton
     * runs before bindMediumContent, and the UPI path runs it a second time there. Cards show only
     * the add row, so their list and header are hidden.
     */
    @SuppressLint("SetTextI18n")
    fun bind(medium: PaymentMedium, availableEmi: Boolean) {
        isBound = false
        upiMedium = null

        binding.mediumTitle.text = medium.title
        binding.divider.visibility = View.GONE

        if (medium.paymentUiType == "payInEMI" || medium.paymentUiType == "bnpl")
            binding.emiBadge.visibility = View.VISIBLE
        else
            binding.emiBadge.visibility = View.GONE


        if (availableEmi) {
            handleEmiAndBnpl(medium)
        }
        configureAddButton(medium)

        if (medium.paymentUiType != "cards"){
            bindMediumContent(medium)
        } else {
            //Hide the list of medium and the header of the medium
            binding.cardsTitleView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }

        // Runs on every bind, so each bind registers another foreground observer.
        observeForeground()
    }

    /**
     * A FlagSelection or EmiIdSelection dims the row with the themed 90%-alpha background colour;
     * any other selection removes the overlay.
     */
    fun observeForeground() {
        viewModel.emiSelectionEvent.observe(
            lifecycleOwner,
            PeekingEventObserver { emiSelected ->
                when {
                    emiSelected is AllPaymentsViewModel.EmiSelection.FlagSelection ||
                            emiSelected is AllPaymentsViewModel.EmiSelection.EmiIdSelection -> {
                        binding.foregroundView.foreground = ColorDrawable(
                            ThemeUtils.getThemeValue(
                                binding.root.context,
                                R.attr.color_appBackground_90_alpha
                            )
                        )
                    }
                    else -> binding.foregroundView.foreground = null
                }
            }
        )
    }
}
