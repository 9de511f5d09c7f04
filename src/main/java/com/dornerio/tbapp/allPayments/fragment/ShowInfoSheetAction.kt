package com.dornerio.tbapp.allPayments.fragment

import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.ValbeMexHowItWorksInformationBottomSheet
import com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs.ValbeMexHowItWorksInformationBottomSheet.Companion.CtaAction
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexHowItWorksBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import rz0.l_2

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
        // l_2 is not shown, so its check is not described here; when it returns true, no state is
        // set and no sheet is shown.
        if (l_2.x(emi.emiId)) return
        // The purchase model is stored on the shared view model before the sheet opens.
        fragment.forwardEventViewModel.setPurchaseModel(model)
        val bundle = ValbeMexHowItWorksBundle(
            emiId = emi.emiId,
            productId = model.productId,
            couponCode = model.couponCode,
            VIEW_ROOT = "Juspay Screen",
            VIEW_NAME = "Juspay Screen Info Button"
        )
        val valbeMexHowItWorksInformationBottomSheet =
            ValbeMexHowItWorksInformationBottomSheet.newInstance(bundle, CtaAction.DISMISS)
        // The view event is logged before show(), using the same VIEW_ROOT and VIEW_NAME strings
        // as the bundle.
        fragment.forwardEventViewModel.logInfoPopupEvent(
            VIEW_ROOT = "Juspay Screen",
            VIEW_NAME = "Juspay Screen Info Button",
            eventAction = EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.VIEW
        )
        valbeMexHowItWorksInformationBottomSheet.show(
            fragment.childFragmentManager,
            ValbeMexHowItWorksInformationBottomSheet::class.java.simpleName
        )
    }
}
