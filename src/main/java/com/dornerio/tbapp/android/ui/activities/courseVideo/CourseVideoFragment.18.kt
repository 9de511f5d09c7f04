package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.nextActivity.NextActivityCentreDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import databinding.CourseVideoBinding
import disposables.DisposableContainer
import retrofit2.HttpException
import app.videoplayer.VideoPlayerController

class CourseVideoFragment : BaseFragment() {
    private var elapsedTime: Long = 0
    private var tooltipBalloon: Balloon? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var isOverlayClosedByUser: Boolean = false
    private var selectedTab: String? = null
    private var ignoredFlag = 0
    private var hasFeedbacks = false
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private lateinit var binding: CourseVideoBinding
    private var startTime: Long = 0
    private var cachedFlag: Boolean? = null
    private var isFromMasterclass: Boolean = false
    private var playerController: VideoPlayerController? = null
    private var isSkillCourse: Boolean = false
    private var isFromLesson: Boolean = false
    private var lastSeekTime: Long = 0
    private var isMuted: Boolean = false
    private var heading: String? = null
    private var isNextDialogShown = false
    private var watchStartTime: Long = 0
    private var isLive: Boolean = false
    private var currentPosition: Long = 0
    private var duration: Long = 0
    private var selectedIndex: Int = -1
    private var videoWidth: Int = 360
    private var videoHeight: Int = 640
    private var isPlaying = true
    private var goalTitle: String? = null
    private var courseGoal: String? = null
    private var subjectId: String? = null
    private val collapsedHeight = 0
    private val expandedHeight = 0
    private val landscapeHeight = 0
    private val portraitHeight = 0
    private var isPipActive: Boolean = false
    private var courseId: String? = null
    private var videoId: String? = null
    private var batchId: String? = null
    private var contentType: String? = null
    private var teacherName: String? = null
    private var moduleId: String? = null
    private var lessonId: String? = null
    private val commandHandler = DisposableContainer()
    private var isDataReady = false

    /**
     * The container is cleared and then disposed, so it should not be reused for new subscriptions
     * after this call. The watch timer is reset with it.
     */
    private fun clearSubscriptions() {
        commandHandler.clear()
        commandHandler.dispose()
        watchStartTime = 0L
    }

    /**
     * The reference is dropped after release so later calls through playerController?. become
     * no-ops.
     */
    private fun releasePlayer() {
        playerController?.release()
        playerController = null
    }

    /* ---------------- PIP ---------------- */
    private fun loadPipConfiguration() {
        // When no PIP configuration is returned, isDataReady and ignoredFlag keep their current
        // values.
        RemoteConfigManager.getInstance()
            .pipConfiguration()
            ?.let {
                isDataReady = it.enable
                ignoredFlag = it.supportMIUIVersionAbove
            }
    }

    private fun setupBottomSheet() {
        // Bottom sheet basic setup
        bottomSheetBehavior = binding.bottomSheetLayout?.bottomSheetContainer?.let {
            BottomSheetBehavior.from(it)
        }
        bottomSheetBehavior?.apply {
            G0(false)
            T0(5)
            S0(true)
        }

        // The initial height uses the default 360 by 640 size until the real video dimensions are
        // known.
        adjustPlayerHeight(videoWidth, videoHeight, 0)

        binding.bottomSheetLayout?.closeButton?.setOnClickListener {
            onOverlayCloseClick(this, it)
        }

        binding.bottomSheetLayout?.dismissButton?.setOnClickListener {
            onSheetDismissed(this, it)
        }

        binding.bottomSheetLayout?.submitButton?.setOnClickListener {
            onSubmitClicked(this, it)
        }
    }

    private fun onFeedbacksLoaded(feedbacks: Feedbacks) {
        // Feedback counts as present whenever data is non-null, even if it holds no entries.
        hasFeedbacks = feedbacks.data != null
    }

    /**
     * Pauses the player and updates the view model, so both agree on the playing state.
     */
    private fun stopPlayback() {
        playerController?.setPlaying(false)
        viewModel.setVideoPlaying(false)
    }

    private fun setBottomPadding(value: Int) {
        binding.contentContainer?.setPadding(
            0,
            0, 0, ToolbarUtils.dpToPx(value)
        )
    }

    private fun handleRequestError(error: RequestResult.Error<*>) {
        val exception = error.throwable
        // Network availability at the moment of handling picks the handler: connected means a
        // server fault, disconnected means a network fault.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(exception)
        } else {
            onNetworkError(exception)
        }
    }

    private fun postServerError(exception: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, exception)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        if (exception is HttpException) {
            // Only HTTP failures carry a code and API path; -1 and an empty string are used when
            // these cannot be read.
            eventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(exception) ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApi(exception) ?: ""
        }
        postErrorEvent(eventAttributes, exception)
    }

    private fun handleNextActivity(nextActivity: NextActivity) {
        if (isFromLesson && !isFromMasterclass) {
            val id = videoId
            if (id != null) {
                val course = courseId
                if (course != null) {
                    // A lesson that is not a masterclass records progress against courseId with
                    // content type "class"; nothing is recorded when either videoId or courseId is
                    // null.
                    lessonViewModel.updateActivityProgress(lessonId, id, course, "complete", "class")
                }
            }
        } else if (isFromLesson && isFromMasterclass) {
            val id = videoId
            if (id != null) {
                // Masterclass progress uses batchId and the stored contentType instead of
                // courseId, and only videoId must be non-null.
                lessonViewModel.updateActivityProgress(lessonId, id, batchId, "complete", contentType)
            }
        }

        // The dialog is shown at most once per fragment instance: isNextDialogShown is set before
        // the show and never reset here, so later end-of-video events fall through to nothing for
        // lessons.
        if (this.isFromLesson && !this.isNextDialogShown && nextActivity.isVideoEnded) {
            if (!nextActivity.type.isNullOrEmpty()) {
                if (!nextActivity.id.isNullOrEmpty()) {
                    if (nextActivity.isSameLesson) {
                        val transaction = childFragmentManager.beginTransaction()
                        // Any dialog already shown under the "dialog" tag is passed to the
                        // transaction before the new one is shown under the same tag.
                        val previousDialog = childFragmentManager.findFragmentByTag("dialog")

                        previousDialog?.let {
                            transaction.s(it)
                        }
                        transaction.h(null)

                        val nextActivityDialogParams = NextActivityDialogParams(
                            courseId ?: "",
                            nextActivity.id,
                            nextActivity.type,
                            "a",
                            nextActivity.name,
                            teacherName,
                            lessonId,
                            nextActivity.isDemoClass,
                            isFromMasterclass,
                            batchId,
                            contentType,
                            isSkillCourse
                        )

                        val nextActivityDialogFragment =
                            NextActivityCentreDialogFragment.newInstance(nextActivityDialogParams)

                        // Set before the show is queued so a second call arriving before the
                        // coroutine runs cannot queue a second dialog.
                        isNextDialogShown = true
                        lifecycleScope.b {
                            nextActivityDialogFragment.show(transaction, "dialog")
                        }
                    }
                }
            }
        } else if (!nextActivity.type.isNullOrEmpty() && !nextActivity.name.isNullOrEmpty() && !nextActivity.id.isNullOrEmpty()) {
            if (this.isFromLesson) {
                if (nextActivity.isSameLesson) {

                    binding.nextActivityOverlay.setVisibility(0)
                    playerController?.setOverlayVisible(true)

                    // cachedFlag is three-state: true shows the card, false shows the banner, and
                    // null leaves both views unchanged while the overlay still becomes visible.
                    if (this.cachedFlag == true) {
                        binding.nextActivityBanner.root.visibility = View.GONE
                        binding.nextActivityCard.root.visibility = View.VISIBLE

                    }
                    if (cachedFlag == false) {
                        // Banner text is the localized "next" string plus the type, for example
                        // "Next: Quiz" when type is "Quiz".
                        val type = getString(R.string.next) + ": " + nextActivity.type
                        binding.nextActivityBanner.nextActivityText?.text = type
                        binding.nextActivityBanner.root.visibility = View.VISIBLE
                        binding.nextActivityCard.root.visibility = View.GONE

                        // Inside a lesson the banner click goes to onNextActivityClicked; outside
                        // a lesson it goes to onNextActivityClickedOutsideLesson.
                        binding.nextActivityBanner.nextActivityText?.setOnClickListener {
                            onNextActivityClicked(this, it)
                        }
                    }

                    binding.nextActivityCard.nextActivityName.text = nextActivity.name
                }
            } else {
                binding.nextActivityOverlay.setVisibility(0)
                playerController?.setOverlayVisible(true)

                // A null cachedFlag skips the whole block, so neither the banner nor the card is
                // switched.
                cachedFlag?.let { isVideoEnded ->
                    if (isVideoEnded) {
                        binding.nextActivityBanner.root.visibility = View.GONE
                        binding.nextActivityCard.root.visibility = View.VISIBLE
                    } else {
                        val textNext = getString(R.string.next) + ": " + nextActivity.type
                        binding.nextActivityBanner.nextActivityText?.text = textNext
                        binding.nextActivityBanner?.root?.visibility = View.VISIBLE
                        binding.nextActivityCard.root.visibility = View.GONE

                        binding.nextActivityBanner.nextActivityText?.setOnClickListener {
                            onNextActivityClickedOutsideLesson(this, it)
                        }
                    }
                }
                binding.nextActivityCard.nextActivityName.text = nextActivity.name

            }
        }
    }

    companion object {
        private fun onOverlayCloseClick(fragment: CourseVideoFragment, view: View?) {
            // Closing the overlay resets isOverlayClosedByUser to false and then hides the bottom
            // sheet.
            fragment.isOverlayClosedByUser = false
            fragment.setBottomSheetState(false)
        }

        private fun onErrorRetryClick(fragment: CourseVideoFragment, view: View?) {
            fragment.handleErrorAction()
        }

        /**
         * Dismiss runs the same error action as retry.
         */
        private fun onErrorDismissClick(fragment: CourseVideoFragment, view: View?) {
            fragment.handleErrorAction()
        }
    }
}
