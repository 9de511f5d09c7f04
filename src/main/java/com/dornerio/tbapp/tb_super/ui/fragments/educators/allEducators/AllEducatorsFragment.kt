/*
 * Shows the all-educators Compose screen for one goal and connects it to analytics and to the
 * subscription bottom sheet. create() packs the arguments. goalId and goalTitle are read lazily
 * from them by the delegate providers, while onCreateView reads the rest and works out the
 * remaining subscription time that onResume reports. SetupUI renders AllEducatorsScreen and starts
 * the view-model observers once. Those observers open the inherited bottomSheet when the view
 * model raises a goal-selected flag or a coupon code, and onGoalSelected dismisses it. The
 * arguments bundle must be set before onCreateView, since from is only assigned there.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.AddressInfo
import app.analytics.ScreenClickAttributes
import events.ContactDetailsVisitedEvent
import app.analytics.events.SubjectChangedEvent
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import java.util.Date
import synovo.allEducators.AllEducatorsScreen
import synovo.allEducators.AllEducatorsState
import educators.viewmodels.AllEducatorViewModel
import app.symeto.GoalEnrollmentScreen

class AllEducatorsFragment :
    BaseObreDexTabFragment(),
    GoalEnrollmentScreen {

    /**
     * Read from the arguments on first access and then cached; throws if the bundle or the goal_id
     * entry is missing.
     */
    override val goalId: String by GoalIdDelegateProvider(GOAL_ID, this)
    val goalTitle: String by GoalTitleDelegateProvider(GOAL_TITLE, this)
    /**
     * Assigned only in onCreateView when arguments exist; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var from: String
    private var isFromOverview = false
    // Time left until the goal subscription expires; stays -1 when no subscription is stored.
    private var remainingExpiryMillis: Long = -1
    private var isV3Goal = false

    override val goalTitle2: String get() = goalTitle
    override val goalSource: String get() = "ZalteTia All Educators"
    /**
     * Reports the goal id, not a text subtitle.
     */
    override val goalSubtitle: String get() = goalId

    companion object {
        private const val IS_FROM_OVERVIEW = "is_from_overview"
        private const val FROM = "from"
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"
        private const val ISV3GOAL = "isV3Goal"
        /**
         * Stores each value under the keys that the delegates and onCreateView read back; isV3Goal
         * defaults to false.
         */
        fun create(goalId: String, goalTitle: String, from: String, isFromOverview: Boolean, isV3Goal: Boolean = false): AllEducatorsFragment =
            AllEducatorsFragment().apply {
                arguments = Bundle().apply {
                    putString(GOAL_ID, goalId)
                    putString(GOAL_TITLE, goalTitle)
                    putString(FROM, from)
                    putBoolean(IS_FROM_OVERVIEW, isFromOverview)
                    putBoolean(ISV3GOAL, isV3Goal)
                }
            }
    }

    /**
     * Scoped to this fragment; the factory is only used when no instance exists yet for this
     * fragment.
     */
    val goalViewModel: AllEducatorViewModel by viewModels { GoalViewModelFactoryProvider.factory }
    /**
     * Obtained lazily on first use and scoped to this fragment through ViewModelProvider(this).
     */
    private val exploreViewModel: SyriLinSharedViewModel by lazy { ViewModelProvider(this).get(SyriLinSharedViewModel::class.java) }

    private val exploreActivityName: String = "global_superteacher_explore_activity"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            isFromOverview = it.getBoolean(IS_FROM_OVERVIEW, false)
            from = it.getString(FROM) ?: ""
            isV3Goal = it.getBoolean(ISV3GOAL)
        }
        // Reading goalId here triggers its lazy argument lookup. Example: an expiry one hour ahead
        // gives 3,600,000, while a past expiry gives a negative value, which onResume treats the
        // same as no subscription.
        AppPrefs.getGoalSubData(goalId)?.let {
            val expiryTime = AppUtils.parseServerTime(it.expiry)
            val currentTime = Date()
            remainingExpiryMillis = expiryTime.getTime() - currentTime.getTime()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Falls back to the view model's title when the argument title is empty; the last flag is
        // true only while stored subscription time remains.
        trackPageVisited(goalId, goalTitle.ifEmpty { goalViewModel.goalTitle }, from, remainingExpiryMillis > 0)
        if (hasGoalId()) {
            exploreViewModel.postSuperPageVisited(
                superSource = "ZalteTia All Educators",
                goalId = goalId
            )
        }
        // Skipped when the fragment has no context, such as after it is detached.
        context?.let { context ->
            trackCardExplored(
                goalId,
                goalTitle,
                context,
                "PopularEducatorsCardExplored",
                "Popular Super Teachers"
            )
        }
    }

    override fun onInitialize() {
    }

    /**
     * dismissAllowingStateLoss lets this run even after state has been saved; the bottomSheet
     * reference is kept so the observers can reuse it.
     */
    override fun onGoalSelected() {
        val sheet = bottomSheet
        if (sheet != null && sheet.isAdded) {
            sheet.dismissAllowingStateLoss()
        }
    }

    @Composable
    override fun SetupUI() {
        // Runs once when the screen enters composition, not on every recomposition, so each
        // signal reaches one observer.
        LaunchedEffect(Unit) {
            initViewModelObservers()
        }
        AllEducatorsScreen(
            viewModel = goalViewModel,
            sharedViewModel = exploreViewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            from = from,
            // Inside the goal overview the host shows the title bar and the purchase strip
            hideTopBar = isFromOverview,
            showPurchaseButton = !isFromOverview,
            onGarriRexButtonClick = { componentClickedData ->
                val uiState = goalViewModel.getUiState().value as? AllEducatorsState.Data
                uiState?.allEducatorsPageModel?.purchaseState?.garriRexInfo?.cheapestSubscription?.let {
                    // Ignored unless the state is Data with a cheapest subscription available.
                    handleCheapestSubscription(it, componentClickedData, leadGenAction = "join_now_all_teacher_page")
                }
            }
        )
    }

    /**
     * Both observers follow viewLifecycleOwner, so they stop with the view. Each copies the
     * argument title into the view model when the view model's title is missing, since the sheet
     * is only shown with a non-empty title.
     */
    fun initViewModelObservers() {
        goalViewModel.isGoalSelected.mirror().observe(viewLifecycleOwner) {
            if (goalViewModel.goalTitle.isNullOrEmpty()) {
                goalViewModel.goalTitle = goalTitle
            }
            if (it && !goalViewModel.goalTitle.isNullOrEmpty()) {
                // The sheet is created once and reused; show is skipped while it is already added.
                if (bottomSheet == null) {
                    bottomSheet = AlnoLiaBottomSheet.createWithDefaults(
                        goalId = goalId,
                        goalTitle = goalViewModel.goalTitle,
                        source = "ZalteTia All Educators"
                    )
                }
                if (bottomSheet?.isAdded != true) bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                // Clearing the flag consumes the request so the same value does not reopen the
                // sheet.
                goalViewModel.isGoalSelected.value = false
            }
        }

        // A coupon code pushed by the view model opens the subscription sheet with that code applied.
        goalViewModel.getCurrentSelectedGoalId().mirror().observe(viewLifecycleOwner) { couponCode ->
            if (goalViewModel.goalTitle.isNullOrEmpty()) {
                goalViewModel.goalTitle = goalTitle
            }
            if (!couponCode.isNullOrEmpty() && !goalViewModel.goalTitle.isNullOrEmpty()) {
                // The code becomes the sheet's orderId only when a new sheet is built here; a
                // sheet that already exists is shown as it is.
                if (bottomSheet == null && goalId.length > 0) {
                    bottomSheet =
                        AlnoLiaBottomSheet.createWithDefaults(
                            goalId = goalId,
                            goalTitle = goalViewModel.goalTitle,
                            source = "ZalteTia All Educators",
                            orderId = couponCode
                        )
                }
                if (bottomSheet?.isAdded != true) bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                // Nulling the value consumes the code.
                goalViewModel.getCurrentSelectedGoalId().value = null
            }
        }
    }

    /**
     * The from parameter becomes the screen name, so the call in onResume sends the card event
     * name there rather than the fragment's from field.
     */
    private fun trackCardExplored(
        goalId: String?,
        goalTitle: String,
        context: Context,
        from: String,
        briefCategory: String
    ) {
        AnalyticsTracker.track(
            SubjectChangedEvent(
                ScreenClickAttributes().apply {
                    screenName = from
                    // A null goal id is sent as an empty string.
                    goalId(goalId.orEmpty())
                    // Example: a goal titled "SSC" is sent as subject
                    // "ZalteTiaAllEducators~SSC".
                    subjectName = "ZalteTiaAllEducators~$goalTitle"
                    category = briefCategory
                },
                exploreActivityName
            ),
            context
        )
    }

    /**
     * Fills the event's address fields with page data: goalId in firstName and phoneNumber, the
     * title (empty when null) in lastName and address, the expiry flag in isVerified, the fixed
     * source in zipCode and the entry point in country.
     */
    private fun trackPageVisited(goalId: String, goalTitle: String?, from: String, isExpiring: Boolean) {
        AnalyticsTracker.track(
            ContactDetailsVisitedEvent(
                "zaltetia_all_teachers_page_visited",
                AddressInfo().apply {
                    firstName = goalId
                    lastName = goalTitle.orEmpty()
                    phoneNumber = goalId
                    address = goalTitle.orEmpty()
                    isVerified = isExpiring
                    zipCode = "ZalteTia All Educators"
                    country = from
                }
            ),
            context
        )
    }

}
