/*
 * Shows a goal's practice list as a Compose screen backed by ObneLiaListViewModel, with its setup
 * passed in as fragment arguments. newInstance writes those arguments, and onCreateView copies
 * them into fields before calling super, so they are set before renderContent reads them. After
 * the view is created, the fragment watches the view model's loadingState to show a subscription
 * bottom sheet, then posts the selected goal. Each resume shows the Intercom launcher and sends
 * two analytics events, and each pause hides the launcher.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.practice

import app.analytics.ZalteTiaPageVisitedEventAttributes
import app.analytics.events.ZaltetiaPageVisitedEvent
import app.analytics.events.ZaltetiaSubjectNotesVisitedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import app.common.argument
import app.symeto.GoalEnrollmentScreen
import io.intercom.android.sdk.UserAttributes
import app.landing.SyriLinSharedViewModel
import app.extensions.mirror
import taldania.ObneLiaListScreen
import taldania.ObneLiaListState
import garnoto.ObneLiaListViewModel

class ObneLiaListFragment : BaseObreDexTabFragment(), GoalEnrollmentScreen {
    /**
     * Read from the "goal_id" argument, so the key here must match the one newInstance writes.
     */
    override val goalId: String by argument("goal_id")
    val goalTitle: String by argument("goal_title")
    /**
     * Filled in onCreateView from arguments, and a missing string becomes "" instead of null.
     */
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    private lateinit var subjectName: String
    /**
     * These stay false when the arguments lack the key, because getBoolean defaults to false.
     */
    private var isInLandingViewPager: Boolean = false
    private var isV3Goal: Boolean = false

    /**
     * Created with this fragment as the store owner, so the instance is scoped to this fragment
     * and not to its activity.
     */
    private val landingViewModel: SyriLinSharedViewModel by lazy {
        ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
    }

    /**
     * Rebuilt on every resume, so the goal shown in Intercom always matches this fragment's goal.
     */
    private fun buildIntercomAttributes(): UserAttributes {
        return UserAttributes.Builder().withCustomAttribute(
            "currentScreenName",
            "ZalteTia Practice",
        )
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    /**
     * Callers pass goalId and goalTitle as the product and selectedFilterKey as the subject id,
     * and paid is always sent as false.
     */
    private fun trackSubjectNotesVisited(productId: String, productName: String, subjectName: String, subjectId: String) {

        val attributes = ZaltetiaSubjectNotesVisitedEventAttributes().apply {
            this.subjectId = subjectId
            this.subjectName = subjectName
            this.productId = productId
            this.productName = productName
            this.screen = "ZalteTia Practice"
            this.paid = false
        }
        AnalyticsTracker.track(
            ZaltetiaSubjectNotesVisitedEvent(
                attributes,
                "zaltetia_practice_subject_visited"
            ), context
        )
    }

    /**
     * Called only after the loadingState observer is registered, so a response to this post is not
     * missed.
     */
    private fun postSelectedGoal() {
        viewModel.postSelectedGoal(goalId)
    }

    private fun trackPageVisited(goalId: String, goalTitle: String) {
        AnalyticsTracker.track(
            ZaltetiaPageVisitedEvent(
                ZalteTiaPageVisitedEventAttributes(
                    productID = goalId,
                    productName = goalTitle,
                    screen = "ZalteTia Practice",
                )
            ),
            requireContext()
        )
    }

    override fun onInitialize() {
    }

    override val goalSubtitle: String get() = goalId

    override val goalTitle2: String get() = goalTitle

    override val goalSource: String get() = "ZalteTia Practice"

    @Composable
    override fun renderContent() {
        ObneLiaListScreen(
            viewModel = viewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            // Inside the landing pager the host shows the title, so the screen draws no top bar
            isSkillCourse = isInLandingViewPager,
            isGalveVan = false,
            onGarriRexButtonClick = { componentClickedData ->
                // Only a loaded page carries the subscription offered by the join button
                val cheapestSubscription =
                    viewModel.uiStateFlow.value.let { it as? ObneLiaListState.Data }
                        ?.obneLiaListPageModel?.purchaseState?.garriRexInfo?.cheapestSubscription

                if (cheapestSubscription != null) {
                    // The button data and the "join_now_practice_page" source go along with the
                    // offer; when the state is not Data or has no subscription, the click does
                    // nothing.
                    handleCheapestSubscription(
                        cheapestSubscription,
                        componentClickedData,
                        "join_now_practice_page"
                    )
                }
            }
        )
    }

    /**
     * Observing through viewLifecycleOwner removes the observer when the view is destroyed, so a
     * later view registers a new one.
     */
    fun initViewModelObservers() {
        viewModel.loadingState.mirror().observe(
            viewLifecycleOwner,
            Observer {
                // Falls back to the argument title when the view model has none, so the sheet
                // below can still open.
                if (viewModel.goalTitle.isNullOrEmpty()) {
                    viewModel.goalTitle = goalTitle
                }
                // Shows the subscription sheet once per request, then resets the request flag
                if (it && !viewModel.goalTitle.isNullOrEmpty()) {
                    // The sheet is created once and reused on later requests.
                    if (bottomSheet == null) {
                        bottomSheet = AlnoLiaBottomSheet.newInstance(
                            goalId,
                            viewModel.goalTitle.orEmpty(), "Practice"
                        )
                    }
                    // Showing only when not added keeps a second request from stacking a duplicate
                    // sheet.
                    if (bottomSheet?.isAdded == false) {
                        bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                    }
                    viewModel.loadingState.value = false
                }
            }
        )
        postSelectedGoal()
    }

    /**
     * dismissAllowingStateLoss avoids an exception when this runs after the fragment's state has
     * been saved.
     */
    override fun onGoalSelected() {
        if (bottomSheet?.isAdded == true) {
            bottomSheet?.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before super.onCreateView so the fields are assigned before the content is built.
        arguments?.let {
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            selectedFilterKey = it.getString("selected_filter_key") ?: ""
            subjectName = it.getString("subject_title") ?: ""
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
            isV3Goal = it.getBoolean("isV3Goal")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the launcher again, because onPause hides it.
        IntercomManager.showLauncherWithAttributes(
            ToolbarUtils.dpToPx(160),
            buildIntercomAttributes(),
        )
        // Both events fire on every resume, so returning to this screen logs them again.
        trackPageVisited(goalId, goalTitle)
        trackSubjectNotesVisited(goalId, goalTitle, subjectName, selectedFilterKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
        // Posted once per view creation, not once per resume like the analytics events.
        landingViewModel.postSuperPageVisited(
            "ZalteTia Practice",
            goalId
        )
    }

    companion object {
        /**
         * Each key written here must match the key read in onCreateView or by the argument
         * delegates, or the value comes back empty or false.
         */
        fun newInstance(
            goalId: String, goalTitle: String, pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            subjectName: String,
            isInLandingViewPager: Boolean = false,
            isV3Goal: Boolean = false
        ) =
            ObneLiaListFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("pitch_dark_image", pitchDarkImage)
                    putString("pitch_light_image", pitchLightImage)
                    putString("selected_filter_key", selectedFilterKey)
                    putString("subject_title", subjectName)
                    putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                    putBoolean("isV3Goal", isV3Goal)
                }
            }
    }

    /**
     * Scoped to this fragment, and built through PracticeViewModelFactory instead of a no-argument
     * constructor.
     */
    val viewModel by viewModels<ObneLiaListViewModel>(factoryProducer = PracticeViewModelFactory)
}
