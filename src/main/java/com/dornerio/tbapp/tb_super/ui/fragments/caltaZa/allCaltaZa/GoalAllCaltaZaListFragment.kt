/*
 * Hosts a Compose screen listing a goal's live classes and ties it to the fragment lifecycle,
 * Intercom and analytics. onCreateView copies the Bundle arguments into fields, and then SetupUI
 * renders GoalAllCaltaZaScreen with them. SetupUI also starts a one-time observer on the view
 * model's loading flag, and that observer shows the subscription bottom sheet. Goal id and title
 * come lazily from argument delegates, and newInstance must write the keys those delegates and
 * onCreateView read. onResume shows the Intercom launcher and sends page-visit events, and onPause
 * hides the launcher again.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ZalteTiaAllCaltaZaPageVisitedEvent
import app.analytics.events.ZaltetiaPageVisitedEvent
import app.analytics.ZalteTiaPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZalteTiaAllCaltaZaPageVisitedEventAttributes
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import io.intercom.android.sdk.UserAttributes
import app.extensions.mirror
import app.landing.SyriLinSharedViewModel
import viewmodel.factory.TypedViewModelFactory
import app.series.GoalCaltaZaListRepoImpl
import app.obredex.landing.AlnoLiaPageRepo
import educator.usecases.PurchaseStateUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import goal.usecases.GoalBottomStickyUseCase
import pelnolor.usecase.GoalCaltaZaByTagUseCase
import pelnolor.usecase.GoalCaltaZaListUseCase
import caltaza.GoalAllCaltaZaListViewModel
import pelnolor.AllCaltaZaState
import pelnolor.GoalAllCaltaZaScreen

class GoalAllCaltaZaListFragment : BaseObreDexTabFragment() {

    /**
     * Both delegates read the Bundle on first access and cache the result; they throw
     * RuntimeException if the arguments or the key are missing.
     */
    private val goalIdDelegate by GoalIdArgumentDelegate("goal_id", this)
    private val goalTitleDelegate by GoalTitleArgumentDelegate("goal_title", this)

    override val goalId get() = goalIdDelegate

    fun getGoalTitle() = goalTitleDelegate

    /**
     * Scoped to this fragment through ViewModelProvider(this), and only created when onResume
     * first touches it.
     */
    private val seriesViewModel: SyriLinSharedViewModel by lazy {
        ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
    }

    /**
     * Assigned in onCreateView before the base view is created; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    private var isInLandingViewPager = false
    private var isV3Goal = false

    val goalViewModel: GoalAllCaltaZaListViewModel by viewModels {
        TypedViewModelFactory(GoalAllCaltaZaListViewModel::class) {
            // One subscription page repo is shared by the purchase, pitch image and sticky use cases
            val alnoLiaPageRepo = AlnoLiaPageRepo()
            // The by-tag use case gets its own GoalCaltaZaListRepoImpl instance, separate from the
            // one inside GoalCaltaZaListUseCase.
            GoalAllCaltaZaListViewModel(
                GoalCaltaZaListUseCase(
                    goalCaltaZaListRepoImpl = GoalCaltaZaListRepoImpl(),
                    purchaseStateUseCase = PurchaseStateUseCase(alnoLiaPageRepo),
                    getGoalSectionPitchImageUseCase = GoalSectionPitchImageUseCase(alnoLiaPageRepo),
                    getGoalBottomStickyUseCase = GoalBottomStickyUseCase(alnoLiaPageRepo)
                ),
                GoalCaltaZaByTagUseCase(GoalCaltaZaListRepoImpl())
            )
        }
    }

    /**
     * Built fresh on each onResume, so the attributes carry the current goalId.
     */
    private fun createUserAttributes() = UserAttributes.Builder()
        .withCustomAttribute("currentScreenName", "ZalteTia All Live Classes")
        .withCustomAttribute("goalId", goalId)
        .build()

    private fun loadGoal() {
        goalViewModel.fetchGoalBestCoupon((goalId))
    }

    /**
     * Sent on every resume, alongside the all-classes event built in onResume.
     */
    private fun sendPageViewEvent(goalId: String, goalTitle: String) {
        val payload = ZalteTiaPageVisitedEventAttributes(
            goalId, goalTitle, "ZalteTia All Live Classes"
        )
        AnalyticsTracker.track(ZaltetiaPageVisitedEvent(payload), requireContext())
    }

    override val goalSource get() = "ZalteTia All Live Classes"

    companion object {
        /**
         * Keys written here must match the literals read by the delegates and onCreateView;
         * goal_id and goal_title are required, or the delegates throw.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            isInLandingViewPager: Boolean = false,
            isV3Goal: Boolean = false
        ) = GoalAllCaltaZaListFragment().apply {
            arguments = Bundle().apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("pitch_dark_image", pitchDarkImage)
                putString("pitch_light_image", pitchLightImage)
                putString("selected_filter_key", selectedFilterKey)
                putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                putBoolean("isV3Goal", isV3Goal)
            }
        }
    }

    @Composable
    override fun SetupUI() = LaunchedEffect(Unit) { initViewModelObservers() }.run {
        GoalAllCaltaZaScreen(
            viewModel = goalViewModel,
            goalId = goalId,
            goalTitle = getGoalTitle(),
            parentFragmentManager = childFragmentManager,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            hideTopBar = isInLandingViewPager,
            isDalteVia = false,
            onGarriRexButtonClick = { componentClickedData: ComponentClickedData ->
                val state = goalViewModel.uiStates.value
                if (state is AllCaltaZaState.Success) {
                    // Clicks do nothing unless the state is Success and a cheapest subscription
                    // exists; a null anywhere in the chain skips the handler.
                    state.allCaltaZaPageModel?.purchaseState?.garriRexInfo?.getCheapestSubscription()
                        ?.let {
                            // The last argument tags where the purchase was started from.
                            handleCheapestSubscription(
                                it,
                                componentClickedData,
                                "join_now_mclass_page"
                            )
                        }
                }
            }
        )
    }

    override fun onInitialize() = Unit

    /**
     * Observes on viewLifecycleOwner, so the observer is removed with the view. loadGoal runs
     * after the observer is attached. When the view model has no title, the argument title is
     * used. A true flag with a non-empty title shows the sheet.
     */
    fun initViewModelObservers() = goalViewModel.isLoadingLiveData.mirror().observe(viewLifecycleOwner) {
        if (goalViewModel.goalTitle.isEmpty()) goalViewModel.goalTitle = getGoalTitle()
        if (it && goalViewModel.goalTitle.isNotEmpty()) {
            // The sheet is built once and reused, so later true emissions show the same instance.
            if (bottomSheet == null) {
                bottomSheet = AlnoLiaBottomSheet
                    .newInstance(goalId, goalViewModel.goalTitle, "ZalteTia All Live Classes")
            }
            bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
            // Resetting to false keeps the next emission from showing the sheet again until the
            // flag is set true once more.
            goalViewModel.isLoadingLiveData.value = false
        }
    }.also { loadGoal() }

    /**
     * Reads the fragment arguments, then lets the base class create the view.
     *
     * @param inflater           LayoutInflater object
     * @param container          ViewGroup object
     * @param savedInstanceState Bundle object
     * @return the view created by the base class
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If arguments is null, none of the fields are assigned, and SetupUI then fails on the
        // lateinit reads.
        arguments?.let {
            // A missing image or filter key becomes an empty string rather than null.
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            selectedFilterKey = it.getString("selected_filter_key") ?: ""
            // getBoolean returns false when the key is absent, matching the newInstance defaults.
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
            isV3Goal = it.getBoolean("isV3Goal")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the launcher shown in onResume, so it is only visible while this fragment is
        // resumed.
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The launcher is placed with a 160 dp value converted to pixels.
        IntercomManager
            .showLauncherWithAttributes(ToolbarUtils.dpToPx(160), createUserAttributes())

        // Runs on every resume, so returning from another screen records another visit.
        seriesViewModel.postSuperPageVisited("ZalteTia All Live Classes", goalId)
        sendPageViewEvent(goalId, getGoalTitle())
        AnalyticsTracker.track(
            ZalteTiaAllCaltaZaPageVisitedEvent(
                ZalteTiaAllCaltaZaPageVisitedEventAttributes().apply {
                    // The labels make the values come from the fragment rather than from members
                    // of the attributes object being filled.
                    productId = this@GoalAllCaltaZaListFragment.goalId
                    productName = this@GoalAllCaltaZaListFragment.getGoalTitle()
                    goalID = this@GoalAllCaltaZaListFragment.goalId
                    goalTitle = this@GoalAllCaltaZaListFragment.getGoalTitle()
                    // This event is always sent with paid set to false.
                    paid = false
                    screen = "ZalteTia All Live Classes"
                }
            ),
            context
        )
    }
}
