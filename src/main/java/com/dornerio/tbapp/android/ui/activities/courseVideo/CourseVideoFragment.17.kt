package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.VideoNotesFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.fadeOutIfNotNull
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import databinding.CourseVideoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prinovex.PrinoVexHelper

class CourseVideoFragment : BaseFragment() {

    private var elapsedTime = 0L
    private var endTimeMillis = 0L
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var goalId: String? = null
    private var courseTitle: String? = null
    private var courseId: String? = null
    private var promoCourseType: String? = null
    private var bottomSheetBehavior3: BottomSheetBehavior<ConstraintLayout>? = null
    private var notesFragment: VideoNotesFragment? = null
    private var tbPassSheet: TBPassBottomSheet? = null
    private val notesTabIndex: Int = 0
    private val classRankTabIndex: Int = 0

    private val collapsedHeight = 0
    private val expandedHeight = 0
    private var entityId: String? = null
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private var nextActivitiesDialog: NextActivitiesScheduleDialogFragment? = null
    private var isDownloaded: Boolean = false

    private lateinit var binding: CourseVideoBinding
    private var isLoading: Boolean = false
    private var currentIndex: Int = 0
    private var cachedFlag: Boolean? = null
    private var cachedIndex: Int = 0
    private var defaultPageIndex: Int = 0
    private var playerController: PrinoVexHelper? = null
    private var isBuffering2: Boolean = false
    private var bufferPosition: Long = 0
    private var isGoalSubs: Boolean = false
    private var hasSentGoalEvent: Boolean = false
    private var batchId6: String? = null
    private var ongoingQuestion: OngoingQuestion? = null
    private var selectedIndex = -1
    private var videoWidth = 360
    private var videoHeight = 640
    private var courseId4: String? = null
    private var subjectId: String? = null
    private var batchId5: String? = null
    private var lessonId: String? = null
    private var sessionId: String? = null
    private var isFullScreen2: Boolean = false
    private var hasNotesTab: Boolean = false
    private var selectFragmentShown: Boolean = false

    private var videoId: String? = null
    private var batchId3: String? = null
    private var courseId6: String = ""
    private var subjectName: String? = null
    private var passCourseId: String? = null

    private val disposables = zx0.b()
    private val disposables2 = zx0.b()

    private fun onShareClicked(view: View) {
        shareMasterclass()
        sendVideoShareAnalytics()
    }

    private fun isLongVideo(videoThumbnail: Long): Boolean {
        // Integer division drops the last two digits before comparing, so a value of 7,160,099
        // gives 71,600 and is not long; only 7,160,100 or more returns true.
        return videoThumbnail / 100 > 71600
    }

    private fun getCurrentViewPager(): ViewPager2? {
        // Landscape and portrait inflate different layouts: landscape puts the pager on the root
        // binding, portrait puts it inside the toolbar binding, which may be absent and so yields
        // null.
        return if (isLandScape()) binding.viewPager
        else binding.toolbarBinding?.viewPager
    }

    private fun hideLoadingIndicator() {
        binding.loadingBar.visibility = View.GONE
    }

    private fun sendPollFunnelEvent(status: String, source_landing: String) {
        val prinoVexFunnelAttributes = PrinoVexFunnelAttributes(
            lessonId = entityId ?: "",
            pollStatus = status,
            source = source_landing
        )

        getCourseVideoSharedViewModel().trackPrinoVexFunnel(prinoVexFunnelAttributes)
    }

    private fun showErrorMessage(string: Int) {
        with(binding) {
            bottomContainer.visibility = View.VISIBLE
            textBinding?.root?.visibility = View.VISIBLE
            buttonBinding?.root?.visibility = View.GONE
            footerBinding?.root?.visibility = View.GONE
            buttonContainer?.visibility = View.GONE
            textBinding.messageText?.text = getString(string)
        }
    }

    private fun selectDefaultPage() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        when {
            // notesTabIndex and classRankTabIndex are both 0, so every branch except the last
            // selects the first page; only when neither flag is set does defaultPageIndex apply.
            selectFragmentShown && hasNotesTab -> binding.viewPager?.setCurrentItem(classRankTabIndex, false)
            (selectFragmentShown && !hasNotesTab) || (hasNotesTab && !selectFragmentShown) -> binding.viewPager?.setCurrentItem(notesTabIndex, false)
            else -> binding.viewPager?.setCurrentItem(defaultPageIndex, false)
        }
    }

    private fun disposeNotesSubscriptions() {
        // The container is cleared before it is disposed. After dispose, later additions to this
        // container are not kept, so no new subscription can be attached to it for the rest of the
        // fragment's life.
        disposables2.f()
        disposables2.dispose()
    }

    private fun showVideoContent() {
        binding.bottomContainer.visibility = View.GONE
        hideBannerViews()
        hideOverlayView()
        hideRootView2()
        hideRootView()
        hideReleasedViews()
    }

    private fun setNotesBottomMargin(bottomMargin: Int) {
        val params = binding.emptyContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, bottomMargin)
        binding.emptyContainer.layoutParams = params
    }

    private fun trackAlnoLia() {
        // The goal-started event is posted at most once per fragment, guarded by hasSentGoalEvent,
        // and only when the view model already knows this goal id.
        if (promoCourseType == "goalSubs") {
            isGoalSubs = true
            goalId = courseId

            if (getViewModel().containsGoalId(goalId) && !hasSentGoalEvent) {
                getViewModel().postSelectVideoStarted(
                    if (courseId6.isEmpty()) courseId4 else courseId6,
                    batchId3,
                    goalId,
                    batchId6,
                    subjectId,
                    batchId5,
                    lessonId
                )
                hasSentGoalEvent = true
            }
        } else {
            isGoalSubs = false
        }
    }

    private fun bindOngoingQuestion(question: OngoingQuestion) {
        ongoingQuestion = question

        binding.movableFab?.setOnClickListener {
            playerController?.showQuestion(true, question)
            // The question is cleared once shown, so the ongoing check below fails for it
            // afterwards and the badge is not shown again.
            ongoingQuestion = null
        }

        // Trigger actual visibility logic
        CoroutineScope(Dispatchers.Main).launch {
            val player = playerController?.currentPlayer()
            val youtubeOverlay = withContext(Dispatchers.Main) {
                binding.playbackOverlayView?.visibility == View.VISIBLE
            }

            withContext(Dispatchers.Main) {
                // The badge appears only while the player is actually playing, not buffering, with
                // no overlay covering it and the select fragment shown. Any one of these failing
                // skips it entirely, with no retry.
                if (!isBuffering2 &&
                    player?.isPlaying() == true &&
                    !youtubeOverlay &&
                    ongoingQuestion?.isOngoing == true &&
                    selectFragmentShown
                ) {
                    val button = binding.textBinding?.pollBadge
                    binding.movableFab?.visibility = View.VISIBLE
                    button?.visibility = View.VISIBLE

                    CoroutineScope(Dispatchers.Default).launch {
                        // The badge stays visible for 5000 ms plus a further 5 ms before fading.
                        // The fade runs on the main thread because it touches views.
                        delay(5000)
                        delay(5)
                        withContext(Dispatchers.Main) {
                            fadeOutIfNotNull(button)
                            fadeOutIfNotNull(binding.movableFab)
                        }
                    }
                }
            }
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // The no-network and server-error states are exclusive: each handler shows its own
        // container, hides the other, and hides the progress bar.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        val msg: String =
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showErrorMessage(requireContext(), msg)
        postServerError(throwable)
    }

    private fun onVideoDownloadDialogParamsDataReceived(it: VideoDownloadDialogParams?) {
        // A null parameter object does nothing; no download is started.
        it?.let {
            this.childFragmentManager?.let { it1 ->
                DownloadComponents.getOrCreate(requireContext())
                    .downloadTracker
                    ?.startDownload(
                        it.getModuleId(),
                        it.getDuration(),
                        it.getManifestUrl(),
                        it1,
                        it.getModuleItemViewType(),
                        it.getDownloadList(),
                    )
            }
        }
    }

    private fun disposeVideoSubscriptions() {
        disposables.f()
        disposables.dispose()
    }

    private fun setupBottomSheet() {
        // The bottom sheet exists only in the portrait layout, so landscape keeps
        // bottomSheetBehavior null and every later call on it is a no-op.
        if (isLandScape()) return

        bottomSheetBehavior =
            binding.toolbarBinding?.bottomSheet?.let { BottomSheetBehavior.from(it) }
        // The sheet starts hidden, and hideable is set so that the hidden state can be kept and
        // returned to by the user.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.setHideable(true)

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Moving states reset the card background; any resting state (expanded, collapsed,
                // hidden, half-expanded) forwards the update timer instead.
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) {
                    resetCardBackground()
                } else {
                    forwardUpdateTimer()
                }

                if (isDownloadFlagSet) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // When the download flag is set, the collapse button gets s() whenever the
                        // sheet is hidden or a promo is showing, and l() otherwise.
                        binding.collapseFab?.s()
                    } else {
                        if (isPromoShown()) {
                            binding.collapseFab?.s()
                        } else {
                            binding.collapseFab?.l()
                        }
                    }
                }

                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // The sticky-bottom pitch is swapped in only while the fragment is
                        // attached and that tagged fragment exists in the parent manager; without
                        // the attachment check, parentFragmentManager would throw.
                        if (this@CourseVideoFragment.isAdded && this@CourseVideoFragment.activity != null && this@CourseVideoFragment.parentFragmentManager.findFragmentByTag(
                                "FacultyCouponGoalPitchFragmentStickyBottom"
                            ) != null
                        ) {
                            binding.fragmentContainer?.visibility = View.GONE
                            val shown =
                                binding.imageBinding?.container?.visibility == View.VISIBLE
                            if (!shown) {
                                binding.imageBinding?.container?.visibility = View.VISIBLE
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The sticky-top pitch is shown on expand only if emptyContainer has not
                        // yet been laid out (height 0) and the tagged fragment exists. The image
                        // container is hidden so only one pitch shows.
                        if (binding.emptyContainer?.measuredHeight == 0 && this@CourseVideoFragment.isAdded && this@CourseVideoFragment.activity != null && this@CourseVideoFragment.parentFragmentManager.findFragmentByTag(
                                "FacultyCouponGoalPitchFragmentStickyTop"
                            ) != null
                        ) {
                            val shownAlready =
                                binding.fragmentContainer?.visibility == View.VISIBLE
                            if (!shownAlready) {
                                binding.fragmentContainer?.visibility = View.VISIBLE
                            }
                            binding.imageBinding?.container?.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        });

        // The player height is set from the current video size, 360 by 640 until changed, so the
        // layout is sized before any video metadata arrives.
        adjustPlayerHeight(videoWidth, videoHeight, 0)
    }

    private fun showTBPassSheet() {
        val bundle = TBPassBottomSheetBundle(
            "GalveVan",
            "Video Download Icon",
            false,
            "testPass",
            "StudyLessonDownload",
            passCourseId.orEmpty(),
        )
        val args = Bundle()
        // The sheet reads its configuration from this parcelable under bundleKey; "fromGalveVan"
        // is passed alongside as a separate flag.
        args.putParcelable(TBPassBottomSheet.bundleKey, bundle)
        args.putBoolean("fromGalveVan", true)
        tbPassSheet = TBPassBottomSheet.newInstance(args)
        // The sheet is kept in a field and attached to the parent fragment manager, so it is not
        // tied to this fragment's child manager.
        tbPassSheet?.show(parentFragmentManager, TBPassBottomSheet.TAG)
    }

    private fun onCollapseClicked(button: View?) {
        // This expands bottomSheetBehavior3, not bottomSheetBehavior. Nothing in this class
        // assigns it, so this call is a no-op here.
        this.bottomSheetBehavior3?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.collapseFab.l()
    }

    private fun setupRankTab(tabRank: TabLayout.Tab) {
        // The text label is set only in portrait; the icon is set in both orientations.
        if (!isLandScape())
            tabRank.text =
                getString(R.string.rank)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_union_rank)

        // Set the icon to the tabRank
        tabRank.icon = icon
    }
}
