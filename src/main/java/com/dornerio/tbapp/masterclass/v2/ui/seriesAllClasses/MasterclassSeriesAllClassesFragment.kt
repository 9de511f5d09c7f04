/*
 * Shows all classes of one masterclass series in a Compose screen and turns the user's actions
 * there into video launches, in-app navigation, sharing and analytics. Arguments are copied into
 * fields in onInitialize, the view model is built in onAttach, LiveData observers are attached in
 * onCreateView and the landing event is sent in onViewCreated, so the view model exists before any
 * observer or SetupUI touches it. The view model reports back through LiveData: series details
 * supply the thumbnail used for sharing, event attributes become analytics events, and error codes
 * and toast events become toasts.
 */
package com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses

import app.analytics.BannerTexts
import app.analytics.events.AnalyticsEvent3
import app.analytics.events.GkPageViewEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeFragment
import masterclasstracking.MasterClassExploreActivityEventAttributes
import masterclass.MasterclassModule
import navigation.DailyTimelineParams
import navigation.LessonEventParams
import app.analytics.events2.MasterClassExploreActivityEvent
import app.analytics.events2.MasterClassVideoStartedEvent
import app.analytics.events2.MasterclassSeriesJoinedEvent
import app.analytics.events2.MasterclassSeriesUnjoinedEvent
import app.masterclass.schedule.MasterclassScheduleHelper
import seriesscreen.MasterclassSeriesAllClassesScreen
import app.masterclass.landing2.MasterclassSeriesAllClassesViewModel
import app.referral.ShareHelper
import viewmodel.factory.TypedViewModelFactory

class MasterclassSeriesAllClassesFragment : BaseComposeFragment() {
    companion object {
        fun newInstance(bundle: Bundle) = MasterclassSeriesAllClassesFragment().apply {
            arguments = bundle
        }
    }

    /**
     * These fields are filled from the argument bundle in onInitialize; a missing key leaves them
     * empty or false rather than null.
     */
    private var mcSeriesId: String = ""
    private var mcSeriesTitle: String = ""

    private var groupTagId: String = ""
    private var groupTagName: String = ""

    /**
     * onInitialize turns a missing goal id or title into an empty string, so these stay null only
     * when the fragment has no arguments at all.
     */
    private var goalId: String? = null
    private var goalTitle: String? = null

    private var isSuper: Boolean = false
    private var isSkillCourse: Boolean = false
    /**
     * Set by the series-details observer; shareSeries does nothing until this holds a non-empty
     * value.
     */
    private var thumbImage: String? = null
    /**
     * Created on the first share and reused afterwards, so it keeps the thumbnail it was first
     * built with.
     */
    private var shareHelper: ShareHelper? = null
    /**
     * Assigned in onAttach; because it is lateinit, reading it earlier throws.
     */
    private lateinit var viewModel: MasterclassSeriesAllClassesViewModel

    private fun initViewModelObservers() {
        // Each series-details update replaces the thumbnail with the encoded URL, or with null
        // when the model has no thumb.
        viewModel.getSeriesDetails().observe(viewLifecycleOwner) { details ->
            details?.let { model ->
                thumbImage = model.thumb?.let { image ->
                    NetworkUtils.encodeUrl(image)
                }
            }
        }

        // Each non-null triple is passed on, and showWeldeZoPopUp decides whether it starts the
        // opt-in flow.
        viewModel.getWhatsappTriple().observe(viewLifecycleOwner) { whatsappTriple ->
            whatsappTriple?.let { triple ->
                showWeldeZoPopUp(triple)
            }
        }

        viewModel.getEventResult().observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(result: Any) {
                // Attributes are wrapped in the matching analytics event by their runtime type,
                // and any other type is ignored.
                when (result) {
                    is MasterclassSeriesJoinedEventAttributes -> {
                        sendAnalytics(MasterclassSeriesJoinedEvent(result))
                    }
                    is MasterclassSeriesUnjoinedEventAttributes -> {
                        sendAnalytics(MasterclassSeriesUnjoinedEvent(result))
                    }
                    is BannerTexts -> {
                        sendAnalytics(GkPageViewEvent(result))
                    }
                    is MasterClassExploreActivityEventAttributes -> {
                        sendAnalytics(MasterClassExploreActivityEvent(result))
                    }
                    is MasterClassVideoStartedEventAttributes -> {
                        sendAnalytics(MasterClassVideoStartedEvent(result))
                    }
                }
            }
        })

        // Only API and connection failures show a toast; other codes, including null, do nothing.
        viewModel.getErrorType().observe(viewLifecycleOwner) { errorCode ->
            when (errorCode) {
                MasterclassScheduleHelper.ErrorCode.API_ERROR -> {
                    ToastUtils.showToast(context, getString(R.string.unexpected_error_occured))
                }
                MasterclassScheduleHelper.ErrorCode.NO_CONNECTION -> {
                    ToastUtils.showToast(context, getString(R.string.no_internet_connection))
                }
                else -> { /* Do Nothing */ }
            }
        }

        viewModel.getToastMessage().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it.isNotEmpty()) {
                    ToastUtils.showToast(context, getString(R.string.masterclass_join_toast_msg))
                }
            }
        }
    }

    override fun onInitialize() {
        arguments?.run {
            // These exact keys, with casing such as mcSeriesID, groupTagID and goalID, must be
            // used by whoever builds the bundle, or the field stays empty.
            mcSeriesId = getString("mcSeriesID", "") ?: ""
            mcSeriesTitle = getString("mcSeriesTitle", "") ?: ""
            groupTagId = getString("groupTagID", "") ?: ""
            groupTagName = getString("groupTagName", "") ?: ""
            isSuper = getBoolean("isSuper", false)
            goalId = getString("goalID", "") ?: ""
            goalTitle = getString("goalTitle", "") ?: ""
            isSkillCourse = getBoolean("isSkillCourse", false)
        }
    }

    private fun initViewModel() {
        // Scoping to this fragment lets the view model survive configuration changes, and the
        // factory builds it through ViewModelInitializer.
        viewModel = ViewModelProvider(
            this@MasterclassSeriesAllClassesFragment,
            TypedViewModelFactory(MasterclassSeriesAllClassesViewModel::class, ViewModelInitializer)
        ).get(MasterclassSeriesAllClassesViewModel::class.java)
    }

    private fun shareSeries() {
        // Sharing needs both a series id and a loaded thumbnail, so a click that comes before the
        // details arrive is dropped.
        when {
            mcSeriesId.isNotEmpty() -> {
                if (!thumbImage.isNullOrEmpty()) {
                    if (shareHelper == null)
                        shareHelper = ShareHelper(requireContext(), thumbImage, true)
                    // The series id is placed in the deeplink path so that the shared link leads
                    // back to this series.
                    shareHelper?.shareText(
                            "${getString(R.string.masterclass_share)}\n\nhttps://link.app.example/LINK_ID?\$deeplink_path=sampleapp://app/masterseries/$mcSeriesId"
                    )

                }
            }
        }
    }

    private fun sendAnalytics(masterclassSeriesEvent: AnalyticsEvent3) {
        // The event is dropped when the fragment is detached and has no context.
        context?.let { AnalyticsTracker.track(masterclassSeriesEvent, it) }
    }

    private fun showWeldeZoPopUp(whatsappTriple: WhatsappTextTriple) {
        // Nothing happens unless the triple asks for a pop-up or for the text to be sent directly.
        if (whatsappTriple.shouldShowPopUp || whatsappTriple.directlySendText) {
            val bundle = OptInConfirmationFragmentBundle(
                screenName = "MasterclassSeriesAllClassesFragment",
                origin = "master_class_v2",
                assetName = whatsappTriple.assetName,
                shouldDirectlySendText = whatsappTriple.directlySendText
            )

            context?.let { MasterclassModule.sendPair(Pair(it, bundle)) }
            // The triple is cleared even when there was no context to send it through, so the same
            // triple is not handled twice.
            viewModel.setWhatsappTriple(null)
        }
    }

    @Composable
    override fun SetupUI() {
        // In the item callback, an item counts as live when its lesson schedule or video module
        // says so, or when its start time is past and it has a video id. For example, a past class
        // with a videoID but no live flags is still live. A live item with a non-empty encoded
        // YouTube link is first tried as an external video.
        MasterclassSeriesAllClassesScreen(
            seriesID = mcSeriesId,
            categoryId = groupTagId,
            categoryName = groupTagName,
            viewModel = viewModel,
            onBackPressed = { activity?.onBackPressed() },
            onShareClicked = { shareSeries() },
            onItemClicked = { item ->
                viewModel.sendCategoryEvent("cardClicked", groupTagId, groupTagName)
                val isLive = item.isLiveAsPerLessonSchedule() == true
                        || item.isVideoModuleLive == true
                        || (MasterclassScheduleHelper.isPast(item.startTime ?: "") == true && !item.videoID.isNullOrEmpty())
                val videoLink = item.ytVideoLink?.let { NetworkUtils.encodeUrl(it) }
                var shouldProceed: Boolean? = false
                if (isLive && !videoLink.isNullOrEmpty() && context != null) {
                    // The video-started event is sent before the external open is tried, so it is
                    // recorded even if that open fails.
                    viewModel.sendVideoStartedEvent(item, groupTagId, groupTagName)
                    // shouldProceed keeps its false default unless this call runs, and only a true
                    // result skips the in-app navigation below.
                    shouldProceed = MasterclassScheduleHelper.openYoutubeLink(mContext = requireContext(), videoLink = videoLink)
                }
                if (shouldProceed != true) {
                    // This is true only when a non-empty goal id came from the arguments, and it
                    // is sent as isForyou.
                    val showViewAll = goalId.isNullOrEmpty().not()
                    // Live items go to the daily timeline and other items go to the lesson screen;
                    // in both cases null item ids default to empty strings.
                    if (isLive) {
                        context?.let {
                            // isSeriesNotEnrolled inverts the item's enrolment flag and falls back
                            // to false when the flag is null, so an unknown state counts as
                            // enrolled.
                            MasterclassModule.sendPair(
                                Pair(
                                    it,
                                    DailyTimelineParams(
                                        id = item.lessonId ?: "",
                                        seriesId = item.mcSeriesId ?: "",
                                        seriesName = item.mcSeriesName ?: "",
                                        pitchCID = item.pitchCID,
                                        videoId = item.videoID ?: "",
                                        isSeriesNotEnrolled = item.isSeriesEnrolledByUser?.not() ?: false,
                                        isForyou = showViewAll,
                                        goalID = goalId,
                                        groupTagId = groupTagId,
                                        groupTagName = groupTagName,
                                        source = "Series Page"
                                    )
                                )
                            )
                        }
                    } else {
                        context?.let {
                            // Unlike the timeline branch, this passes the enrolment flag through
                            // unchanged, including null.
                            MasterclassModule.sendPair(
                                Pair(
                                    it,
                                    LessonEventParams(
                                        id = item.lessonId ?: "",
                                        videoId = item.videoID ?: "",
                                        seriesId = item.mcSeriesId ?: "",
                                        seriesName = item.mcSeriesName ?: "",
                                        pitchCID = item.pitchCID,
                                        goalID = goalId,
                                        isForyou = showViewAll,
                                        groupTagId = groupTagId,
                                        groupTagName = groupTagName,
                                        isSeriesEnrolledByUser = item.isSeriesEnrolledByUser
                                    )
                                )
                            )
                        }
                    }
                }
            },
            onNavigateToGoalClicked = {
                context?.let {
                    // For a super series the landing screen opens on the goal with an empty group
                    // tag; otherwise it opens on the group tag with an empty goal.
                    val bundle = MasterclassLandingBundle(
                        selectedGroupTagId = if (isSuper) "" else groupTagId,
                        goalId = if (isSuper) goalId.orEmpty() else "",
                        openedFrom = "Series Page"
                    )
                    MasterclassLandingActivity.launch(it, bundle)
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Building the view model here, before onCreateView, ensures the lateinit field is set
        // before the observers and SetupUI use it.
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again when it is recreated.
        initViewModelObservers()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back from the back stack sends the landing
        // event again.
        viewModel.sendLandingEvent(groupTagId, groupTagName)
    }
}
