package com.dornerio.tbapp.allPayments.fragment

import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.ValbeMexHowItWorksInformationBottomSheet
import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.ValbeMexHowItWorksInformationBottomSheet.Companion.CtaAction
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexHowItWorksBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import androidx.fragment.app.FragmentManager

/**
 * Opens the EMI mandate "how it works" sheet from the payment screen, while holding the EMI, host
 * fragment and purchase model it needs.
 */
private class ShowInfoSheetAction(
    private val emi: Emi,
    private val fragment: AllPaymentFragment,
    private val model: ToPurchaseModel,
) : Function0<Unit> {
    override fun invoke() {
        // When the EMI id is blank, no state is set and no sheet is
        // shown.
        if (emi.emiId.isBlank()) return
        // The purchase model is stored on the shared view model before the sheet opens.
        fragment.eventViewModel.setToPurchaseModel(model)
        val bundle = ValbeMexHowItWorksBundle(
            emiPlanId = emi.emiId,
            productId = model.productId,
            couponCode = model.couponCode,
            from = "Juspay Screen",
            clickText = "Juspay Screen Info Button"
        )
        val valbeMexHowItWorksInformationBottomSheet =
            ValbeMexHowItWorksInformationBottomSheet.newInstance(bundle, CtaAction.DISMISS)
        // The view event is logged before show(), using the same VIEW_ROOT and VIEW_NAME strings
        // as the bundle.
        fragment.eventViewModel.trackToPurchaseEmiClick(
            screenName = "Juspay Screen",
            clickText = "Juspay Screen Info Button",
            eventType = EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.VIEW
        )
        valbeMexHowItWorksInformationBottomSheet.show(
            fragment.childFragmentManager,
            ValbeMexHowItWorksInformationBottomSheet::class.java.simpleName
        )
    }
}

/**
 * The info icon of the down payment block: opens the EMI mandate "how it works" sheet for [emi] on
 * [fragment]'s child fragment manager (this one).
 */
internal fun FragmentManager.showMoreMediumSheetBridge(
    fragment: AllPaymentFragment,
    emi: Emi,
    model: ToPurchaseModel
) = ShowInfoSheetAction(emi, fragment, model).invoke()
