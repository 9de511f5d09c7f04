/*
 * Shows the masterclass daily timeline for one grouping tag or one goal in a Compose screen,
 * reading its setup from fragment arguments and handing drawing to renderMasterclassLandingScreen.
 * A fragment-scoped MasterclassLandingViewModel loads lessons, groupings and banners. An
 * activity-scoped MasterclassLandingSharedViewModel holds the grouping list and the selected tag,
 * so other fragments in the same activity see the same selection. View models are built in
 * onAttach, observers are registered in onCreateView, and loading starts in onViewCreated.
 * Observers turn view-model output into analytics events and toasts, while click callbacks send
 * lessons to YouTube or to other screens through MasterclassModule.sendPair.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEvent3
import app.analytics.events.GkPageViewEvent
import analyticsevents.PurchaseFlowEvent
import app.common.PackageChecker
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.ui.selectionBottomSheet.MasterclassGroupingTagSelectionBottomSheet
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.GroupingTagSelectionBundle
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.analytics.BannerTexts
import app.analytics.PurchaseFlowState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extensions.toLiveData
import app.analytics.events2.MasterClassExploreActivityEvent
import app.analytics.events2.MasterClassGroupTagChangedEvent
import masterclassevents.MasterClassSeriesEventAttributes
import app.analytics.events2.MasterClassVideoStartedEvent
import app.analytics.events2.MasterclassSeriesJoinedEvent
import app.analytics.events2.MasterclassSeriesUnjoinedEvent
import masterclassscreens.renderMasterclassLandingScreen
import masterclasstracking.MasterClassExploreActivityEventAttributes
import masterclasstracking.MasterClassGroupTagChangedEventAttributes
import masterclasstracking.MasterClassSeriesEvent
import app.masterclass.schedule.MasterclassScheduleHelper
import app.masterclass.schedule.MasterclassScheduleHelper.ErrorCode
import app.masterclass.landing2.MasterclassLandingSharedViewModel
import app.masterclass.landing2.MasterclassLandingViewModel
import navigation.DailyTimelineParams
import navigation.LessonEventParams
import masterclass.MasterclassModule
import app.goal.state.AppPrefs
import viewmodel.factory.TypedViewModelFactory
import java.util.Date

class MasterclassLandingFragment : BaseComposeFragment() {

    /**
     * Assigned in initViewModels during onAttach; any access before the fragment is attached
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MasterclassLandingViewModel
    /**
     * Scoped to the host activity and assigned only when activity is non-null in initViewModels.
     */
    private lateinit var masterclassLandingSharedViewModel: MasterclassLandingSharedViewModel
    /**
     * Stays null when there are no arguments; SetupUI treats null as false.
     */
    private var isFromDashboard: Boolean? = null
    /**
     * Keeps the last sheet so showGroupingTagSheet can refuse to stack a second one over it.
     */
    private var groupingTagSheet: MasterclassGroupingTagSelectionBottomSheet? = null
    /**
     * Copy of the "groupList" argument, used only as a fallback source of a tag id in
     * updateSelectedGroupTag.
     */
    private var groupList: ArrayList<MasterclassGroupingTag>? = null
    /**
     * Makes the group-tag click event fire only once per fragment instance, on the first non-empty
     * groupings emission.
     */
    private var hasLoadedGroups: Boolean = false
    /**
     * Lets onResume skip reloading on the first resume, when the initial load is already under
     * way.
     */
    private var isResumedOnce: Boolean = false
    /**
     * The exact value "Search Fragment" makes the tag sheet open once when groupings first arrive.
     */
    private var openedFrom: String = ""
    private var withMySeries: Boolean = false
    /**
     * Raw date argument; onCreateView parses it into selectedDateParsed, which stays null for a
     * null or empty string, and SetupUI then uses the current date.
     */
    private var selectedDate: String? = null
    private var selectedDateParsed: Date? = null
    /**
     * Set once For You mode has been turned on, so later joins do not turn it on again.
     */
    private var isMySeriesForYouShown = false
    private var isSearchFragment: Boolean = false
    /**
     * Empty means grouping-tag mode; a non-empty id switches lesson clicks to the course path and
     * makes onViewCreated skip loading groupings.
     */
    private var goalId: String = ""
    /**
     * Filled from arguments and, when still empty, resolved by updateSelectedGroupTag.
     */
    private var groupTagId: String = ""


    /**
     * Clears the title only when the host is a BaseActivity; any other host is left unchanged.
     */
    private fun setupToolbar() {
        (activity as? BaseActivity)?.setToolBarTitle("", "")
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * registered again when onCreateView runs the next time.
     */
    private fun observeViewModel() {
        viewModel.groupingTagsLiveData.observe(viewLifecycleOwner) { groupings ->
            if (!groupings.isNullOrEmpty()) {
                // Prefers the tag the view model already has selected, then the tag resolved for
                // this fragment.
                val selectedId = viewModel.selectedGroupTagLiveData.value?.id ?: groupTagId
                masterclassLandingSharedViewModel.setGroupings(groupings, selectedId)
                // updateSelectedGroupTag only writes when groupTagId is empty, so the first
                // grouping's id is only a fallback.
                updateSelectedGroupTag(groupings.firstOrNull()?.id)

                // The flag is cleared before showing the sheet, so later emissions do not reopen
                // it; passing false preselects groupTagId rather than the view model's tag.
                if (isSearchFragment) {
                    isSearchFragment = false
                    showGroupingTagSheet(false)
                }

                // Sends the click event only on the first non-empty groupings emission.
                if (!hasLoadedGroups) {
                    hasLoadedGroups = true
                    viewModel.trackGroupTagClick(groupTagId, openedFrom)
                }
            }
        }

        // The guard compares against the last applied super group id, so a repeated emission of
        // the same tag, such as after view recreation, loads nothing. Example: the stored id is
        // "A" and the user picks "B": a session is counted, the selection is tracked, lessons with
        // no date filter and banners load for "B", enrollment runs if "B" has a primary goal, the
        // selection is posted, and "B" is stored last so the next emission of "B" is ignored.
        masterclassLandingSharedViewModel.getSelectedTagState().toLiveData().observe(viewLifecycleOwner) { tag ->
            if (tag.id != masterclassLandingSharedViewModel.getSelectedSuperGroupId()) {
                viewModel.incrementSessionCount(true)
                viewModel.trackGroupTagSelection(tag.id)
                viewModel.loadLessonsByDate(tag.id, goalId, null)
                viewModel.fetchAppBanners(tag.id)
                // Enrollment runs only when the tag carries a non-empty primary goal id; the
                // lambda's goalId hides the field of the same name.
                tag.primaryGoal?._id?.takeIf { it.isNotEmpty() }?.let { goalId ->
                    viewModel.enrollUserInGoal(goalId)
                }
                viewModel.postSelectedGroupTag(tag.id)
                masterclassLandingSharedViewModel.setSuperGroupId(tag.id)
            }
        }

        // Each result is consumed once. Only a successful join while a tag whose title contains
        // the case-sensitive text "For You" is selected, and before For You has been shown,
        // triggers setMySeriesOnForYou.
        viewModel.joinUnjoinResult.toLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { joined ->
                if (joined && !isMySeriesForYouShown && masterclassLandingSharedViewModel.getSelectedTag().value?.title?.contains(
                        "For You"
                    ) == true
                ) {
                    setMySeriesOnForYou()
                }
            }
        }

        // Wraps each known attribute type in its matching analytics event; attributes of any other
        // type are dropped without a report.
        viewModel.attributesEvent.observe(viewLifecycleOwner) { attributes ->
            when (attributes) {
                is MasterclassSeriesJoinedEventAttributes -> trackAnalyticsEvent(
                    MasterclassSeriesJoinedEvent(attributes)
                )

                is MasterclassSeriesUnjoinedEventAttributes -> trackAnalyticsEvent(
                    MasterclassSeriesUnjoinedEvent(attributes)
                )

                is BannerTexts -> trackAnalyticsEvent(
                    GkPageViewEvent(attributes)
                )

                is MasterClassGroupTagChangedEventAttributes -> trackAnalyticsEvent(
                    MasterClassGroupTagChangedEvent(attributes)
                )

                is PurchaseFlowState -> trackAnalyticsEvent(
                    PurchaseFlowEvent(attributes)
                )

                is MasterClassVideoStartedEventAttributes -> trackAnalyticsEvent(
                    MasterClassVideoStartedEvent(attributes)
                )

                is MasterClassSeriesEventAttributes -> trackAnalyticsEvent(
                    MasterClassSeriesEvent(attributes)
                )

                is MasterClassExploreActivityEventAttributes -> trackAnalyticsEvent(
                    MasterClassExploreActivityEvent(attributes)
                )
            }
        }

        // Only API and no-connection errors show a toast; every other code is ignored.
        viewModel.errorType.observe(viewLifecycleOwner) { errorType ->
            when (errorType) {
                ErrorCode.API_ERROR -> ToastUtils.showErrorToast(
                    context,
                    getString(R.string.unexpected_error_occured)
                )

                ErrorCode.NO_CONNECTION -> ToastUtils.showErrorToast(
                    context,
                    getString(R.string.no_internet_connection)
                )

                else -> Unit
            }
        }

        // The message is only checked for being non-empty; the toast always shows the fixed join
        // string resource.
        viewModel.enrollmentMessage.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { message ->
                if (message.isNotEmpty()) {
                    ToastUtils.showToast(
                        context,
                        getString(R.string.masterclass_join_toast_msg)
                    )
                }
            }
        }
    }

    /**
     * Missing class or lesson ids become empty strings, and nothing is sent while the fragment has
     * no activity.
     */
    private fun openLessonExplore(item: MasterclassUILessonItem, isDalteVia: Boolean) {
        val params = LessonExploreActivityParams().apply {
            courseId = item.classId ?: ""
            moduleId = item.lessonId ?: ""
            setDalteVia(isDalteVia)
        }

        activity?.let { act ->
            MasterclassModule.sendPair(act to params)
        }
    }


    /**
     * Opens a lesson in YouTube when it can, and otherwise navigates inside the app with
     * parameters that depend on the lesson's live or past state.
     */
    private fun handleLessonClick(item: MasterclassUILessonItem) {
        val isYoutubeHandled: Boolean
        // The card click is tracked before any branching, so it is recorded even when nothing
        // opens.
        viewModel.trackCategoryClick("cardClicked", groupTagId)
        // True for lessons live by schedule or by video module, or already past and with a video
        // id. A null startTime is passed as an empty string, and a null result from isPast counts
        // as false. Example: a past lesson with videoID "v1" that is not live gives true.
        val shouldHandleAsYouTube =
            (item.isLiveAsPerLessonSchedule() || item.isVideoModuleLive) ||
                    (MasterclassScheduleHelper.isPast(item.startTime ?: "") == true && !item.videoID.isNullOrEmpty())

        // YouTube is tried only when the lesson is also marked as a YouTube video and has a link.
        if (shouldHandleAsYouTube && item.isYoutubeVideo && !item.ytVideoLink.isNullOrEmpty()) {
            // Any exception, for example when no activity can handle the intent, makes
            // isYoutubeHandled false, so the in-app path below runs instead; the lesson start has
            // already been tracked by then.
            isYoutubeHandled = try {
                viewModel.trackLessonStarted(item)
                val youtubeUrl = NetworkUtils.getYoutubeUrl(item.ytVideoLink)
                // False when the fragment is detached, in which case the intent is not tied to the
                // YouTube app.
                val isYouTubeAppInstalled =
                    activity?.let { PackageChecker.isPackageEnabled(it, "com.google.android.youtube") } ?: false

                Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl)).apply {
                    // Opens the video in a new task rather than on top of this activity's stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    // Pins the intent to the YouTube app only when it is enabled; otherwise any
                    // handler of the URL, such as a browser, may open it.
                    if (isYouTubeAppInstalled) {
                        `package` = "com.google.android.youtube"
                    }
                    startActivity(this)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            isYoutubeHandled = false
        }


        // The parameter type follows shouldHandleAsYouTube, not whether YouTube actually opened,
        // so a live lesson that failed to launch still navigates with DailyTimelineParams.
        // isForyou is true whenever a goal id is set.
        val dashboardParams = if (shouldHandleAsYouTube) {
            DailyTimelineParams(
                id = item.lessonId ?: "",
                seriesId = item.mcSeriesId ?: "",
                seriesName = item.mcSeriesName ?: "",
                pitchCID = item.pitchCID,
                videoId = item.videoID ?: "",
                isSeriesNotEnrolled = item.isSeriesEnrolledByUser == false,
                isForyou = goalId.isNotEmpty(),
                goalID = goalId,
                groupTagId = viewModel.selectedGroupTagLiveData.value?.id,
                groupTagName = viewModel.selectedGroupTagLiveData.value?.title,
                source = "Daily Timeline"
            )
        } else {
            LessonEventParams(
                id = item.lessonId ?: "",
                videoId = item.videoID ?: "",
                seriesId = item.mcSeriesId ?: "",
                seriesName = item.mcSeriesName ?: "",
                pitchCID = item.pitchCID,
                goalID = goalId,
                isForyou = goalId.isNotEmpty(),
                groupTagId = viewModel.selectedGroupTagLiveData.value?.id,
                groupTagName = viewModel.selectedGroupTagLiveData.value?.title,
                isSeriesEnrolledByUser = item.isSeriesEnrolledByUser
            )
        }

        // In-app navigation happens only when YouTube was not launched, and only while a context
        // exists.
        if (!isYoutubeHandled) {
            context?.let { ctx ->
                MasterclassModule.sendPair(ctx to dashboardParams)
            }
        }
    }

    /**
     * Enrolled users (true) get a SelvoLiaBundle for the class. A false or unknown enrollment
     * sends DalteViaActivityParams with the goal and class ids, where a missing class id becomes
     * an empty string.
     */
    private fun openDalteVia(item: MasterclassUILessonItem, goalId: String) {
        if (item.isSeriesEnrolledByUser == true) {
            val courseBundle = SelvoLiaBundle(item.classId, "")
            activity?.let { act ->
                MasterclassModule.sendPair(act to courseBundle)
            }
        } else {
            val params = DalteViaActivityParams(
                goalId = goalId,
                seriesId = item.classId ?: ""
            )
            activity?.let { act ->
                MasterclassModule.sendPair(act to params)
            }
        }
    }

    /**
     * The default true, used by the cancel callback, preselects the view model's current tag;
     * false, used by the search flow, preselects groupTagId.
     */
    private fun showGroupingTagSheet(isMySeries: Boolean = true) {
        // Both checks stop a second sheet from opening while one is already attached or visible.
        if (groupingTagSheet?.isAdded == true) return
        if (groupingTagSheet?.isVisible == true) return

        groupingTagSheet = null
        // Copies the shared groupings into a new list; it is null when the shared view model has
        // none.
        val updatedList = masterclassLandingSharedViewModel.getGroupings()?.toMutableList()
        val selectedId =
            if (isMySeries) viewModel.selectedGroupTagLiveData.value?.id ?: "" else groupTagId

        groupingTagSheet =
            MasterclassGroupingTagSelectionBottomSheet.newInstance(
                GroupingTagSelectionBundle(
                    updatedList,
                    selectedId
                )
            )
        // Uses the child fragment manager, so the sheet belongs to this fragment rather than the
        // activity.
        groupingTagSheet?.show(childFragmentManager, "MasterclassGroupingTagSelectionBottomSheet")
    }

    // Falls back to the screen name, then to the first known grouping tag.
    private fun updateSelectedGroupTag(newTagId: String? = null) {
        // Runs only while groupTagId is empty, so a resolved id is never overwritten. The id
        // passed in wins over the fallbacks. Example: with a null argument, an empty screen name,
        // an empty groupList and shared groupings [X, Y], the result is X's id; with nothing
        // available it becomes "".
        if (groupTagId.isEmpty()) {
            groupTagId = newTagId?.takeIf { it.isNotEmpty() }
                ?: viewModel.screenName.takeIf { it.isNotEmpty() }
                        ?: ((groupList?.takeIf { it.isNotEmpty() } ?: masterclassLandingSharedViewModel.getGroupings())?.firstOrNull()?.id
                    ?: "")
        }
    }

    private fun setMySeriesOnForYou() {
        // Runs in lifecycleScope, so the wait and the follow-up calls are cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch {
            val fbMySeriesForYouSessionCount = RemoteConfigManager.getInstance().getMySeriesForYouSessionCount()
            val fbForYouMinEnrolledSeriesCount = RemoteConfigManager.getInstance().dlcForYouMinimumEnrolledSeriesCount()
            val lastTimeStoredCount = AppPrefs.getDlcForYouSessionCount()
            // A missing enrolled count counts as zero.
            val enrolledSeriesCount = (viewModel.enrolledCount.value ?: 0)

            // Example: with a minimum of 3 and 2 enrolled series nothing happens, and
            // isMySeriesForYouShown stays false, so a later join retries.
            if (enrolledSeriesCount >= fbForYouMinEnrolledSeriesCount) {
                // The one-second wait and the saving of the stored count both apply only while the
                // stored count is at or below the remote session count. Example: with a remote
                // count of 5 and a stored count of 2 it waits, enables For You, refreshes and
                // saves 2; with a stored count of 6 it enables and refreshes at once without
                // saving.
                if (lastTimeStoredCount <= fbMySeriesForYouSessionCount) {
                    delay(1000)
                }

                viewModel.setForYouEnabled(true)
                viewModel.refreshLessons()
                isMySeriesForYouShown = true

                if (lastTimeStoredCount <= fbMySeriesForYouSessionCount) {
                    viewModel.saveSessionCount(lastTimeStoredCount)
                }
            }
        }
    }


    private fun updateSearchFlag() {
        // Exact, case-sensitive match on the openedFrom argument.
        isSearchFragment = openedFrom == "Search Fragment"
    }

    private fun trackAnalyticsEvent(event: AnalyticsEvent3) {
        // Events are dropped while the fragment has no context.
        context?.let { ctx ->
            AnalyticsTracker.trackEvent(event, ctx)
        }
    }

    private fun initViewModels() {
        // ViewModelProvider returns the existing instance for the same owner, so fragment state
        // survives configuration changes and the activity-scoped one is shared with sibling
        // fragments.
        viewModel = ViewModelProvider(
            this, TypedViewModelFactory(
                MasterclassLandingViewModel::class, MasterclassLandingViewModelInitializer
            )
        ).get(MasterclassLandingViewModel::class.java)

        activity?.let { act ->
            masterclassLandingSharedViewModel = ViewModelProvider(
                act, TypedViewModelFactory(
                    MasterclassLandingSharedViewModel::class, MasterclassSharedViewModelInitializer
                )
            ).get(MasterclassLandingSharedViewModel::class.java)
        }
    }

    private fun loadGroupListFromArguments() {
        // Seeds the shared groupings from arguments only when the shared list is empty, so a list
        // already held by the activity takes precedence.
        arguments?.getParcelableArrayList<MasterclassGroupingTag>("groupList")
            ?.takeIf { it.isNotEmpty() }
            ?.also { list ->
                if (masterclassLandingSharedViewModel.getGroupings().isNullOrEmpty()) {
                    masterclassLandingSharedViewModel.setGroupings(list, groupTagId)
                }
            }
    }

    @Composable
    override fun SetupUI() {
        // A null dashboard flag is passed as false and a missing date as the current date.
        // Callbacks route back, cancel, deeplink, lesson click, join and tag selection to this
        // fragment or the shared view model.
        renderMasterclassLandingScreen(
            viewModel = viewModel,
            sharedViewModel = masterclassLandingSharedViewModel,
            isFromDashboard = isFromDashboard == true,
            groupTagId = groupTagId,
            goalId = goalId,
            withMySeries = withMySeries,
            selectedDate = selectedDateParsed ?: Date(),
            onBack = {
                activity?.onBackPressed()
            },
            onCancel = {
                showGroupingTagSheet()
            },
            onDeeplink = { deeplinkParams ->
                context?.let {
                    MasterclassModule.sendPair(
                        it to deeplinkParams
                    )
                }
            },
            onLessonClick = { lessonItem ->
                when {
                    // With a goal set, course classes open the lesson explore screen with the
                    // DalteVia flag on; all other lessons go through handleLessonClick.
                    goalId.isNotBlank() && lessonItem.isCourseClass -> {
                        openLessonExplore(lessonItem, true)
                    }

                    else -> {
                        handleLessonClick(lessonItem)
                    }
                }
            },
            onLessonJoin = { lessonItem ->
                when {
                    // Only course classes with a class id react to join; other lessons do nothing
                    // here.
                    lessonItem.isCourseClass && !lessonItem.classId.isNullOrBlank() -> {
                        openDalteVia(lessonItem, goalId)
                    }
                }
            },
            onGroupTag = { selectedGroupingTag ->
                masterclassLandingSharedViewModel.selectGroupingTag(selectedGroupingTag)
            }
        )
    }

    /**
     * Reads every argument with empty or false defaults; selectedDate alone can stay null. When
     * groupTagId is empty, the fallback reads viewModel.screenName, so viewModel must already be
     * assigned.
     */
    override fun onInitialize() {
        goalId = arguments?.getString("goalID", "") ?: ""
        groupTagId = arguments?.getString("groupTagID", "") ?: ""
        withMySeries = arguments?.getBoolean("withMySeries", false) ?: false
        selectedDate = arguments?.getString("selectedDate", "")
        openedFrom = arguments?.getString("openedFrom", "") ?: ""
        isFromDashboard = arguments?.getBoolean("isFromDashboard", false)
        groupList = arguments?.getParcelableArrayList("groupList")
        updateSelectedGroupTag()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Creating the view models here ensures they exist before onCreateView registers
        // observers.
        initViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Only a non-empty date string is parsed.
        selectedDateParsed = if (!selectedDate.isNullOrEmpty()) {
            MasterclassScheduleHelper.parseDayMonth(selectedDate ?: "")
        } else {
            null
        }
        setupToolbar()
        loadGroupListFromArguments()
        // Observers are registered before the base class builds the view and before onViewCreated
        // starts loading.
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first reloads lessons for the selected tag, or for the screen
        // name when no tag id is set, so changes made on other screens show up.
        if (isResumedOnce) {
            viewModel.loadLessonsByDate(
                viewModel.selectedGroupTagLiveData.value?.id?.takeIf { it.isNotEmpty() }
                    ?: viewModel.screenName, goalId
            )
        }
        isResumedOnce = true
        // A page visit is posted on every resume, including the first.
        viewModel.postPageVisit("Daily Timeline Page", "", groupTagId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only grouping-tag mode loads groupings; with a goal id set, none of this runs, so the
        // search flag stays false and the sheet never opens from search.
        if (goalId.isEmpty()) {
            masterclassLandingSharedViewModel.getGroupings()?.let {
                viewModel.setGroupings(it, groupTagId)
            }
            viewModel.loadGroupings(groupTagId)
            val selectedTag = masterclassLandingSharedViewModel.getGroupings()?.firstOrNull { it.id == groupTagId }
            // Enrollment targets the primary goal of the shared grouping whose id matches
            // groupTagId, if the list has one.
            selectedTag?.let { viewModel.enrollUserInGoal(it.primaryGoal?._id) }
            viewModel.postSelectedGroupTag(groupTagId, false)
            updateSearchFlag()
        }
    }

    companion object {
        /**
         * The caller's bundle becomes the arguments and has the dashboard flag written into it.
         */
        fun newInstance(bundle: Bundle, isFromDashboard: Boolean = false) =
            MasterclassLandingFragment().apply {
                arguments = bundle
                arguments?.putBoolean("isFromDashboard", isFromDashboard)
            }
    }
}
