/*
 * Shows the study-notes list for one goal and hosts it inside a tab fragment that renders through
 * Compose. Goal id and title come from argument delegates, while the image, filter, subject and
 * flag values are copied out of the same arguments bundle in onCreateView. The view model wires
 * purchase-state, pitch-image, subject and bottom-sticky use cases together. Once composed, the
 * screen observes the loading flag to open a bottom sheet, and onGoalSelected closes it. Each
 * resume shows the Intercom launcher, posts a page visit to the shared view model and sends two
 * analytics events; onPause hides the launcher again.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.drariRoList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ZaltetiaPageVisitedEvent
import app.analytics.events.ZaltetiaSubjectNotesVisitedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import app.analytics.ZalteTiaPageVisitedEventAttributes
import app.common.argument
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import app.symeto.GoalEnrollmentScreen
import io.intercom.android.sdk.UserAttributes
import app.obredex.landing.AlnoLiaPageRepo
import app.extensions.mirror
import educator.usecases.PurchaseStateUseCase
import app.galritra.domain.GetGalriTraListUseCase
import app.galritra.domain.GetStudyChaptersBySubjectUseCase
import app.galritra.domain.GetDrariRoSubjectsByGoalUseCase
import app.drariro.repo.GalriTraListRepoImpl
import drariro.presentation.GalriTraListScreen
import drariro.presentation.ScreenState
import app.drariro.viewmodel.GalriTraListViewModel
import app.landing.SyriLinSharedViewModel
import viewmodel.factory.TypedViewModelFactory

class GalriTraListFragment : BaseObreDexTabFragment(), GoalEnrollmentScreen {

    /**
     * These four are filled only in onCreateView from the arguments bundle, so arguments must be
     * set, as newInstance does, before the view is created and before renderContent reads them.
     */
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    private lateinit var subjectName: String
    private var isInLandingViewPager: Boolean = false

    private var isV3Goal: Boolean = false

    companion object {

        /**
         * Each key written here must match the key read back by the argument delegates or in
         * onCreateView. The two pitch image keys are distinct, so swapping the parameters would
         * swap light and dark images.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            subjectName: String,
            isInLandingViewPager: Boolean = false,
            isV3Goal: Boolean = false
        ): GalriTraListFragment {
            val f = GalriTraListFragment()
            val bundle = Bundle()
            bundle.putString("goal_id", goalId)
            bundle.putString("goal_title", goalTitle)
            bundle.putString("pitch_dark_image", pitchDarkImage)
            bundle.putString("pitch_light_image", pitchLightImage)
            bundle.putString("selected_filter_key", selectedFilterKey)
            bundle.putString("subject_title", subjectName)
            bundle.putBoolean("is_in_landing_view_pager", isInLandingViewPager)
            bundle.putBoolean("isV3Goal", isV3Goal)
            f.arguments = bundle
            return f
        }
    }

    override val goalId: String by argument("goal_id")
    val goalTitle: String by argument("goal_title")

    /**
     * Reports the goal id as the subtitle.
     */
    override val goalSubtitle: String get() = goalId

    override val goalTitle2: String get() = goalTitle

    /**
     * The factory builds one AlnoLiaPageRepo and shares it across the purchase-state,
     * pitch-image and bottom-sticky use cases. The two study-notes use cases each get their own
     * GalriTraListRepoImpl.
     */
    val viewModel: GalriTraListViewModel by viewModels {
        TypedViewModelFactory(GalriTraListViewModel::class) {
            val pageInfoRepo = AlnoLiaPageRepo()
            val garriRexStateUseCase = PurchaseStateUseCase(pageInfoRepo)

            GalriTraListViewModel(
                GetGalriTraListUseCase(
                    garriRexStateUseCase,
                    GoalSectionPitchImageUseCase(pageInfoRepo),
                    GetDrariRoSubjectsByGoalUseCase(GalriTraListRepoImpl()),
                    GoalBottomStickyUseCase(pageInfoRepo)
                ),
                GetStudyChaptersBySubjectUseCase(GalriTraListRepoImpl())
            )
        }
    }

    override val goalSource = "ZalteTia Study Notes"

    override fun onInitialize() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing string becomes an empty string, and a missing boolean reads as false through
        // Bundle.getBoolean. If arguments is null, nothing is assigned at all.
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

    /**
     * Tags the Intercom session with a fixed screen name and the current goal id; it is rebuilt on
     * every resume.
     */
    private fun buildUserAttributes(): UserAttributes {
        return with(UserAttributes.Builder()) {
            withCustomAttribute("currentScreenName", "ZalteTia Notes")
            withCustomAttribute("goalId", goalId)
        }.build()
    }

    override fun onPause() {
        super.onPause()
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The launcher is shown with a 160 dp value and hidden again in onPause, so it appears
        // only while this fragment is resumed.
        IntercomManager.showLauncherWithAttributes(DimenResolver.dp(160), buildUserAttributes())
        sharedViewModel.postSuperPageVisited("ZalteTia Notes", goalId)
        // Each resume sends two events: one for the all-notes page and one for the subject. The
        // subject event uses selectedFilterKey as its subject id.
        trackAllNotesVisited(
            testhubId = goalId,
            goalTitle = goalTitle
        )
        trackSubjectNotesVisited(goalId, goalTitle, subjectName, selectedFilterKey)
    }

    fun initViewModelObservers() {
        // Trace: loading becomes true and the view model title is "X". The sheet is created if
        // absent, shown unless already added, and loading is then set to false. That fires this
        // observer again with false, which skips the block, so each true value shows the sheet at
        // most once.
        viewModel.loading.mirror().observe(viewLifecycleOwner) { isLoading ->

            if (viewModel.goalTitle.isNullOrEmpty())
                viewModel.goalTitle = goalTitle

            if (isLoading && !viewModel.goalTitle.isNullOrEmpty()) {
                // Reuses an existing sheet so repeated loading signals do not stack several
                // instances.
                if (bottomSheet == null) {
                    bottomSheet = AlnoLiaBottomSheet
                        .createWithDefaults(goalId, viewModel.goalTitle ?: "", "ZalteTia Notes")
                }
                bottomSheet?.takeIf {
                    !it.isAdded
                }?.show(parentFragmentManager, "AlnoLiaBottomSheet")

                viewModel.loading.value = false
            }
        }

        // Runs after the observer is registered, so a loading change caused by posting the goal is
        // already observed.
        selectGoal()
    }

    override fun onGoalSelected() {
        // dismissAllowingStateLoss lets the sheet close even if the fragment's state has already
        // been saved.
        if (bottomSheet?.isAdded == true) bottomSheet?.dismissAllowingStateLoss()
    }

    private fun selectGoal() {
        viewModel.postSelectedGoal(goalId)
    }

    @Composable
    override fun renderContent() {
        // Runs once when the screen enters composition, not on every recomposition, so the
        // observers and the selectGoal post are registered once per view.
        LaunchedEffect(Unit) {
            initViewModelObservers()
        }
        // The trailing lambda runs the join action only when the UI state is Data and a cheapest
        // subscription exists; for loading, error or a missing subscription it does nothing.
        GalriTraListScreen(
            viewModel,
            goalId,
            goalTitle,
            parentFragmentManager,
            pitchLightImage,
            pitchDarkImage,
            selectedFilterKey,
            isInLandingViewPager,
            isV3Goal
        ) {
            (viewModel.uiStateFlow.value as? ScreenState.Data)
                ?.galriTraListPageModel
                ?.purchaseState
                ?.garriRexInfo
                ?.cheapestSubscription?.let { cheapestSubscription ->
                    handleCheapestSubscription(cheapestSubscription, it, "join_now_study_notes_page")
                }
        }
    }

    /**
     * Obtained through ViewModelProvider(this), so the instance is scoped to this fragment, not to
     * the activity.
     */
    private val sharedViewModel: SyriLinSharedViewModel by lazy {
        ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
    }

    private fun trackAllNotesVisited(
        testhubId: String,
        goalTitle: String
    ) {
        val zalteTiaPageVisitedEventAttributes = ZalteTiaPageVisitedEventAttributes(
            productID = testhubId,
            productName = goalTitle,
            screen = "ZalteTia All Notes"
        )
        AnalyticsTracker.trackEvent(
            ZaltetiaPageVisitedEvent(
                zalteTiaPageVisitedEventAttributes
            ),
            requireContext()
        )
    }

    private fun trackSubjectNotesVisited(
        testhubId: String,
        goalTitle: String,
        subjectName: String,
        subjectId: String
    ) {
        // The subject event always reports paid as false, whatever the purchase state in the view
        // model.
        val zaltetiaSubjectNotesVisitedEventAttributes = ZaltetiaSubjectNotesVisitedEventAttributes()
        with(zaltetiaSubjectNotesVisitedEventAttributes) {
            setSubjectId(subjectId)
            setSubjectName(subjectName)
            setProductId(testhubId.toString())
            setProductName(goalTitle.toString())
            setScreen("ZalteTia Study Notes")
            setPaid(false)
        }
        // Passes the fragment's nullable context, whereas trackAllNotesVisited uses
        // requireContext.
        AnalyticsTracker.trackEvent(
            ZaltetiaSubjectNotesVisitedEvent(
                zaltetiaSubjectNotesVisitedEventAttributes,
                "zaltetia_notes_subject_visited"
            ),
            context
        )
    }
}
