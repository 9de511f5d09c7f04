/*
 * Runs the EMI mandate information step: it reads launch extras, asks the view model for the
 * student's EMI status, and shows a Compose form for name and phone. The view model reports back
 * through observed LiveData. A status or mandate detail carrying a link opens it in the browser
 * and finishes with a result. Analytics attributes go through the view model and return via
 * attributesModel, which sends the matching event. Observers must be registered before the fetch
 * starts.
 */
package com.dornerio.tbapp.valbeMexEMI.infoCollection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics.events.AnalyticsEvent3
import app.browser.BrowserOpener
import app.valbemex.ui.EMIInformationCollectionScreen
import app.emi.EmiMandateRepository
import app.emi.events.EmiInfoCollectionScreenVisitedEventAttributes
import app.emi.events.EmiMandateInformationCollectedEventAttributes
import analytics.emi.EmiInfoCollectionEvent
import analytics.emi.EmiMandateInformationCollectedEvent
import emi.usecase.GetAllEmisForStudentUseCase
import emi.usecase.GetValbeMexDigioLinkUseCase
import emi.viewmodel.EmiInformationCollectionViewModel
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInfoCollectionBundle

class EmiInformationCollectionActivity : BaseActivity() {

    private var source: String? = null
    private var emiId: String = ""
    /**
     * When this is true, or source is "Deeplink", the form is bypassed: loading shows at once and
     * the status link is followed automatically.
     */
    private var canGoDirectToDigio: Boolean = false

    /**
     * Set on the first non-null status, so the screen-visited event is built once per activity
     * instance even if emiStatus emits again.
     */
    private var statusHandled = false // avoids duplicate analytics

    /**
     * Built lazily on first use; both use cases share one repository instance.
     */
    private val vm: EmiInformationCollectionViewModel by viewModels {
        TypedViewModelFactory(EmiInformationCollectionViewModel::class) {
            val repo = EmiMandateRepository()
            EmiInformationCollectionViewModel(
                GetValbeMexDigioLinkUseCase(repo),
                GetAllEmisForStudentUseCase(repo)
            )
        }
    }

    companion object Launcher {
        /**
         * The bundle's params become the extras that readIntentExtras reads back, including the
         * EMI id under EMI_ID.
         */
        fun start(context: Context, infoCollectionBundle: ValbeMexInfoCollectionBundle) {
            val intent = Intent(context, EmiInformationCollectionActivity::class.java)
            intent.putExtras(infoCollectionBundle.paramsAsBundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        readIntentExtras()

        initViewModelObservers()
        // Called after the observers are registered; the answer comes back through emiStatus.
        vm.fetchStudentEmiDetail(emiId)

        // Same condition as the auto-follow check in the emiStatus observer; the spinner stays
        // until that observer clears it.
        if (source == "Deeplink" || canGoDirectToDigio) {
            vm.setLoading(true)
        }

        setContent {
            appTheme {
                // On submit, tracking runs before setup; a resulting link returns through
                // mandateDetail.
                EMIInformationCollectionScreen(
                    uiState = vm.uiState.value,
                    isProcessing = vm.loading.value == true,
                    onInfoSubmitted = { fullName, phone ->
                        vm.trackEmiInformationScreen()
                        vm.continueValbeMexSetup(fullName, phone, emiId)
                    },
                    onBackButtonClick = {
                        onBackPressed()
                    }
                )
            }
        }
    }

    private fun initViewModelObservers() {
        vm.mandateDetail.observe(this) { detail ->
            detail ?: return@observe
            completeWithLink(detail.link)
        }

        vm.emiStatus.observe(this) { status ->
            if (status != null) {
                trackStatusAnalytics(status)
                // On the form path a status link is ignored, and the user must submit to get a
                // link.
                if (!status.mandateLink.isNullOrBlank() && (source == "Deeplink" || canGoDirectToDigio)
                ) {
                    completeWithLink(status.mandateLink ?: "")
                }
            }
            // Cleared on every emission, null included, so the spinner always ends once status
            // returns.
            vm.setLoading(false)
        }

        // Each attribute type maps to its own event; any other value is dropped.
        vm.attributesModel.observe(this) { attributes ->
            when (attributes) {
                is EmiMandateInformationCollectedEventAttributes -> {
                    attributes.let {
                        trackAnalytics(EmiMandateInformationCollectedEvent(it))
                    }
                }

                is EmiInfoCollectionScreenVisitedEventAttributes -> {
                    trackAnalytics(EmiInfoCollectionEvent(attributes))
                }
            }
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            source = it.getString("from")
            emiId = it.getString(ValbeMexInfoCollectionBundle.EMI_ID, "")
            canGoDirectToDigio = it.getBoolean("canDirectlyGoToDigio", false)
        }
        if (emiId.isBlank()) return
    }

    private fun completeWithLink(link: String) {
        // A blank link leaves the activity open and the mandate detail untouched.
        if (link.isBlank()) return
        vm.clearMandateDetail()
        BrowserOpener.openUrl(this, link)
        val intent = Intent()
        // The caller receives RESULT_OK plus result_code 1001 after the browser is launched.
        intent.putExtra("result_code", 1001)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun trackAnalytics(analyticsEvent: AnalyticsEvent3) {
        AnalyticsTracker.track(analyticsEvent, this)
    }

    private fun trackStatusAnalytics(status: EmiStatus) {
        if (statusHandled) return
        statusHandled = true

        // Missing status fields become empty strings; for example, payments whose first
        // amountToPay is 500 give emiPlanPrice "500", and no payments give "".
        val attributes = EmiInfoCollectionScreenVisitedEventAttributes(
            goalID = status.goalId ?: "",
            goalName = "",
            productId = status.productId ?: "",
            productName = status.productName ?: "",
            screen = "EMI Information Collection Screen",
            emiPlanPrice = status.payments?.firstOrNull()?.amountToPay?.toString() ?: "",
            payableAmount = status.totalAmountToPay,
            referrer = source ?: "",
            userType = AppUtils.Instance.getUserType()
        )
        // Sent through the view model so the attributesModel observer emits
        // EmiInfoCollectionEvent.
        vm.setAttributesModel(attributes)
    }

}
