/*
 * Shows a bottom sheet that explains payment setup in three numbered steps, next to the EMI
 * previews for a plan. newInstance packs the sheet's options into the fragment arguments, and
 * setupContent reads them back into fields. onViewCreated then asks a view model shared with the
 * parent fragment to fetch the previews. Content observes that data and picks the UPI or auto-EMI
 * step list from a remote config flag. The CTA sets loading on the shared view model and dismisses
 * the sheet; closing it first logs one of two analytics events chosen by origin.
 */
package com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexEnableStepsModel
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexHowItWorksBundle
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeBottomSheetDialogFragment
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import app.emi.EmiMandateRepository
import emi.mandate.sheets.ValbeMexHowItWorksInformationBottomSheetUI
import emi.usecase.GetEmiPreviewUseCase
import emi.viewmodel.EmiValbeMexSharedViewModel
import viewmodel.factory.TypedViewModelFactory

class ValbeMexHowItWorksInformationBottomSheet : BaseComposeBottomSheetDialogFragment() {

    companion object {

        /**
         * Adds cta_action as the enum's name and is_dismissible to the bundle from
         * getParamsAsBundle; setupContent reads both back under the same keys, so the keys must
         * stay in sync.
         */
        fun newInstance(
            valbeMexHowItWorksBundle: ValbeMexHowItWorksBundle,
            ctaAction: CtaAction,
            isDismissible: Boolean = true
        ): ValbeMexHowItWorksInformationBottomSheet {
            val fragment = ValbeMexHowItWorksInformationBottomSheet()
            val bundle = valbeMexHowItWorksBundle.getParamsAsBundle()
            bundle.putString("cta_action", ctaAction.name)
            bundle.putBoolean("is_dismissible", isDismissible)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * CONTINUE_TO_PAY gives a CTA showing the first EMI amount and passes isNotEnrolled as
         * false; DISMISS or a missing value gives "ok got it" and isNotEnrolled true.
         */
        enum class CtaAction {
            DISMISS,
            CONTINUE_TO_PAY
        }
    }

    private var emiPlanId: String? = null
    private var productId: String? = null
    private var couponCode: String? = null
    private var origin: String? = null
    private var clickText: String? = null
    private var ctaAction: CtaAction? = null
    /**
     * Set from arguments, it controls cancelling on an outside touch and is also passed to the UI
     * as isSavedNotes.
     */
    private var isDismissibleFlag: Boolean = true

    // Shared with the parent fragment so both observe the same EMI preview state
    private val viewModel by viewModels<EmiValbeMexSharedViewModel>(
        ownerProducer = { requireParentFragment() }
    ) {
        // The factory runs only when the parent's ViewModelStore has no instance of this type yet;
        // otherwise the parent's existing view model, and its state, is reused.
        TypedViewModelFactory(EmiValbeMexSharedViewModel::class) {
            EmiValbeMexSharedViewModel(
                getEmiPreviewUseCase = GetEmiPreviewUseCase(EmiMandateRepository())
            )
        }
    }

    private fun init() {
        // The fetch is skipped unless both the plan and product ids are non-blank, so the sheet
        // then shows whatever previews the shared view model already holds; a null couponCode is
        // sent as an empty emiId.
        if (!emiPlanId.isNullOrBlank() && !productId.isNullOrBlank()) {
            viewModel.fetchEmiPreviewData(
                emiPlanId = emiPlanId.orEmpty(),
                productId = productId.orEmpty(),
                emiId = couponCode.orEmpty()
            )
        }
    }

    private fun buildAutoEmiSteps(context: Context): List<ValbeMexEnableStepsModel> {
        return listOf(
            ValbeMexEnableStepsModel(
                stepNumber = 1,
                title = context.getString(R.string.pay_first_down_payment)
            ),
            ValbeMexEnableStepsModel(
                stepNumber = 2,
                title = context.getString(R.string.enable_auto_emi_payment_for_remaining_instalments),
                description = context.getString(R.string.you_will_be_guided_to_enable_automatic_payment_of_your_consecutive_emis_in_the_respective_months),
                showSecureUI = true
            ),
            ValbeMexEnableStepsModel(
                stepNumber = 3,
                title = context.getString(R.string.access_your_course_and_start_learning)
            )
        )
    }

    /**
     * The first two titles come from the payment module's resources through the fragment's
     * getString, while step 3 reuses the auto-EMI list's final step.
     */
    private fun buildUpiSteps(context: Context): List<ValbeMexEnableStepsModel> {
        return listOf(
            ValbeMexEnableStepsModel(
               stepNumber = 1,
               title = getString(com.dornerio.tbapp.payment.R.string.select_the_payment_method)
            ),
            ValbeMexEnableStepsModel(
                stepNumber = 2,
                title = getString(com.dornerio.tbapp.payment.R.string.authorise_mandate_upi_app),
                description = getString(com.dornerio.tbapp.payment.R.string.enter_upi_pin_to_approve_mandate),
                showSecureUI = true
            ),
            ValbeMexEnableStepsModel(
                stepNumber = 3,
                title = context.getString(R.string.access_your_course_and_start_learning)
            )
        )
    }

    @Composable
    override fun Content() {
        val emiPreviews = viewModel.emiPreviews.observeAsState().value
        // The flag is read again on every recomposition, so the step list follows its current
        // value.
        val infoList = if (RemoteConfigManager.getInstance().isEmiViaUpiAutoPay()) {
            buildUpiSteps(LocalContext.current)
        } else {
            buildAutoEmiSteps(LocalContext.current)
        }

        // The amount is the first preview's emiAmount; with null or empty previews the string is
        // formatted with an empty amount instead of failing.
        val ctaText = if (ctaAction == CtaAction.CONTINUE_TO_PAY) {
            stringResource(
                R.string.pay_first_emi_rupee_amount,
                emiPreviews?.getOrNull(0)?.emiAmount.orEmpty()
            )
        } else {
            stringResource(R.string.ok_got_it)
        }


        ValbeMexHowItWorksInformationBottomSheetUI(
            allEMIsList = emiPreviews.orEmpty(),
            stepsList = infoList,
            ctaText = ctaText,
            isSavedNotes = isDismissibleFlag,
            isNotEnrolled = ctaAction != CtaAction.CONTINUE_TO_PAY,
            onCTAClick = {
                viewModel.setLoading(true)
                dismissAllowingStateLoss()
            },
            onDismissRequest = {
                val MODULE_NAME="ValbeMexHowItWorksInformationBottomSheet"
                val CLICK_TEXT=""
                if ("Juspay Screen".equals(origin, ignoreCase = true)) {
                    // The match is case-insensitive, and a null origin goes to the goal event;
                    // because setupContent defaults origin and clickText to "", the MODULE_NAME
                    // and CLICK_TEXT fallbacks apply only when arguments is null.
                    viewModel.trackToPurchaseEmiClick(
                        origin ?: MODULE_NAME,
                        clickText ?: CLICK_TEXT,
                        EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.CLOSE
                    )
                }
                else {
                    viewModel.trackGoalEmiClick(
                        origin ?: MODULE_NAME,
                        clickText ?: CLICK_TEXT,
                        EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.CLOSE
                    )
                }
                dismissAllowingStateLoss()
            }
        )
    }

    override fun setupContent() {
        emiPlanId = arguments?.getString("emi_plan_id")
        productId = arguments?.getString("product_id")
        couponCode = arguments?.getString("coupon_code")
        origin = arguments?.getString("from", "")
        clickText = arguments?.getString("clickText", "")
        // valueOf throws IllegalArgumentException if the stored name is not a CtaAction constant.
        ctaAction = arguments?.getString("cta_action")?.let { CtaAction.valueOf(it) }
        // getBoolean returns false for a missing key, so the true default applies only when
        // arguments itself is null.
        isDismissibleFlag = arguments?.getBoolean("is_dismissible") ?: true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return isDismissibleFlag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching here runs after super.onViewCreated, and the shared view model lookup needs
        // requireParentFragment, so the sheet must be shown as a child fragment.
        init()
    }
}
