/*
 * Shows a goal's full course list as a Compose screen inside a fragment and links it to a
 * preferences prompt and a callback-request flow. Launch arguments are read into fields in
 * onCreateView and then drive the UI and analytics. SetupUI picks between a loading view, a
 * preference-aware screen and the standard screen based on showNewCourseUi. The two view models
 * feed observers that show or dismiss the preference bottom sheet and the subscription sheet.
 * onResume sends analytics events and restores a pending preference sheet.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import analyticsevents.SuperCourseListViewedEvent
import events.ContactDetailsVisitedEvent
import eventattributes.SuperCourseListViewedAttributes
import app.analytics.AddressInfo
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.feedback.generic.LetsProceedBottomFragment
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import app.zaltetia.analytics.ZalteTiaTalkToExpertClickedEventAttributes
import app.analytics.event.ZaltetiaTalkToExpertEvent
import app.common.argument
import courses.ui.GoalAllCoursesViewModel
import courses.data.GoalAllCoursesRepositoryImpl
import app.goal.allcourses.GetAllCoursesUseCase
import app.obredex.landing.SuperCommonRepo
import educator.usecases.GetAlnoLiaUseCase
import app.obredex.allcourses.AllCoursesUiState
import app.obredex.allcourses.GoalAllCoursesScreen
import app.obredex.allcourses.GoalAllCoursesScreenWithPreference
import app.obredex.landing.AlnoLiaPageRepo
import app.extensions.toLiveData
import androidx.lifecycle.asLiveData
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import viewmodel.factory.TypedViewModelFactory

/**
 * Meant to be built through create(), because the lateinit argument fields are only filled when a
 * Bundle is attached; without one, reading them throws UninitializedPropertyAccessException.
 */
class AllCoursesFragment : BaseObreDexTabFragment() {

    /**
     * Scoped to this fragment and built by a factory that wires in the course use case, common
     * repo and preference use case. A new fragment instance therefore gets fresh course state.
     */
    val courseViewModel: GoalAllCoursesViewModel by viewModels {
        TypedViewModelFactory(GoalAllCoursesViewModel::class) {
            GoalAllCoursesViewModel(
                GetAllCoursesUseCase(GoalAllCoursesRepositoryImpl(), AlnoLiaPageRepo()),
                SuperCommonRepo(),
                GetAlnoLiaUseCase(AlnoLiaPageRepo())
            )
        }
    }
    /**
     * Scoped to the hosting activity, so other fragments in the same activity share this instance
     * and its flags.
     */
    val alnoLiaViewModel: SyriLinSharedViewModel by viewModels(ownerProducer = { requireActivity() })

    //region Arguments
    override val goalId: String by argument("goal_id")
    /**
     * Read lazily from the arguments Bundle under "goal_title", the same key create() writes.
     */
    val goalTitle: String by argument("goal_title")
    private val subCategoryId: String by argument("subCategoryId")
    private val subCategoryName: String by argument("subCategoryName")
    /**
     * Filled in onCreateView; onViewCreated reads selectedFilterKey, so it depends on onCreateView
     * running first.
     */
    private lateinit var from: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    /**
     * These flags default here but are overwritten from the Bundle in onCreateView whenever
     * arguments exist.
     */
    private var isInLandingViewPager: Boolean = false
    private var isForIxbeVexOnly: Boolean = false
    /**
     * Defaults to true, so preference loading runs unless a caller turns it off.
     */
    private var checkForPreferenceCourses: Boolean = true
    //endregion

    companion object {
        /**
         * Every key written here must match the key read in onCreateView or by an argument
         * delegate. Renaming one side alone would silently fall back to "" or false.
         */
        fun create(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            from: String,
            isInLandingViewPager: Boolean = false,
            isForIxbeVexOnly: Boolean = false,
            checkForPreferenceCourses: Boolean = true,
            subCategoryId: String = "",
            subCategoryName: String = ""
        ) = AllCoursesFragment().apply {
            // The subcategory fields default to "" and are passed on to the standard screen as
            // courseName and productName.
            arguments = Bundle().apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("pitch_dark_image", pitchDarkImage)
                putString("pitch_light_image", pitchLightImage)
                putString("selected_filter_key", selectedFilterKey)
                putString("from", from)
                putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                putBoolean("isForIxbeVexOnly", isForIxbeVexOnly)
                putBoolean("checkForPreferenceCourses", checkForPreferenceCourses)
                putString("subCategoryId", subCategoryId)
                putString("subCategoryName", subCategoryName)
            }
        }
    }

    /**
     * Fixed source label reported to the base tab fragment.
     */
    override val goalSource: String get() = "All Courses"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener exists before any sheet can post its close
        // result. It is bound to this fragment's lifecycle.
        registerBottomSheetListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing string keys fall back to "", so the screen always gets non-null values.
        arguments?.let { bundle ->
            from = bundle.getString("from") ?: ""
            pitchLightImage = bundle.getString("pitch_light_image") ?: ""
            pitchDarkImage = bundle.getString("pitch_dark_image") ?: ""
            selectedFilterKey = bundle.getString("selected_filter_key") ?: ""
            isInLandingViewPager = bundle.getBoolean("is_in_landing_view_pager")
            isForIxbeVexOnly = bundle.getBoolean("isForIxbeVexOnly")
            // The default of true keeps preference checks on when the key is missing. The other
            // booleans default to false.
            checkForPreferenceCourses = bundle.getBoolean("checkForPreferenceCourses", true)
        }
        // Field assignment happens before the base view is built, so anything the base view reads
        // from these fields sees the argument values.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun SetupUI() {
        // Captured once so the standard screen gets the same manager this fragment uses for its
        // sheets.
        val fragmentManager = parentFragmentManager

        // Keyed on Unit, so preference loading runs once while this composition is active, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            if(checkForPreferenceCourses) {
                courseViewModel.loadGoalPreferencesDetails(goalId)
                courseViewModel.checkPreferenceQuestionsSubmitted(goalId)
            }
        }

        val hasPreferencesState = courseViewModel.hasPreferencesLive.observeAsState()
        val preferenceSubmittedState = courseViewModel.preferenceSubmitted.observeAsState()
        val showNewCourseUi = courseViewModel.showNewCourseUiLive.observeAsState()

        // The sticky strip is shown while preferences exist but have not been submitted yet
        LaunchedEffect(hasPreferencesState.value, preferenceSubmittedState.value) {
            // Only a confirmed true/false pair shows the strip. For example, hasPreferences=true
            // with submitted=null (not loaded yet) gives false, and so does hasPreferences=true
            // with submitted=true.
            val showSticky =
                hasPreferencesState.value == true && preferenceSubmittedState.value == false
            courseViewModel.setStickyVisible(showSticky)
        }

        // The three states of showNewCourseUi are: null shows the loading placeholder, true shows
        // the preference-aware screen, and false shows the standard screen.
        if (showNewCourseUi.value == null) {
            viewAllPagesLoadingUI()
        } else if(showNewCourseUi.value == true) {
            // showAppBar is the inverse of isInLandingViewPager, so the screen drops its own app
            // bar when it is embedded in the landing pager.
            GoalAllCoursesScreenWithPreference(
                viewModel = courseViewModel,
                goalId = goalId,
                goalTitle = goalTitle,
                showAppBar = !isInLandingViewPager,
                isLiveClass = isForIxbeVexOnly,
                finishActivity = {
                    this.activity?.finish()
                },
                onGarriRexButtonClick = { componentClickedData ->
                    courseViewModel.allCoursesStickyStripState.value.subscription?.let {
                        // Runs only when the sticky strip state holds a subscription; otherwise
                        // the click does nothing.
                        handleCheapestSubscription(
                            it,
                            componentClickedData,
                            "join_now_all_course_page"
                        )
                    }
                }
            )
        } else {
            // Unlike the preference screen, this one gets the shared view model, the pitch images
            // and the filter key, and offers the callback-request action.
            GoalAllCoursesScreen(
                viewModel = courseViewModel,
                sharedViewModel = alnoLiaViewModel,
                goalId = goalId,
                goalTitle = goalTitle,
                parentFragmentManager = fragmentManager,
                lightImage = pitchLightImage,
                darkImage = pitchDarkImage,
                selectedFilterKey = selectedFilterKey,
                from = from,
                isDalteViaFlag = isInLandingViewPager,
                isNotEnrolled = isForIxbeVexOnly,
                onFABClick = {
                    trackPrimaryButtonClick()
                    showRequestCallback()
                },
                onGarriRexButtonClick = { componentClickedData ->
                    val stateView = courseViewModel.allCoursesUiState.value
                    if (stateView is AllCoursesUiState.Data) {
                        // The click is ignored unless the UI state is Data and its model carries a
                        // subscription object.
                        stateView.allCoursesPageModel.alnoLiaModel?.let {
                            handleCheapestSubscription(
                                cheapestSubscription = it,
                                componentClickedData = componentClickedData,
                                leadGenAction = "join_now_all_course_page"
                            )
                        }
                    }
                },
                courseName = subCategoryId,
                productName = subCategoryName,
            )
        }
    }

    /**
     * Observers are attached here, after the view exists, because they use viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
        // The view model is told the live-only mode before any language selection is requested.
        courseViewModel.setLiveClass(isForIxbeVexOnly)
        // Language selection on the shared model runs only in the regular mode and only when no
        // filter key was passed in.
        if(!isForIxbeVexOnly) {
            if (selectedFilterKey.isEmpty()) {
                alnoLiaViewModel.selectLanguage(goalId)
            }
        }
    }

    /**
     * Sets up three observers tied to the view lifecycle, so they stop when the view is destroyed
     * and are added again if it is recreated.
     */
    fun initViewModelObservers() {
        courseViewModel.flagPending.toLiveData().observe(viewLifecycleOwner) { show ->
            if (courseViewModel.goalTitle.isNullOrEmpty())
                // A goal title from the arguments fills in a missing one in the view model, so the
                // sheet below can open.
                courseViewModel.goalTitle = goalTitle
            // With no title from either source, the pending signal is left as it is and no sheet
            // opens.
            if (show && !courseViewModel.goalTitle.isNullOrEmpty()) {
                // The bottomSheet field from the base class is reused if it already exists, so
                // repeated signals show the same instance.
                if (bottomSheet == null) {
                    bottomSheet = AlnoLiaBottomSheet.Factory.newInstance(
                        goalId = goalId,
                        goalTitle = courseViewModel.goalTitle,
                        screen = "ZalteTia All Courses"
                    )
                }
                bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                // Resetting the pending flag after showing keeps the same signal from opening the
                // sheet again.
                courseViewModel.flagPending.value = false
            }
        }

        // A true flag from the shared model means preferences may have changed: the strip and
        // sheet are hidden and the preference data is fetched again.
        alnoLiaViewModel.buttonVisibleFlag.asLiveData().observe(viewLifecycleOwner) { flag ->
            if (flag) {
                // Hiding the sticky state first keeps the stickyVisibility observer from showing
                // the sheet again with stale data while reloading.
                courseViewModel.setStickyVisible(false)
                dismissLetsProceedSheet()
                courseViewModel.loadGoalPreferencesDetails(goalId)
                courseViewModel.checkPreferenceQuestionsSubmitted(goalId)
                // Setting the flag back to false makes this a one-shot signal.
                alnoLiaViewModel.buttonVisibleFlag.value = false
            }
        }

        // A show request is acted on only while the view is RESUMED and no sheet with this tag
        // exists. Any other case, including false, dismisses the sheet.
        courseViewModel.stickyVisibility.observe(viewLifecycleOwner) { show ->
            if (show
                && parentFragmentManager.findFragmentByTag("LetsProceedBottomFragment") == null
                && viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
            ) {
                showLetsProceedSheet()
            } else {
                dismissLetsProceedSheet()
            }
        }
    }

    /**
     * Three analytics events are sent on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        val isPaidUser = AppPrefs.getIsStudentPaidUser()
        trackPageVisited(goalId, goalTitle, from, isPaidUser)
        context?.let { trackCourseListView(goalId, goalTitle, it) }
        alnoLiaViewModel.postSuperPageVisited(
            "ZalteTia All Courses",
            goalId
        )
        // The observer skips showing while not resumed, so this catches a sheet that became due
        // while the fragment was in the background.
        if (courseViewModel.stickyVisibility.value == true) {
            showLetsProceedSheet()
        }
    }

    //region Analytics
    private fun trackPageVisited(
        goalId: String,
        goalTitle: String,
        from: String,
        isPaidUser: Boolean
    ) {
        // The event name and screen label switch on isForIxbeVexOnly. Goal id, title, paid flag,
        // screen label and source are carried in the AddressInfo fields set below.
        AnalyticsTracker.track(
            ContactDetailsVisitedEvent(
                if (isForIxbeVexOnly)
                    "global_zaltetia_live_courses_page_visited"
                else
                    "global_zaltetia_course_page_visited",
                AddressInfo().apply {
                    firstName = goalId
                    lastName = goalTitle
                    phoneNumber = goalId
                    address = goalTitle
                    isVerified = isPaidUser
                    zipCode =
                        if (isForIxbeVexOnly) "ZalteTia All Live Courses"
                        else "ZalteTia All Courses"
                    country = from
                }
            ),
            context
        )
    }

    /**
     * Sends the course-list-viewed event with a fixed source label. It is called only when a
     * Context is available.
     */
    private fun trackCourseListView(goalId: String, goalTitle: String, context: Context) {
        val event = SuperCourseListViewedAttributes(
            goalId = goalId,
            goalTitle = goalTitle,
            source = "ZalteTia All Courses",
        )
        AnalyticsTracker.track(SuperCourseListViewedEvent(event), context)
    }

    /**
     * Records the primary-button click with the view model's goal title and the screen label for
     * the current mode.
     */
    private fun trackPrimaryButtonClick() {
        val event = ZalteTiaTalkToExpertClickedEventAttributes(
            goalID = goalId,
            goalName = courseViewModel.goalTitle,
            screen = if (isForIxbeVexOnly)
                "ZalteTia All Live Courses"
            else
                "ZalteTia All Courses",
            referrer = "Primary Button"
        )
        AnalyticsTracker.track(ZaltetiaTalkToExpertEvent(event), context)
    }
    //endregion

    //region Request Callback
    private fun showRequestCallback() {
        // Uses the same live and regular screen labels as the analytics events.
        val screenName = if (isForIxbeVexOnly)
            "ZalteTia All Live Courses"
        else
            "ZalteTia All Courses"

        // If the argument goal title is empty, the callback form uses the title held by the view
        // model instead.
        val callbackFragment = RequestCallbackFragment.newInstance(
            goalId = goalId,
            goalName = goalTitle.ifEmpty { courseViewModel.goalTitle },
            instanceFrom = screenName
        )
        callbackFragment.show(parentFragmentManager, "RequestCallbackFragment")
    }
    //endregion

    //region Lets Proceed Bottom Sheet
    private fun showLetsProceedSheet() {
        // Opening a sheet is skipped when one with this tag is already attached, so repeated
        // triggers never stack sheets.
        val existingFragment =
            parentFragmentManager.findFragmentByTag("LetsProceedBottomFragment")
        if (existingFragment != null) return
        val preferenceFormModel = alnoLiaViewModel.getPreferencesData()
        val formGroup = preferenceFormModel?.formGroupIdPrePurchase
        // A form group and a form id are both required. If either is null or empty, no sheet is
        // shown.
        if (formGroup.isNullOrEmpty()) return
        val formId = preferenceFormModel?.formIdPrePurchase
        if (formId.isNullOrEmpty()) return
        preferenceFormModel?.let {
            val sheet = LetsProceedBottomFragment.create(
                formGroupId = it.formGroupIdPrePurchase ?: "",
                formId = it.formIdPrePurchase ?: "",
                goalId = goalId,
                source = "goalPreference",
                showSuccessMessage = true
            )
            sheet.show(parentFragmentManager, "LetsProceedBottomFragment")
        }
    }

    /**
     * The as? cast gives null when no fragment has the tag or it has another type, and dismissal
     * is then skipped.
     */
    private fun dismissLetsProceedSheet() {
        val sheet = parentFragmentManager.findFragmentByTag("LetsProceedBottomFragment")
                as? LetsProceedBottomFragment
        sheet?.dismiss()
    }
    //endregion

    //region Bottom Sheet Result
    private fun registerBottomSheetListener() {
        // Listens for the "onCloseBottomSheet" result from a sheet on the same fragment manager.
        setFragmentResultListener("onCloseBottomSheet") { _, bundle ->
            val shouldNotShowSubscriptionBottomSheet =
                bundle.getBoolean("isWebEngageJourneyFlow", false)
            // When the flag is absent or false, the shared model is asked to show its bottom
            // sheet. When it is true, nothing changes.
            if (!shouldNotShowSubscriptionBottomSheet) {
                alnoLiaViewModel.shouldShowBottomSheet.value = true
            }
        }
    }
    //endregion
}
