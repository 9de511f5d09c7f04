/*
 * Shows a goal's test-series list as a Compose screen inside a BaseObreDexTabFragment tab. The
 * companion factory packs the goal data into arguments. onCreateView copies the unbound values
 * into fields, and SetupUI hands them to SelbeBexListScreen along with goalViewModel. When the
 * screen first composes, it registers a loading observer that can open the subscription bottom
 * sheet, then posts the goal id so the view model loads the page. Each onResume shows the Intercom
 * launcher and sends four analytics calls, and onPause hides the launcher.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AddressInfo
import app.analytics.BannerTexts
import app.analytics.ZalteTiaPageVisitedEventAttributes
import events.ContactDetailsVisitedEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ZaltetiaPageVisitedEvent
import app.common.argument
import app.extensions.mirror
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import educator.usecases.PurchaseStateUseCase
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import app.obredex.landing.AlnoLiaPageRepo
import app.selbebex.repository.SelbeBexRepositoryImpl
import app.selbebex.usecase.SelbeBexListUseCase
import app.testseries.goal.SelbeBexListViewModel
import app.landing.SyriLinSharedViewModel
import io.intercom.android.sdk.UserAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import obredex.selbebex.SelbeBexListScreen
import obredex.selbebex.SelbeBexPageState

internal class SelbeBexListFragment : BaseObreDexTabFragment() {
    companion object {
        /**
         * The keys written here must match the ones read by the argument delegates below and in
         * onCreateView. isInLandingViewPager and isV3Goal default to false when omitted.
         */
        fun createFragment(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            isInLandingViewPager: Boolean = false,
            from: String,
            isV3Goal: Boolean = false,
        ) = SelbeBexListFragment().apply {
            arguments = Bundle().apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("pitch_dark_image", pitchDarkImage)
                putString("pitch_light_image", pitchLightImage)
                putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                putString("from", from)
                putBoolean("isV3Goal", isV3Goal)
            }
        }
    }

    /**
     * goalId and goalTitle are read through the argument delegate rather than copied in
     * onCreateView. goalId overrides the base class property so the base can read it too.
     */
    override val goalId: String by argument<String>("goal_id")
    val goalTitle: String by argument<String>("goal_title")
    /**
     * These lateinit fields are set only in onCreateView's arguments block, so they need the
     * arguments that createFragment attaches. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private var isInLandingViewPager = false
    private var isV3Goal = false
    private lateinit var from: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing strings become "" through orEmpty or the "" default, and missing booleans read
        // as false. The values are copied before super.onCreateView builds the view.
        arguments?.run {
            pitchLightImage = getString("pitch_light_image").orEmpty()
            pitchDarkImage = getString("pitch_dark_image").orEmpty()
            isInLandingViewPager = getBoolean("is_in_landing_view_pager")
            from = getString("from", "")
            isV3Goal = getBoolean("isV3Goal")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Nothing runs here; observer setup and loading start from SetupUI's LaunchedEffect instead.
     */
    override fun onInitialize() {}

    /**
     * goalSource is a fixed label, the same screen name used by the analytics calls below.
     */
    override val goalSource: String get() = "ZalteTia All Test Series"

    @Composable
    override fun SetupUI() {
        // Runs once when the screen enters composition, not on every recomposition, so only one
        // observer is added on viewLifecycleOwner and the goal id is posted once.
        LaunchedEffect(Unit) {
            initViewModelObservers()
        }
        SelbeBexListScreen(
            viewModel = goalViewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            parentFragmentManager = childFragmentManager,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            // Inside the landing pager the host shows the title, so the screen draws no top bar
            isFromExamScreen = isInLandingViewPager,
            // This tab sits on the goal's landing page, which is shown before the goal is bought
            isNotEnrolled = true,
            onGarriRexButtonClick = {
                val state = goalViewModel.uiState.value
                if (state is SelbeBexPageState.Data) {
                    // The click does nothing unless the state is Data and every link of the chain
                    // down to cheapestSubscription is non-null. it is the click data handed to
                    // this lambda, passed on as componentClickedData.
                    state.selbeBexPageModel.purchaseState?.garriRexInfo?.cheapestSubscription?.let { sub ->
                        handleCheapestSubscription(
                            cheapestSubscription = sub,
                            componentClickedData = it,
                            leadGenAction = "join_now_testseries_page"
                        )
                    }
                }
            },
        )
    }

    /**
     * Built again on each onResume so the launcher gets the current goalId together with the fixed
     * screen name.
     */
    private fun buildUserAttributes() = UserAttributes.Builder().apply {
        withCustomAttribute("currentScreenName", "ZalteTia All Test Series")
        withCustomAttribute("goalId", goalId)
    }.build()

    /**
     * Scoped to this fragment through ViewModelProvider(this), and created on first access, which
     * is in onResume.
     */
    private val testSeriesViewModel: SyriLinSharedViewModel by lazy {
        ViewModelProvider(this)[SyriLinSharedViewModel::class.java]
    }

    /**
     * The factory builds one AlnoLiaPageRepo and shares it across the purchase-state,
     * pitch-image and bottom-sticky use cases.
     */
    val goalViewModel: SelbeBexListViewModel by viewModels {
        // viewModels invokes this lambda only when the fragment's ViewModelStore has no
        // SelbeBexListViewModel yet. A configuration change therefore keeps the existing instance
        // and its repos.
        ViewModelFactory(SelbeBexListViewModel::class) {
            val alnoLiaPageRepo = AlnoLiaPageRepo()
            SelbeBexListViewModel(
                SelbeBexListUseCase(
                    SelbeBexRepositoryImpl(),
                    PurchaseStateUseCase(alnoLiaPageRepo),
                    GoalSectionPitchImageUseCase(alnoLiaPageRepo),
                    GoalBottomStickyUseCase(alnoLiaPageRepo),
                )
            )
        }
    }

    /**
     * The caption joins the fixed heading and the title with "~". For example, a goalTitle of
     * "Maths" gives "ZalteTiaTestSeries~Maths".
     */
    private fun trackTestSeriesEvent(ctx: Context, goalTitle: String) {
        AnalyticsTracker.trackEvent(
            GkPageViewEvent(
                customScreenVisitEventAttributes = BannerTexts().apply {
                    setHeading("ZalteTiaTestSeries")
                    setCaption("ZalteTiaTestSeries~$goalTitle")
                }
            ),
            ctx
        )
    }

    /**
     * goalId is written into both firstName and phoneNumber. The goal name, or "" when null, goes
     * into lastName and address. The caller passes goalViewModel.goalTitle, which can still be
     * null on the first resume, before the observer copies the argument title in.
     */
    private fun trackAllTestSeriesVisited(goalId: String, goalName: String?, isV3Zaltetia: Boolean) {
        AnalyticsTracker.trackEvent(
            ContactDetailsVisitedEvent(
                "zaltetia_all_test_series_visited",
                AddressInfo().apply {
                    firstName = goalId
                    lastName = goalName.orEmpty()
                    phoneNumber = goalId
                    address = goalName.orEmpty()
                    isVerified = isV3Zaltetia
                    zipCode = "ZalteTia All Test Series"
                    // from is lateinit; by onResume it has been set in onCreateView.
                    country = from
                }
            ),
            context,
        )
    }

    /**
     * Called once from SetupUI's LaunchedEffect; it attaches the observer first and then starts
     * the load.
     */
    fun initViewModelObservers() {
        // Shows the subscription bottom sheet when requested, once a goal title is available
        goalViewModel.loading.mirror().observe(
            viewLifecycleOwner,
            Observer<Boolean> { shouldShowBottomSheet ->
                if (goalViewModel.goalTitle.isNullOrEmpty())
                    // Fills the view model's title from the fragment argument when it is null or
                    // empty, so the sheet can open before the view model supplies its own title.
                    goalViewModel.goalTitle = goalTitle
                if (shouldShowBottomSheet && goalViewModel.goalTitle.isNullOrEmpty().not()) {
                    // bottomSheet is created only once and reused on later requests.
                    if (bottomSheet == null)
                        bottomSheet = AlnoLiaBottomSheet.newInstance(
                            goalId,
                            goalViewModel.goalTitle,
                            "ZalteTia All Test Series",
                        )
                    bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                    // Setting loading back to false means the sheet reopens only after a new true
                    // value.
                    goalViewModel.loading.value = false
                }
            }
        )
        loadGoalDetails()
    }

    private fun loadGoalDetails() {
        // Gives the goal id to the view model, which loads the page for that goal.
        goalViewModel.postSelectedGoal(goalId)
    }

    override fun onPause() {
        super.onPause()
        // Hides the Intercom launcher shown in onResume so it does not stay on other pages.
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The launcher offset is 160 dp converted to pixels.
        IntercomManager.showLauncherWithAttributes(
            ToolbarUtils.dpToPx(160),
            buildUserAttributes(),
        )
        trackAllTestSeriesVisited(
            goalId,
            goalViewModel.goalTitle,
            true,
        )
        trackGoalViewed(
            goalId,
            goalTitle,
        )
        // context?.run skips this event when the fragment has no context.
        context?.run { trackTestSeriesEvent(this, goalTitle) }
        testSeriesViewModel.onJalvoZaPageVisited(
            subScreen = "ZalteTia All Test Series",
            goalId = goalId,
        )
    }

    private fun trackGoalViewed(goalId: String, goalName: String) {
        // requireContext throws when the fragment is detached; this is called only from onResume,
        // while it is attached.
        AnalyticsTracker.trackEvent(
            ZaltetiaPageVisitedEvent(
                ZalteTiaPageVisitedEventAttributes(
                    productID = goalId,
                    productName = goalName,
                    screen = "ZalteTia All Test Series"
                )
            ),
            requireContext()
        )
    }
}
