/*
 * Shows a post-payment success screen for one goal and routes the user onward from it. create
 * packs a goal id, a title and two flags into the fragment arguments, and onInitialize reads them
 * back. SetupUI starts four view-model loads, then draws a header and ObdaRiaScreen, whose
 * callbacks open EMI info collection, the auto-payment guide or address details, or record a
 * chosen goal and finish the activity. When the view is torn down outside a configuration change,
 * onDestroyView may ask PaymentModule to clear activities and may post a goal-click event carrying
 * the recorded goal id.
 */
package com.dornerio.tbapp.payment_module.postgoalscreen

import analytics.emi.AutoEmiPaymentClickedEvent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.address.AddressDetailsActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.AppUtils
import app.emi.EmiMandateRepository
import emi.usecase.GetAllEmisForUserUseCase
import emi.usecase.GetAllEmisForStudentUseCase
import app.obdaria.ObdaRiaScreen
import app.obdaria.ObdaRiaViewModel
import com.dornerio.tbapp.valbeMexEMI.emiProcessInfo.EMIHowToEnableAutoValbeMexActivity
import app.emi.events.EnableAutoEmiPaymentClickedEventAttributes
import com.dornerio.tbapp.valbeMexEMI.infoCollection.EmiInformationCollectionActivity
import com.dornerio.tbapp.models.bundles.ClearActivityAndOpenDashboardBundle
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowToEnableActivityBundle
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInfoCollectionBundle
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeFragment
import org.greenrobot.eventbus.EventBus
import theme.BaseColors.darkGradientColor
import theme.headerTextStyle
import theme.lightGradientColor
import utils.isDarkThemeEnabled
import viewmodel.factory.TypedViewModelFactory

class ObdaRiaFragment : BaseComposeFragment() {
    /**
     * Must be set by onInitialize before viewModel or the UI is touched; reading it earlier throws
     * UninitializedPropertyAccessException. If arguments is null it is never set.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    /**
     * Defaults stay in force when arguments is null; otherwise onInitialize overwrites them from
     * the bundle.
     */
    private var shouldClearActivities = false
    private var shouldNavigateToGoal = true

    /**
     * The factory lambda runs on first access to viewModel and passes goalId as it stands then, so
     * goalId must already be assigned.
     */
    private val viewModel by viewModels<ObdaRiaViewModel> {
        TypedViewModelFactory(ObdaRiaViewModel::class) {
            ObdaRiaViewModel(
                goalId = goalId,
                getEmisByGoalIdUseCase = GetAllEmisForUserUseCase(GetAllEmisForStudentUseCase(EmiMandateRepository())),
            )
        }
    }

    private var shouldTrackExit = true

    @Composable
    override fun SetupUI() {
        // Keyed on Unit, the loads run once each time this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadGoalPitches()
            viewModel.loadGoalSubs()
            viewModel.loadStudentEmisForGoal()
            viewModel.loadPitchAddress()
        }
        ObdaRiaScreenUI()
    }

    override fun onInitialize() {
        arguments?.let {
            // A missing id or title fails fast with IllegalArgumentException instead of leaving
            // the lateinit field unset.
            goalId = it.getString(KEY_GOAL_ID) ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString(KEY_GOAL_TITLE) ?: throw IllegalArgumentException("Goal Title Missing")
            // The flag defaults to false and the navigate flag to true when the keys are absent.
            shouldClearActivities = it.getBoolean(KEY_SHOULD_CLEAR_ACTIVITIES_AND_TRANS_TO_DASHBOARD, false)
            shouldNavigateToGoal = it.getBoolean(KEY_SHOULD_NAVIGATE, true)
        }
    }

    @Composable
    private fun ObdaRiaScreenUI() {
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            snackbarHost = { scaffoldState.snackbarHostState }
        ) { contentPadding ->
            val configuration = LocalConfiguration.current
            // Converts the screen width from dp to pixels, because Offset works in pixels; at
            // 360dp and density 3 this gives 1080px, so the glow centre sits at x = 540.
            val screenWidthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }
            // Dark theme: radial glow centred just above the top of the screen; light theme: vertical fade
            val backgroundBrush = if (isDarkThemeEnabled()) {
                // Centre and radius are raw pixels, so the 550px glow covers a smaller share of a
                // high-density screen.
                Brush.radialGradient(
                    colors = listOf(darkGradientColor().copy(alpha = 0.3f), Color.Transparent),
                    center = Offset(screenWidthPx / 2f, -20f),
                    radius = 550f
                )
            } else {
                Brush.verticalGradient(
                    colors = listOf(MaterialTheme.colors.lightGradientColor, Color.Transparent)
                )
            }
            // Padding is applied before background, so the brush fills only the area inside the
            // scaffold's content padding.
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .background(backgroundBrush)
            ) {
                Row {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back_white),
                        contentDescription = "Navigate Back icon",
                        modifier = Modifier
                            .size(52.dp)
                            .clickable { activity?.onBackPressed() }
                            .padding(12.dp),
                        tint = MaterialTheme.colors.onBackground
                    )
                    // The 52dp end padding matches the 52dp back icon, so the centred title lines
                    // up with the screen centre rather than the space right of the icon.
                    Text(
                        text = "PAYMENT SUCCESSFUL",
                        modifier = Modifier
                            .weight(0.9f)
                            .padding(top = 16.dp, end = 52.dp),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = headerTextStyle
                    )
                }
                // The callbacks are positional: auto-EMI click, how-to guide, address details,
                // then goal selection; reordering them swaps behaviour.
                ObdaRiaScreen(
                    goalId,
                    goalTitle,
                    viewModel,
                    { onEnableAutoEmiPaymentClicked() },
                    { openHowToEnableAutoValbemex() },
                    {
                        // Address details starts before the host activity finishes; finishing
                        // tears down this view and runs the exit logic in onDestroyView.
                        openAddressDetails()
                        requireActivity().finish()
                    },
                    { selectedGoalId: String ->
                        resultGoalId = selectedGoalId
                        requireActivity().finish()
                    }
                )
            }
        }
    }

    /**
     * With no EMI status loaded yet, the click does nothing: no analytics event and no navigation.
     */
    private fun onEnableAutoEmiPaymentClicked() {
        viewModel.emiStatus.value?.let {
            trackDownPaymentSuccess(it)
            openValbemexInfoCollection(it.id)
        }
    }

    private fun openAddressDetails() {
        AddressDetailsActivity.startWithGoal(requireContext(), goalId)
    }

    private fun openValbemexInfoCollection(emiId: String) {
        context?.let {
            EmiInformationCollectionActivity.start(it, ValbeMexInfoCollectionBundle(emiId, "Down-Payment Success Screen"))
        }
    }

    /**
     * Null goal, product and plan fields become empty strings; the plan price is the first
     * payment's amountToPay, or empty when there are no payments.
     */
    private fun trackDownPaymentSuccess(emiStatus: EmiStatus) {
        val attributes = EnableAutoEmiPaymentClickedEventAttributes(
            goalID = emiStatus.goalId ?: "",
            goalName = goalTitle,
            productId = emiStatus.productId ?: "",
            productName = emiStatus.productName ?: "",
            screen = "Down-Payment Success Screen",
            emiPlanPrice = emiStatus.payments?.firstOrNull()?.amountToPay?.toString() ?: "",
            payableAmount = emiStatus.totalAmountToPay,
            userType = AppUtils.getUserType()
        )

        // Skipped when the fragment is detached, so the event is lost rather than crashing.
        context?.let {
            AnalyticsTracker.track(
                event = AutoEmiPaymentClickedEvent(attributes),
                context = it
            )
        }
    }

    /**
     * The bare return inside the inline let leaves the whole function when no EMI status is
     * loaded.
     */
    private fun openHowToEnableAutoValbemex() {
        context?.let { ctx ->
            val emiStatus = viewModel.emiStatus.value ?: return

            // The guide opens only for an EMI with a non-blank id and a non-null mandate.
            if (!emiStatus.id.isNotBlank() || emiStatus.mandate == null)
                return

            // The EMI's own goalId wins; the fragment's goalId is used only when the EMI has none.
            EMIHowToEnableAutoValbeMexActivity.start(ctx, EmiHowToEnableActivityBundle(
                emiId = emiStatus.id,
                goalId = emiStatus.goalId ?: goalId,
                goalName = goalTitle,
                productId = emiStatus.productId ?: "",
                productName = emiStatus.productName ?: "",
                emiPlanPrice = emiStatus.payments?.firstOrNull()?.amountToPay,
                payableAmount = emiStatus.totalAmountToPay,
                from = "ZalteTia Landing Page"
            ))
        }
    }

    /**
     * Both exit actions run in order: the dashboard clear request first, then the goal event, each
     * gated by its own flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Exit events fire on view teardown unless this flag is cleared; it starts true and
        // nothing here sets it false. A configuration change that destroys the view skips them.
        if(shouldTrackExit && activity?.isChangingConfigurations != true) {
            if (shouldClearActivities) {
                PaymentModule.postPaymentChannelData(
                    Pair(
                        first = requireContext(),
                        second = ClearActivityAndOpenDashboardBundle()
                    )
                )
            }
            // resultGoalId stays empty here unless the goal-selection callback ran, so
            // back-navigation or the address path post a Goal with an empty id.
            if (shouldNavigateToGoal) EventBus.getDefault().post(
                EventTellaNiaItemClicked(
                    Goal(
                        goalId = resultGoalId,
                        stats = GoalStats(),
                        goalProperties = null,
                        currPdf = null,
                        brochurePdf = null
                    )
                )
            )
        }
    }

    /**
     * Starts empty and is written only by the goal-selection callback passed to ObdaRiaScreen.
     */
    private var resultGoalId: String = ""

    companion object {
        private const val KEY_GOAL_ID = "goal_id"
        private const val KEY_GOAL_TITLE = "goal_title"
        private const val KEY_SHOULD_NAVIGATE = "should_navigate_to_goal"
        private const val KEY_SHOULD_CLEAR_ACTIVITIES_AND_TRANS_TO_DASHBOARD = "shouldClearActivitiesAndRedirectToDashboard"

        /**
         * The only path that fills the argument keys onInitialize requires; a fragment built
         * another way without arguments is left with goalId and goalTitle unset.
         */
        fun create(goalId: String, goalTitle: String, shouldNavigateToGoal: Boolean, shouldClearActivitiesAndRedirectToDashboard: Boolean): ObdaRiaFragment {
            return ObdaRiaFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_GOAL_ID, goalId)
                    putString(KEY_GOAL_TITLE, goalTitle)
                    // onInitialize reads this flag back to decide whether the goal event is posted on exit.
                    putBoolean(KEY_SHOULD_NAVIGATE, shouldNavigateToGoal)
                    putBoolean(KEY_SHOULD_CLEAR_ACTIVITIES_AND_TRANS_TO_DASHBOARD, shouldClearActivitiesAndRedirectToDashboard)
                }
            }
        }
    }
}
