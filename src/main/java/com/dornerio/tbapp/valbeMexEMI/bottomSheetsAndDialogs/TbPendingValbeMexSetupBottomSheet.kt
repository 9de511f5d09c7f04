/*
 * Shows a prompt to finish a pending EMI mandate setup, taking the product name, EMI id, goal id
 * and mandate link from its arguments. The enable button opens the mandate link in a browser or,
 * when there is none, starts the information-collection screen. The how-to button starts the guide
 * screen, using the EMI status held in the activity-shared EmiTrackingViewModel. Every action
 * closes the sheet with dismissAllowingStateLoss, so a dismissal after the state is saved does not
 * throw.
 */
package com.dornerio.tbapp.valbeMexEMI.bottomSheetsAndDialogs

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.browser.BrowserOpener
import app.emi.events.EnableAutoEmiPopupViewCloseEventAttributes
import com.dornerio.tbapp.valbeMexEMI.emiProcessInfo.EMIHowToEnableAutoValbeMexActivity
import com.dornerio.tbapp.valbeMexEMI.infoCollection.EmiInformationCollectionActivity
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowToEnableActivityBundle
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInfoCollectionBundle
import com.dornerio.tbapp.models.valbeMexSetupPending.ValbeMexSetupPendingBundle
import com.dornerio.ui_kit.base.BaseComposeBottomSheetDialogFragment
import emi.mandate.sheets.PendingEmiMandateSetupSheet
import emi.viewmodel.EmiTrackingViewModel

class TbPendingValbeMexSetupBottomSheet : BaseComposeBottomSheetDialogFragment() {

    companion object {
        fun newInstance(valbeMexSetupPendingBundle: ValbeMexSetupPendingBundle) =
            TbPendingValbeMexSetupBottomSheet().apply {
                arguments = valbeMexSetupPendingBundle.paramsAsBundle
            }
    }

    private var productName: String? = null
    private var emiId: String? = null
    private var from: String? = null
    private var goalId: String? = null
    private var mandateLink: String? = null

    // Shared with the hosting activity
    private val viewModel: EmiTrackingViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Each missing key leaves its field null, and the launch helpers then skip navigation rather
     * than start a screen without it.
     */
    override fun setupContent() {
        arguments?.let { bundle ->
            productName = bundle.getString("productName")
            emiId = bundle.getString("emiId")
            from = bundle.getString("from")
            goalId = bundle.getString("goalId")
            mandateLink = bundle.getString("mandateLink")
        }
    }

    @Composable
    override fun Content() {
        PendingEmiMandateSetupSheet(
            productName = productName ?: "",
            onClickHowToEnable = {
                launchHowToEnable()
                dismissAllowingStateLoss()
            },
            onEnableClick = {
                viewModel.trackScreenView("App open Pop-up")
                if (mandateLink.isNullOrBlank()) {
                    launchInfoCollection()
                } else {
                    // The blank check above already sends null links to info collection, so the
                    // empty-string fallback is not reached here.
                    BrowserOpener.openUrl(context, mandateLink ?: "")
                }
                dismissAllowingStateLoss()
            },
            onDismissRequest = {
                viewModel.trackEmiEvent("App open Pop-up", EnableAutoEmiPopupViewCloseEventAttributes.EnableAutoEmiPopupAction.CLOSE)
                dismissAllowingStateLoss()
            }
        )
    }

    private fun launchInfoCollection() {
        context?.let { ctx ->
            emiId?.takeIf { it.isNotBlank() }?.let {
                val bundle = ValbeMexInfoCollectionBundle(
                    emiId = it,
                    from = "App open Pop-up"
                )
                EmiInformationCollectionActivity.start(ctx, bundle)
            }
        }
    }

    private fun launchHowToEnable() {
        context?.let { ctx ->
            val emiStatus = viewModel.emiStatus.value
            goalId?.let { goal ->
                emiId?.let {
                    emiStatus?.let { status ->
                        val payment = status.payments?.firstOrNull()
                        val amountToBePaid = payment?.amountToPay
                        val totalAmountToBePaid = status.totalAmountToPay

                        EMIHowToEnableAutoValbeMexActivity.start(
                            ctx,
                            EmiHowToEnableActivityBundle(
                                emiId = it,
                                goalId = goal,
                                productId = status.productId.orEmpty(),
                                productName = status.productName.orEmpty(),
                                emiPlanPrice = amountToBePaid,
                                payableAmount = totalAmountToBePaid,
                                from = "App open Pop-up",
                            )
                        )
                    }
                }
            }
        }
    }
}
