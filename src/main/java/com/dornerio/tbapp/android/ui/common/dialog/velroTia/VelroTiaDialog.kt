/*
 * Shows a full-screen dialog that loads one pass by id, can apply a coupon to it, and hands it to
 * the host payment activity. While it works it shows a loading, failed or free-pass screen. Start
 * parameters arrive as a parcelable under "start_params", and onViewCreated reads them into
 * fields, wires two view models and requests the pass. Pass results go through handlePassList or
 * handlePassResponse into applyCouponOrPay, which either asks the coupon view model for a
 * discounted price or goes straight to startPayment2. The selected pass is held in a field and
 * changed in place when a coupon succeeds, and payment outcome events switch the screen to a retry
 * state or to onPaymentSuccess.
 */
package com.dornerio.tbapp.android.ui.common.dialog.velroTia

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.events.EventBusPaymentByDeeplink
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.PaymodePartnersDeeplinkBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.DeeplinkPaymentDialogBinding
import coupon2.CouponApplyViewModel
import velrotia.VelroTiaViewModel
import viewmodel.factory.TypedViewModelFactory
import java.util.ArrayList
import de.greenrobot.event.EventBus

class VelroTiaDialog : DialogFragment() {

    // region VARIABLES AND CONSTANTS
    companion object {
        /**
         * Stores the params under "start_params", the key that readArguments and buildEventParams
         * both read back. A dialog made without this factory has no params, so passId and the
         * other strings fall back to "".
         */
        fun newInstance(startParams: VelroTiaDialogParams): VelroTiaDialog {
            val bundle = Bundle()
            bundle.putParcelable("start_params", startParams)
            val myFragment = VelroTiaDialog()
            myFragment.arguments = bundle
            return myFragment
        }
    }

    lateinit var viewModel: VelroTiaViewModel
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    lateinit var binding: DeeplinkPaymentDialogBinding
    /**
     * Null until readArguments runs, then holds the coupon from the params, or "" when none was
     * given; either empty form means no coupon is applied.
     */
    private var couponCode: String? = null
    /**
     * Set once the loaded pass matches passId. handleCouponResponse then overwrites its cost and
     * coupon flags in place, so later binds and payments see the discounted pass.
     */
    private var selectedPass: TBPass? = null
    /**
     * Used both to fetch the pass and to pick the matching entry out of pass lists and coupon
     * results.
     */
    private var passId = ""
    /**
     * Copied together with paymentPartner into the pass's PaymodePartnersDeeplinkBundle in
     * startPayment2.
     */
    private var payMode: String = ""
    private var paymentPartner: String = ""
    // endregion

    init {
        // Set in the constructor so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black)
    }

    /**
     * A non-empty coupon takes priority, and payment then waits for the coupon result, which
     * reaches startPayment2 either with the new cost or through proceedWithoutCoupon. With no
     * coupon, payment starts only if the host is a BasePaymentActivity; otherwise nothing happens.
     */
    private fun applyCouponOrPay(pass: TBPass) {
        if (!couponCode.isNullOrEmpty())
            applyCoupon(couponCode!!)
        else {
            if (activity is BasePaymentActivity)
            {
                startPayment2(pass)
            }

        }
    }

    private fun observeViewModels() {
        // Both pass streams share the loading and error screens; their success data differs, a
        // list here and a single object below.
        viewModel.passStateLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> {
                    showPassLoading()
                }
                is RequestResult.Success -> {
                    // The success payload is cast to a list without a check; handlePassList then
                    // filters its items by type.
                    handlePassList(result.data as ArrayList<*>)
                }
                is RequestResult.Error -> {
                    showPassError()
                }
            }
        }
        viewModel.passLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> {
                    showPassLoading()
                }
                is RequestResult.Success -> {
                    handlePassResponse(result.data)
                }
                is RequestResult.Error -> {
                    showPassError()
                }
            }
        }
        // A failed coupon request does not stop the purchase: it falls back to paying the full
        // price.
        couponCodeApplyViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> {
                    showCouponLoading()
                }
                is RequestResult.Success -> {
                    handleCouponResponse(result.data as CouponCodeResponse)
                }
                is RequestResult.Error -> {
                    proceedWithoutCoupon()
                }
            }
        }
    }

    /**
     * Returns silently if no pass was loaded. Otherwise it warns that the coupon is invalid and
     * starts payment with the pass unchanged.
     */
    private fun proceedWithoutCoupon() {
        selectedPass ?: return
        if (activity is BasePaymentActivity) {
            ToastUtils.showToast(context, requireContext().getString(R.string.coupon_is_invalid_proceed_without_coupon))
            startPayment2(selectedPass!!)
        }
    }

    private fun showCouponLoading() {
        showLoadingAnimation()
    }
    /**
     * Looks for the coupon entry whose id equals passId and copies its cost onto the selected
     * pass. For example, an entry with cost 0 shows the free-pass screen and waits for a tap,
     * while cost 499 starts payment at once. An unsuccessful response, an empty list or no
     * matching id all end in proceedWithoutCoupon.
     */
    private fun handleCouponResponse(response: CouponCodeResponse) {
        if (response.success && !response.couponCodeDetails.couponData.isNullOrEmpty()) {
            var found = false
            response.couponCodeDetails.couponData.forEach {
                if (it.id == passId) {
                    val newCost = it.cost
                    if (selectedPass != null) {
                        selectedPass!!.couponCode = couponCode
                        selectedPass!!.isCouponApplied = true
                        selectedPass!!.couponApplied = true
                        selectedPass!!.cost = newCost
                        if (newCost == 0) {
                            showFreePassState()
                        } else {
                            if (activity is BasePaymentActivity)
                            {
                                startPayment2(selectedPass!!)
                            }
                        }
                    }
                    // Set even when selectedPass is null, which keeps the no-match fallback below
                    // from running.
                    found = true
                }
            }
            if (!found) {
                proceedWithoutCoupon()
            }
        } else {
            proceedWithoutCoupon()
        }
    }

    /**
     * Only a TBPass payload counts. Any other type, including null, shows the not-found toast and
     * closes the dialog.
     */
    private fun handlePassResponse(it: Any?) {
        var found = false
        when (it) {
            is TBPass -> {
                this.selectedPass = it
                found = true
                applyCouponOrPay(it)
            }
        }
        if (!found) {
            ToastUtils.showErrorToast(activity, requireContext().getString(R.string.pass_doesnot_exist))
            dismiss()
        }
    }

    /**
     * Reuses the failed animation and hides the pass card. The action button then retries the same
     * passId fetch, whose result comes back through the observers.
     */
    private fun showPassError() {
        showPaymentFailedState()
        binding.tbPassBottomsheet.root.visibility = View.GONE
        binding.actionButton.setOnClickListener {
            viewModel.getPass(passId)
        }
    }

    private fun showPassLoading() {
        showLoadingAnimation()
    }

    /**
     * Takes the first TBPass whose _id equals passId and skips other item types. A null or empty
     * list, or no match, shows the not-found toast and dismisses.
     */
    private fun handlePassList(tbPasses: ArrayList<*>?) {
        var found = false
        if (tbPasses != null && tbPasses.size > 0) {
            for (item in tbPasses) {
                if (item is TBPass && item._id == passId) {
                    selectedPass = item
                    applyCouponOrPay(item)
                    found = true
                    break
                }
            }
        }
        if (!found) {
            ToastUtils.showErrorToast(activity, requireContext().getString(R.string.pass_doesnot_exist))
            dismiss()
        }
    }

    /**
     * Swaps the loading layout for the result layout and plays the failure animation once.
     */
    private fun showPaymentFailedState() {
        binding.loadingLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        binding.failedAnimation.imageAssetsFolder = "images/"
        binding.failedAnimation.setAnimation("payment_failed.json")
        binding.failedAnimation.loop(false)
        binding.failedAnimation.playAnimation()
    }

    /**
     * Reached only after selectedPass was set, which the !! below relies on. The pass here costs
     * 0, and the button still goes through startPayment2 so the host activity completes the claim.
     */
    private fun showFreePassState() {
        binding.loadingLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        binding.loadingAnimation.visibility = View.GONE
        binding.freePassLayout.visibility = View.VISIBLE
        binding.titleText.text = getString(R.string.your_free_tb_pass)
        binding.subtitleText.text = getString(R.string.congratulation_proceed_and_claim)
        bindPassDetails(selectedPass!!)
        binding.actionButton.text = getString(R.string.get_it_now)
        binding.actionButton.setOnClickListener {
            if (activity is BasePaymentActivity)
            {
                selectedPass?.let { it1 -> startPayment2(it1) }
            }
        }
    }

    /**
     * Fills the pass card from the pass's current fields, so it shows the coupon cost if one was
     * applied. Offer text shows when an offer exists, or, without one, when the description is
     * non-empty; the offer tag shows only with an offer.
     */
    private fun bindPassDetails(tbPass: TBPass) {
        binding.tbPassBottomsheet.root.visibility = View.VISIBLE
        if (tbPass.testPassOffersMetadata.isOfferAvailable) {
            binding.tbPassBottomsheet.offerDescriptionText.text = tbPass.testPassOffersMetadata.offerDescription
            binding.tbPassBottomsheet.offerDescriptionText.visibility = View.VISIBLE
            binding.tbPassBottomsheet.offerTag.visibility = View.VISIBLE
        } else {
            if (tbPass.testPassOffersMetadata.offerDescription.isNotEmpty()) {
                binding.tbPassBottomsheet.offerDescriptionText.visibility = View.VISIBLE
                binding.tbPassBottomsheet.offerDescriptionText.text = tbPass.testPassOffersMetadata.offerDescription
            }
            else {
                binding.tbPassBottomsheet.offerDescriptionText.visibility = View.INVISIBLE
            }
            binding.tbPassBottomsheet.offerTag.visibility = View.GONE
        }
        if (tbPass.isRecommended) {
            binding.tbPassBottomsheet.recommendedTag.visibility = View.VISIBLE
        } else {
            binding.tbPassBottomsheet.recommendedTag.visibility = View.INVISIBLE
        }
        binding.tbPassBottomsheet.selectionIndicator.visibility = View.INVISIBLE
        binding.tbPassBottomsheet.statusIcon.visibility = View.VISIBLE
        binding.tbPassBottomsheet.passTitleText.text = tbPass.title
        binding.tbPassBottomsheet.validityText.text = "Valid for " + tbPass.durationDesc
        // The resource string carries an "{amount}" placeholder that is replaced with the cost;
        // for example, cost 799 puts 799 in its place.
        binding.tbPassBottomsheet.priceText.text = binding.tbPassBottomsheet.root.context.getString(R.string.rupee_amount_nospace).replace("{amount}", tbPass.cost.toString())
        // The struck-through old price appears when the monthly price dropped, but the text it
        // prints is the total oldCost.
        if (tbPass.oldPricePerMonth > tbPass.newPricePerMonth) {
            binding.tbPassBottomsheet.oldPriceText.visibility = View.VISIBLE
            binding.tbPassBottomsheet.oldPriceText.text = binding.tbPassBottomsheet.root.context.getString(R.string.rupee_amount_nospace).replace("{amount}", tbPass.oldCost.toString())
            binding.tbPassBottomsheet.oldPriceText.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            binding.tbPassBottomsheet.oldPriceText.visibility = View.GONE
        }
        if (tbPass.isCouponApplied) {
            binding.tbPassBottomsheet.couponSavingsText.visibility = View.VISIBLE
            binding.tbPassBottomsheet.offerTag.visibility = View.GONE
            // The saving is oldCost minus the current cost; for example, 999 and 799 give 200.
            binding.tbPassBottomsheet.couponSavingsText.text = binding.tbPassBottomsheet.root.context.getString(R.string.coupon_applied_you_save_extra_x).replace("{amount}", (tbPass.oldCost - tbPass.cost).toString())
        } else {
            binding.tbPassBottomsheet.couponSavingsText.visibility = View.GONE
        }
        // Only a zero-cost pass gets the green tick; other costs keep the icon's existing image.
        if (tbPass.cost == 0) {
            binding.tbPassBottomsheet.statusIcon.setImageResource(R.drawable.ic_green_tick)
        }
    }

    /**
     * Loops until another state replaces it. It is called on view creation and whenever a pass or
     * coupon request is loading.
     */
    private fun showLoadingAnimation() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.GONE
        binding.loadingAnimation.imageAssetsFolder = "images/"
        binding.loadingAnimation.setAnimation("payment_loading.json")
        binding.loadingAnimation.loop(true)
        binding.loadingAnimation.playAnimation()
    }

    /**
     * Both view models are scoped to this fragment, and each factory lambda builds its
     * repositories only when the provider has no instance yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, TypedViewModelFactory(VelroTiaViewModel::class) {
            VelroTiaViewModel(
                TBPassBottomSheetRepository(requireContext().resources),
                ProductsRepo()
            )
        })[VelroTiaViewModel::class.java]
        couponCodeApplyViewModel = ViewModelProvider(this, TypedViewModelFactory(CouponApplyViewModel::class) {
            CouponApplyViewModel(CouponRepository())
        })[CouponApplyViewModel::class.java]
    }

    private fun initViews() {
        showLoadingAnimation()
    }

    /**
     * Sends passId with the coupon and the "testbookPass" item type, which matches the "_for"
     * value in buildEventParams; the remaining arguments are empty strings.
     */
    private fun applyCoupon(couponCode: String) {
        couponCodeApplyViewModel.applyCoupon(couponCode, passId, "", "testbookPass", "")
    }

    /**
     * These three values become the DraveToBundle in startPayment2, which dereferences each
     * key with !!, so all three keys must always be put. itemId falls back to "" when arguments
     * hold no params.
     */
    private fun buildEventParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()

        map["_for"] = "testbookPass"
        map["itemType"] = "deeplink"

        val startParams = requireArguments().let {
            // API 33 added the typed getParcelable; older versions use the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("start_params", VelroTiaDialogParams::class.java)
            else it.getParcelable<VelroTiaDialogParams>("start_params")
        }

        map["itemId"] = startParams?.id ?: ""

        return map
    }

    /**
     * Needs readArguments to have set passId first; an empty id still sends the request.
     */
    private fun fetchPassDetails() {
        viewModel.getPass(passId)
    }

    /**
     * Reads id, couponCode, payMode and paymentPartner from the same "start_params" parcelable,
     * and each falls back to "" when the params or the field are missing. Does nothing when the
     * dialog has no arguments.
     */
    private fun readArguments() {
        arguments?.run {
            val dialogParamsNonNull = requireArguments().let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("start_params", VelroTiaDialogParams::class.java)
                else it.getParcelable<VelroTiaDialogParams>("start_params")
            }
            passId = dialogParamsNonNull?.id ?: ""
            couponCode = requireArguments().let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("start_params", VelroTiaDialogParams::class.java)
                else it.getParcelable<VelroTiaDialogParams>("start_params")
            }?.couponCode ?: ""

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable("start_params", VelroTiaDialogParams::class.java).let { it ->
                    payMode = it?.payMode ?: ""
                }
                this.getParcelable("start_params", VelroTiaDialogParams::class.java).let { it ->
                    paymentPartner = it?.paymentPartner ?: ""
                }
            } else {
                payMode = requireArguments().let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("start_params", VelroTiaDialogParams::class.java)
                    else it.getParcelable<VelroTiaDialogParams>("start_params")
                }?.payMode ?: ""
                paymentPartner = requireArguments().let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("start_params", VelroTiaDialogParams::class.java)
                    else it.getParcelable<VelroTiaDialogParams>("start_params")
                }?.paymentPartner ?: ""
            }
        }
    }

    /**
     * onPaymentFail sets this same dismiss listener again after it rebinds the failed state.
     */
    private fun bindCloseButton() {
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog window hosts the returned root.
        binding = DeeplinkPaymentDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Unregisters from the EventBus.getDefault() bus only if isRegistered(activity) reports it registered, pairing
        // with the conditional registration in onStart, so repeated start/destroy cycles neither
        // double-register nor unregister twice.
        activity?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
        super.onDestroy()
    }

    /**
     * Tags other than "payment_success" and "payment_fail" are ignored.
     */
    fun onEventMainThread(eventBusPaymentByDeeplink: EventBusPaymentByDeeplink) {
        if (eventBusPaymentByDeeplink.tag.equals("payment_success")) {
            onPaymentSuccess()
        } else if (eventBusPaymentByDeeplink.tag.equals("payment_fail")) {
            onPaymentFail()
        }
    }

    /**
     * Does nothing if no pass was loaded. Otherwise it shows the failed screen with the pass card,
     * and the action button retries through applyCouponOrPay, which requests the coupon again when
     * one was given.
     */
    fun onPaymentFail() {
        if (selectedPass != null) {
            showPaymentFailedState()
            bindPassDetails(selectedPass!!)
            binding.actionButton.setOnClickListener {
                applyCouponOrPay(selectedPass!!)
            }
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * All three success event paths end here.
     */
    fun onPaymentSuccess() {
        onDestroyView()
    }

    /**
     * Registers the host activity on the default bus and skips this if it is already registered.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(requireActivity()))
            EventBus.getDefault().register(requireActivity())
    }

    /**
     * Order matters: passId must be read before the fetch, and the view models must exist before
     * they are observed and before any fetch result arrives. The loading screen shows first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViews()
        initViewModel()
        observeViewModels()
        bindCloseButton()
        fetchPassDetails()
    }

    /**
     * Stamps the pass with tracking and pay-mode data before handing it over. The activity cast
     * here is unchecked, so every caller in this class checks for BasePaymentActivity first.
     */
    fun startPayment2(tbPass: TBPass) {
        val eventBuilder = buildEventParams()
        tbPass.draveToBundle = DraveToBundle(
            eventBuilder["_for"]!!,
            eventBuilder["itemType"]!!,
            eventBuilder["itemId"]!!
        )
        tbPass.paymodePartnersDeeplinkBundle = PaymodePartnersDeeplinkBundle(payMode, paymentPartner)
        (activity as BasePaymentActivity).startPayment(tbPass)
    }

    /**
     * Only the PaymentStatusKey.EVENT_NAME key counts as success.
     */
    fun onEventMainThread(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.EVENT_NAME) {
            onPaymentSuccess()
        }
    }

    /**
     * Only PAYMENT_COMPLETED is handled; other types are ignored.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED) {
            onPaymentSuccess()
        }
    }

    @Keep
    data class VelroTiaDialogParams(
        val id: String,
        val couponCode: String?,
        val payMode: String = "",
        val paymentPartner: String = ""

    ) : Parcelable {

        /**
         * Writes the fields in the same order createFromParcel reads them, so a change to one must
         * be made to the other.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(couponCode)
            parcel.writeString(payMode)
            parcel.writeString(paymentPartner)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VelroTiaDialogParams> {
            override fun createFromParcel(parcel: Parcel): VelroTiaDialogParams {
                // couponCode may be null. The other three are read with !! and rely on
                // writeToParcel having written them, which their non-null types ensure.
                return VelroTiaDialogParams(parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VelroTiaDialogParams?> {
                return arrayOfNulls(size)
            }
        }
    }

}
