/*
 * Shows a guide for turning on automatic EMI payments and sends the user either to an external
 * mandate link or to an information-collection screen. onCreate reads the ids from the intent
 * extras, subscribes to the view model's mandate link, then draws the Compose screen, which asks
 * for the setup guide once. Tapping enable tracks an analytics event and requests a link for the
 * goal. A non-blank link opens in a browser and closes this activity, while a blank one launches
 * info collection for the EMI id, whose RESULT_OK with result code 1001 closes this screen.
 */
package com.dornerio.tbapp.valbeMexEMI.emiProcessInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import analytics.emi.AutoEmiPaymentClickedEvent
import app.browser.BrowserOpener
import app.emi.EmiMandateRepository
import app.emi.events.EnableAutoEmiPaymentClickedEventAttributes
import app.emi.howitworks.howToEnableValbemexScreen
import app.extensions.mirror
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.valbeMexEMI.infoCollection.EmiInformationCollectionActivity
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowItWorksScreenUiState
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowToEnableActivityBundle
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInfoCollectionBundle
import com.dornerio.tbapp.resource_module.R
import emi.usecase.GetValbeMexDigioSetupInstructionGuideUseCase
import emi.usecase.GetValbeMexLinkUseCase
import emi.viewmodel.EmiHowToEnableAutoValbeMexViewModel
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

class EMIHowToEnableAutoValbeMexActivity : BaseActivity() {
    companion object {
        fun start(
            context: Context,
            howToEnableActivityBundle: EmiHowToEnableActivityBundle
        ) {
            // readIntentExtras and trackAnalytics later read these extras back by key, so the
            // bundle's params are the only input this screen gets.
            val intent = Intent(context, EMIHowToEnableAutoValbeMexActivity::class.java).apply {
                putExtras(howToEnableActivityBundle.getParamsAsBundle())
            }
            context.startActivity(intent)
        }

    }

    /**
     * The factory runs on first access of viewModel and builds one EmiMandateRepository that both
     * use cases share.
     */
    private val viewModel: EmiHowToEnableAutoValbeMexViewModel by viewModels {
        TypedViewModelFactory(EmiHowToEnableAutoValbeMexViewModel::class) {
            val mandateRepository = EmiMandateRepository()
            EmiHowToEnableAutoValbeMexViewModel(
                getEmiDigioSetupInstructionGuideUseCase = GetValbeMexDigioSetupInstructionGuideUseCase(mandateRepository),
                getValbeMexLinkUseCase = GetValbeMexLinkUseCase(mandateRepository)
            )
        }
    }
    /**
     * These stay null until readIntentExtras runs, and a key missing from the extras leaves its
     * field null.
     */
    private var from: String?=null
    private var goalId: String?=null
    private var emiId: String?=null
    /**
     * Keeps info collection from being launched twice for one enable click; the click handler
     * resets it so each new request can launch again.
     */
    private var isLaunched = false

    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing data or a missing extra both give -1, so only an explicit 1001 finishes
                // this activity and any other result leaves the guide on screen.
                val resultCode = result.data?.getIntExtra("result_code", -1) ?: -1
                if (resultCode == 1001) finish()
            }
        }

    private fun initViewModelObservers() {
        // Each emitted link is handled here; when the link is blank and emiId is null or blank,
        // nothing happens.
        viewModel.mandateLink.mirror().observe(this){ mandateLink->
            // Without a mandate link, fall back to collecting the EMI information
            if (mandateLink.isNullOrBlank().not()) onMandateLink(mandateLink!!)
            else emiId?.takeIf {it.isNullOrBlank().not()}?.let { launchInfoCollection(it) }
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            it.getString("from")?.let { fromStr ->
                from = fromStr
            }

            it.getString("emiId")?.let { emiIdString ->
                emiId = emiIdString
            }

            it.getString("goalId")?.let { goalIdStr ->
                goalId = goalIdStr
            }
        }
    }

    private fun onMandateLink(link: String) {
        BrowserOpener.openUrl(this, link)
        // Finishing after opening the browser means that coming back from the browser does not
        // land on this guide again.
        finish()

    }

    private fun launchInfoCollection(emiId: String) {
        if (isLaunched.not()) {
            isLaunched = true

            val valbemexInfoCollectionBundle =
                ValbeMexInfoCollectionBundle(emiId,"How To Enable Auto EMI Info Screen")
            Intent(this, EmiInformationCollectionActivity::class.java).apply {
                putExtras(valbemexInfoCollectionBundle.paramsAsBundle)
                activityLauncher.launch(this)
            }
        }
    }

    @Composable
    fun EMIHowToEnableValbeMexActivityContent() {

        // Keyed on Unit, so recompositions do not refetch the guide, but a recreated activity
        // fetches it again.
        LaunchedEffect(Unit){
            viewModel.getValbeMexDigioSetupGuide()
        }

        // Until the LiveData emits, uiState is null and the screen below is given a loading state
        // instead.
        val uiState by viewModel.emiHowItWorksScreenState.observeAsState()

        // A null or blank PDF link shows an error toast instead of starting a download. The enable
        // click clears isLaunched before requesting the link, and a null goalId is sent as an
        // empty string.
        howToEnableValbemexScreen(
            uiState = uiState ?: EmiHowItWorksScreenUiState(isLoading = true),
            onBackPress = {
                onBackPressed()
            },
            onDownloadClick = { linkTopdf ->
                if (linkTopdf.isNullOrBlank())
                    ToastUtils.showToast(
                        this@EMIHowToEnableAutoValbeMexActivity,
                        getString(R.string.unexpected_error_occured)
                    )
                else
                    DownloadUtil.downloadWithNotification(
                        this,
                        linkTopdf,
                        getString(R.string.how_to_enable_auto_emi_payment)
                    )
            },
            onEnableAutoEmiClick = {
                trackAnalytics()
                isLaunched = false
                viewModel.getValbeMexLinkByGoalID(goalId.orEmpty())
            }
        )

    }

    /**
     * Product details are read from the intent extras at click time, with "" or 0 for missing
     * keys; emiPlanPrice is sent as a string while payableAmount stays an int. With no extras at
     * all, no event is tracked.
     */
    private fun trackAnalytics() {
        intent.extras?.let {
            val goalName = it.getString("goalName", "")
            val productId = it.getString("productId", "")
            val productName = it.getString("productName", "")
            val emiPlanPrice = it.getInt("emiPlanPrice", 0).toString()
            val payableAmount = it.getInt("payableAmount", 0)
            val userType = AppUtils.Instance.getUserType()
            AnalyticsTracker.track(
                AutoEmiPaymentClickedEvent(
                    EnableAutoEmiPaymentClickedEventAttributes(
                        goalID = goalId.orEmpty(),
                        goalName = goalName,
                        productId = productId,
                        productName = productName,
                        screen = "How To Enable Auto EMI Info Screen",
                        emiPlanPrice = emiPlanPrice,
                        payableAmount = payableAmount,
                        userType = userType
                    )
                ),
                context = this
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the observer and content are set up, because both the observer
        // and the enable click use emiId and goalId.
        readIntentExtras()
        initViewModelObservers()
        setContent {
            appTheme {
                EMIHowToEnableValbeMexActivityContent()
            }
        }
    }


}
