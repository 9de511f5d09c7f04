package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.PictureInPictureParams
import android.os.Build
import android.os.Bundle
import android.view.View
import app.videoplayer.PlayPauseEvent
import app.videoplayer.VideoPlayerController
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.lesson.CourseVideoNextActivityClicked
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClickedForDoubt
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoPostSucess
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.events.videoClass.EventGetMissedPollQuestion
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnPlayerTouchEvent
import app.databinding5.CourseVideoBinding
import app.goal.state.AppPrefs
import qw.CourseViewModel
import tz.PaymentSuccessVideoSelectEvent

class CourseVideoFragment : BaseFragment() {

    private lateinit var binding: CourseVideoBinding

    private var playerController: VideoPlayerController? = null
    private var hasSecondaryView = false
    private var controlsHidden = false

    private lateinit var videoModuleProgressViewModel: CourseViewModel

    private var startTime: Long = 0L
    private var isBuffering = false

    var isMasterClass = false

    var courseId: String? = null

    private var isDetached = false

    private var isOfflineVideo = false

    private var isSheetReady = false

    private var autoPlayEnabled = false

    private var courseType: String? = null

    private var selectedIndex = -1

    private var nextActivity: NextActivity? = null

    private var classId: String? = null

    private var isMuted = false

    private var currentIndex: Int = 0

    private var fallbackCourseId: String? = null

    private var isAutoPlay = false

    fun updateViewVisibility() {
        if (controlsHidden) {
            binding.bottomTitle?.visibility = View.GONE
            binding.contentBinding?.root?.visibility = View.GONE
        } else {
            binding.bottomTitle?.visibility = View.VISIBLE
            binding.contentBinding?.root?.visibility = View.VISIBLE
        }

        binding.imageBinding?.root?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.VISIBLE
        if (hasSecondaryView) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
        }
        // The chip is hidden only when online and the current entity has resource URLs; otherwise
        // its visibility is left unchanged.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.currentEntity()?.let { entity ->
                if (entity.resourceUrls != null) {
                    binding.chip?.visibility = View.GONE
                }
            }
        }
    }

    fun enterPipOrPause() {
        if (isLandScape()) {
            rotateToPortrait()
        } else if (!isBuffering && !isMuted) {
            // Picture-in-picture needs API 24; with autoplay enabled or when not allowed, playback
            // resumes instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                isPipAllowed() && !autoPlayEnabled
            ) {
                // The position is saved before entering picture-in-picture so playback can
                // continue from it; a null position keeps the previous startTime.
                if (currentVideoPosition() != null) {
                    startTime = currentVideoPosition()!!
                }
                try {
                    // The flag is set before the mode switch, so it stays true even if entering
                    // picture-in-picture throws.
                    AppPrefs.setInPipMode(true)
                    // The params builder exists only from API 26; API 24 and 25 use the
                    // parameterless call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val params = PictureInPictureParams.Builder()
                        requireActivity().enterPictureInPictureMode(params.build())
                    } else {
                        requireActivity().enterPictureInPictureMode()
                    }
                } catch (e: Exception) {
                    "Error: ${e.message}"
                }
            } else {
                playerController?.onResume()
            }
        }
    }

    fun setLandscapeMode(landscape: Boolean) {
        // isSheetReady simply mirrors the landscape flag passed in.
        isSheetReady = landscape
    }

    fun onEventMainThread(screenShotClicked: ScreenShotClickedForDoubt) {
        captureScreenshot()
    }

    fun onEventMainThread(touchEvent: OnPlayerTouchEvent) {
        KeyboardUtils.hideKeyboard(activity)
    }

    fun onEventMainThread(paymentSuccessVideoSelectEvent: PaymentSuccessVideoSelectEvent) {
        if (paymentSuccessVideoSelectEvent.isSuccess()) {
            // An empty or null courseId falls back to fallbackCourseId; if both are null the
            // course data is not reloaded, but the lesson still is.
            val id = if (this.courseId.isNullOrEmpty()) this.fallbackCourseId else this.courseId
            id?.let { loadCourseData(it) }

            reloadLesson()
            setBottomSheetState(false)
            binding.imageBinding?.sectionView?.visibility = View.GONE
        }
    }

    fun onEventMainThread(eventScreenSizeChange: EventScreenSizeChange) {

        // The screen size change flag is cleared before rotating.
        viewModel.setScreenSizeChangeFlag(false)
        if (eventScreenSizeChange.isFullScreen) {
            rotateToLandscape()
        } else {
            rotateToPortrait()
        }
    }

    fun onEventMainThread(eventPlayPause: PlayPauseEvent) {
        // Events arriving after detach are ignored so progress is not reported for a fragment no
        // longer attached.
        if (!isDetached) {
            // A pause is treated as buffering, which also blocks picture-in-picture until playback
            // starts again.
            if (eventPlayPause.isStart) {
                videoModuleProgressViewModel.onPlaybackStarted(playerController?.getCurrentSeconds())
                isBuffering = false
            } else {
                isBuffering = true
                videoModuleProgressViewModel.onPlaybackPaused(playerController?.getCurrentSeconds())
            }
        }
    }

    fun onEventMainThread(reportVideoClickEventBus: ReportVideoClickEventBus) {
        viewModel.onReportVideoClicked()
    }

    fun onEventMainThread(event: EventGetMissedPollQuestion) {
        courseVideoSharedViewModel.fetchMissedPollQuestion("manual")
        sendPollFunnelEvent("video_player_poll_button_clicked", "manual")
    }

    fun onEventMainThread(courseVideoNextActivityClicked: CourseVideoNextActivityClicked) {

        // The published params are built only when autoplay is on, a next activity type exists and
        // it belongs to the same lesson; otherwise nothing is posted and only the fetch or launch
        // below runs.
        if (! (this.isAutoPlay && !nextActivity?.type.isNullOrEmpty() && nextActivity?.isSameLesson == true)) {
            // nothing to publish without a next activity in the same lesson
        } else {
            // The payload is null when courseId is null, so subscribers receive a null event
            // rather than params without a course.
            tw0.c_2.b().j(
                if (courseId != null)
                    LessonStartNextActivityParams(nextActivity!!.id)
                else
                    null
            )
        }

        // Free Demo courses reuse the already known next activity; every other case asks the view
        // model to fetch it for this class.
        if (courseType == "Free Demo" && this.nextActivity != null) {
            launchNextActivity(this.nextActivity!!)
        } else {
            viewModel.fetchNextActivity(this.classId, this.isMasterClass)
        }
    }

    fun onEventMainThread(reportVideoPostSucess: ReportVideoPostSucess) {
        startFirebaseFreezeTimer()
    }

    fun onEventMainThread(pdfActivityClosedEvent: PdfActivityClosedEvent) {
        // Closing the PDF screen clears isMuted, allowing picture-in-picture and resume again.
        isMuted = false
    }

    // Fields of the lesson to request
    private fun getNextActivityProjection(): String {
        // JSON projection where 1 selects each field to be returned.
        return "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"nextScheduled\":1,\"sectionInfo\":1}"
    }

    private fun handleScreenShot(clicked: ScreenShotClicked) {
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle): CourseVideoFragment = CourseVideoFragment().apply {
            arguments = args
        }

        @JvmStatic
        fun seekTo(timeInMillis: Long) {
            setSavedPosition(timeInMillis)
        }

        @JvmStatic
        fun getPlaybackPosition(): Long {
            return getSavedPosition()
        }
    }
}
