package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.os.Bundle
import android.view.View
import androidx.media3.ui.PlayerView
import com.jaltetia.liveclasspolling.ui.fragments.LivePollingQuestionsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import databinding.CourseVideoBinding
import downloads.VideoDownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.CourseViewModel
import org.greenrobot.eventbus.EventBus
import app.referral.ShareHelper
import app.videoplayer.VideoInteractionData
import app.videoplayer.VideoPlayerController
import app.videoplayer.VideoSeekListener

class CourseVideoFragment : BaseFragment() {
    private lateinit var binding: CourseVideoBinding

    private var lessonSlug: String? = null
    private var playbackState: Int = 0
    private var batchId2: String? = null
    private var batchId3: String? = null
    private var moduleId: String? = null

    private var analytics: RemoteConfigManager? = null

    private var selectedIndex: Int = -1

    private var livePollingFragment: LivePollingQuestionsFragment? = null
    private var courseSlug: String? = null

    private var startTime = 0L
    private var endTimeMillis = 0L
    var isAutoPlay = false
    private var videoId: String? = null
    private var contentType: String? = null
    private var classId: String? = null
    private var classId2: String? = null
    private var teacherName: String? = null
    private var courseId6: String? = null
    private var courseType: String? = null
    private var isDemo = false
    private var lessonId2: String = ""
    private var nextActivity: NextActivity? = null
    private var currentPosition: Long = 0L
    private var duration: Long = 0L

    private var isSkillCourse = false
    private var autoPlay: Boolean = true
    private var isFromLesson = false
    private var playerView: PlayerView? = null
    var lastSeekTime = 0L
    var ongoingQuestion: OngoingQuestion? = null
    private var isDataReady = false
    private var isCoding = false
    private var savedState: Bundle? = null
    private var courseId2: String? = null
    private var courseId5: String? = null

    var playerController: VideoPlayerController? = null
    private var videoDownloadViewModel: VideoDownloadViewModel? = null

    private var videoWidth: Int = 360
    private var videoHeight: Int = 640
    private var elapsedTime: Long = 0
    private var controlsVisible = false

    private var currentIndex = 0
    private var cachedFlag: Boolean? = null
    private var cachedIndex: Int = 0
    private var isMuted = false

    companion object {
        /**
         * This is shared across all instances. seekTo writes it and getPlaybackPosition reads it,
         * without touching any player.
         */
        private var lastPlaybackPosition = 0L

        @JvmStatic
        fun getPlaybackPosition(): Long {
            return lastPlaybackPosition
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): CourseVideoFragment {
            var fragment = CourseVideoFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        @JvmStatic
        fun seekTo(position: Long) {
            lastPlaybackPosition = position
        }
    }

    private fun shareVideo(classId: String) {
        val shareHelper = ShareHelper(context)
        val message = getString(
            com.dornerio.tbapp.resource_module.R.string.video_class_share_message,
        )
        // Every "{class}" placeholder is replaced, matched case-insensitively.
        val formattedMessage = message.replace("{class}", classId, true)
        val appendMessage = buildString {
            append(formattedMessage)
            append(
                when {
                    contentType == "galveVan" -> {
                        "\n\nhttps://share.example/jiEve5VKGfb?\$deeplink_path=exampleapp://main/galveVan/sections/" +
                            batchId3 + "/lessons/" + lessonId2
                    }
                    contentType == "masterClassSeries" -> {
                        "\n\nhttps://share.example/fVNRkofaiib?\$deeplink_path=exampleapp://main/masterclass/" +
                            batchId3 + "/" + lessonId2 + "/" + classId
                    }
                    else -> {
                        "\n\nhttps://share.example/gURS9rIvlkb?\$deeplink_path=" +
                            if (lessonId2.isEmpty()) {
                                "exampleapp://main/courses/" + batchId3 + "/videos/" + videoId
                            } else {
                                "exampleapp://main/course/" + batchId3 + "/lesson/" + lessonId2
                            }
                    }
                }
            )
        }
        shareHelper.share(appendMessage)
    }

    private fun showNextActivityInfo(data: NextActivityData?) {
        // Next-activity info is shown only for "Free Demo" courses (case-insensitive). The
        // container is hidden when the data is null or its type is null or empty.
        if (courseType.equals("Free Demo", ignoreCase = true)) {
            binding.tabBinding?.tvFreeDemo?.text = "Free Demo"
            if (data != null && !data.type.isNullOrEmpty()) {
                binding.tabBinding?.nextActivityContainer?.visibility = View.VISIBLE
                binding.tabBinding?.tvNextActivity?.text = "Next: ${data.type}"
                bindNextActivity(data)
            } else {
                binding.tabBinding?.nextActivityContainer?.visibility = View.GONE
            }
        }
    }

    private fun reportVideo() {
        EventBus.getDefault().post(ReportVideoClickEventBus())
    }

    private fun openNextScreen(activity: NextActivity?) {
        // The activity must be non-null; a null throws here. Every branch below also requires
        // courseId5 to be non-null.
        val id = activity!!.id
        val isFreeDemo = courseType == "Free Demo"
        // The host activity is finished before the next screen starts in both branches. Content
        // that is already available opens as notes; anything else goes to the module state screen.
        when {
            CourseViewModel.isAvailable(
                activity.curTime,
                activity.availableFrom
            ) -> {
                requireActivity().finish()
                // A launch from outside a lesson opens the general notes screen. Inside a lesson,
                // coding content opens coding notes and everything else opens lesson notes.
                if (!isFromLesson) {
                    IxbeVexNotesActivity.start(
                        requireContext(), id,
                        activity.name,
                        teacherName,
                        true,
                        !isFreeDemo,
                        null,
                        classId,
                        isFreeDemo,
                        courseId5!!, courseType,
                        classId2,
                        isDemo = isDemo
                    )
                } else if (isCoding) {
                    IxbeVexNotesActivity.startCodingNotes(
                        requireContext(), courseId5!!,
                        id,
                        lessonId2,
                        isDemo
                    )
                } else {
                    IxbeVexNotesActivity.startLessonNotes(
                        requireContext(), courseId5!!,
                        id,
                        lessonId2,
                        activity.name,
                        teacherName,
                        activity.isDemoClass,
                        isDemo
                    )
                }
            }

            else -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    activity.type,
                    activity.id,
                    courseId5!!,
                    classId2,
                    courseType,
                    classId,
                    courseId6,
                    isDemo
                )
            }
        }
    }

    private fun showPollingQuestions(courseId: String, isLive: Boolean, isFeatured: Boolean) {
        courseVideoSharedViewModel.setCurrentTitle(getVideoTitle())

        // The polling fragment is added only on a fresh start. After a state restore, the child
        // fragment manager is expected to re-create it under the same tag, so adding it again
        // would duplicate it.
        if (savedState == null) {
            val questionLayout = binding.rootQuestionLayout
            livePollingFragment = LivePollingQuestionsFragment.newInstance(
                courseId,
                batchId3,
                contentType,
                lessonId2,
                isFeatured,
                isLive,
                courseId5, courseId6
            )

            childFragmentManager.beginTransaction()
                .add(
                    R.id.root_questionLayout,
                    livePollingFragment!!,
                    "LivePollingQuestionsFragment"
                )
                .commit()
        }
    }

    private fun setupPlayer(data: VideoPlayerData) {
        // This is stamped on every setup call, not just the first. It is the seek timestamp passed
        // to saveVideoProgress, so it reflects when the player was last set up.
        lastSeekTime = System.currentTimeMillis()

        // The controller is built once and reused. Later calls skip construction and listener
        // setup and only re-apply the stream type, title and overlay state below. Calling this
        // again therefore never adds a second seek listener.
        if (playerController == null) {
            playerController = VideoPlayerController(
                view,
                requireActivity().supportFragmentManager,
                data,
                VideoInteractionData(
                    courseId = courseId5 ?: "",
                    courseSlug = courseId6,
                    type = contentType,
                    content = videoId.orEmpty()
                ),
                requireActivity()
            ).apply {
                initialize()
            }

            playerView = requireView().findViewById(R.id.exoplayer)

            playerController?.addSeekListener(object : VideoSeekListener {
                override fun onSeekProgress(height: Int, width: Int) {
                    super.onSeekProgress(height, width)
                    updateVideoQuality("${height}p")
                }

                override fun onPlay() {
                    super.onPlay()
                    // onPlaybackStarted runs on the IO dispatcher in a new unscoped
                    // CoroutineScope, so it is not cancelled with the fragment.
                    CoroutineScope(Dispatchers.IO).launch {
                        onPlaybackStarted()
                    }
                }

                override fun onPause() {
                    clearVideoState()
                    viewModel.updateDrmVodObject(drmVodObject2)
                }

                override fun onSeekTo(pos: Long) {
                    setBufferPosition(pos)
                    val currentPos = playerController?.currentPosition
                    // A seek to position 0 is ignored entirely. No poll time, reattempt time or
                    // progress is recorded for it.
                    if (pos != 0L) {
                        courseVideoSharedViewModel.setPollStartTime(currentPos)
                        // The reattempt time is set when the entity exists and is not live. When
                        // the entity is missing or live, it is set only if downloadConfig is
                        // non-null.
                        if (viewModel.getEntity() != null && viewModel.getEntity()?.isLiveCurrently == false) {
                            courseVideoSharedViewModel.setReattemptTime(pos)
                        } else {
                            if (downloadConfig != null) {
                                courseVideoSharedViewModel.setReattemptTime(pos)
                            }
                        }
                        // Progress is saved only when the URL, doc title, session tag and current
                        // position are all non-null. The live or recorded seek handling runs only
                        // when the URL, title and tag are present.
                        playerController?.currentUrl?.let { url ->
                            docTitle?.let { title ->
                                sessionTag?.let { tag ->
                                    currentPos?.let {
                                        viewModel.saveVideoProgress(
                                            url,
                                            it,
                                            lastSeekTime,
                                            title, tag, isNotesEnabled, isAutoPlay
                                        )
                                    }
                                    // Seek handling is posted to the UI thread. When the entity is
                                    // live now, only the live handler runs and the live seek time
                                    // is recorded. The early return keeps the recorded handler
                                    // from also running.
                                    requireActivity().runOnUiThread {
                                        if (viewModel.getEntity() != null && viewModel.getEntity()?.isLiveNow == true) {
                                            handleLiveSeek(pos, currentPos)
                                            courseVideoSharedViewModel.setLiveSeekTime(pos)
                                            return@runOnUiThread
                                        }
                                        handleRecordedSeek(pos, currentPos)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onVideoIdChanged(videoId: String?) {
                    super.onVideoIdChanged(videoId)
                    // A video id containing "Source error" (case-insensitive) is treated as a load
                    // failure. It stops the buffering indicator and reports the source error.
                    if (videoId != null && videoId.contains("Source error", true)) {
                        viewModel.setBuffering(false)
                        viewModel.onSourceError()
                    }
                }

                override fun onEnded() {
                    super.onEnded()
                    contentRefreshAdapter()
                    playerController?.resumePlayback()
                }

                override fun onDurationChanged(position: Long?) {
                    courseVideoSharedViewModel.setPollEndTime(position)
                }

                override fun onReady() {
                    super.onReady()
                    // A pending question is shown once, then cleared. Later ready events hide the
                    // question unless a new one has been stored in the meantime.
                    if (ongoingQuestion != null) {
                        playerController?.showQuestion(true, ongoingQuestion)
                        ongoingQuestion = null
                    } else {
                        playerController?.showQuestion(false, null)
                    }
                }

                override fun onStateChanged(state: Int) {
                    super.onStateChanged(state)
                    val badge = binding.badgeText
                    // A state of 0 shows the badge fully opaque. Every other state dims it to 0.7.
                    if (state == 0) {
                        badge?.alpha = 1f
                    } else {
                        badge?.alpha = 0.7f
                    }
                }

                override fun onError(error: String?) {
                    super.onError(error)
                    // Playback errors are handled only for non-trial videos and only when
                    // loadingFlag is false.
                    if (!isTrialVideo && !loadingFlag) {
                        handlePlaybackError()
                    }
                }

                // The state code is stored first, then acted on. 4 (ended) picks the end path, 2
                // (buffering) toggles the buffering and reload flags, and 3 (ready) clears
                // buffering.
                override fun onSpeedChanged(speed: Int) {
                    updatePlaybackState(speed)
                    // Player states: 2 buffering, 3 ready, 4 ended
                    when {
                        speed == 4 -> {
                            // At the end of playback, a video ad shows idle and reports the end. A
                            // live-streaming entity only reports the end. Otherwise a trial video
                            // always proceeds to the next item, and a non-trial video proceeds
                            // only when its entity is a recorded video.
                            when {
                                isVideoAd -> {
                                    showIdle()
                                    viewModel.onVideoEnded()
                                }

                                !isVideoAd && !isTrialVideo && viewModel.getEntity() != null &&
                                        viewModel.getEntity()?.liveStreamingVideo == true -> {
                                    viewModel.onVideoEnded()
                                }
                                else -> {
                                    if (!isTrialVideo) {
                                        if (viewModel.getEntity() != null) {
                                            if (viewModel.getEntity()?.recordedVideo == true) {
                                                proceedWithNext()
                                            }
                                        }
                                    } else {
                                        proceedWithNext()
                                    }

                                }
                            }
                        }
                    }
                    // Any state other than 2, including 3 and 4, clears the reload flag and sets
                    // the static fullscreen state to false.
                    if (speed == 2) {
                        viewModel.setBuffering(true)
                        viewModel.trackBuffering(
                            groupName, sessionTag,
                            isLandScape(),
                            isInstructorLoaded,
                            playbackPosition
                        )
                        setFullscreenStateStatic(true)
                        setNeedsReload = true
                    } else {
                        setNeedsReload = false
                        setFullscreenStateStatic(false)
                    }

                    when (speed) {
                        3 -> {
                            setFullscreenStateStatic(false)
                            viewModel.setBuffering(false)
                            // This flag is only ever set to true here, never cleared. It marks
                            // that the player has reached the ready state at least once.
                            if (!masterclassFlag) {
                                masterclassFlag = true
                            }
                        }
                    }
                }
            })
            updateSecurityProvider(requireActivity())

        }


        // Two branches set the stream type and turn on auto-play. A lesson launch needs the next
        // activity to be in the same lesson. A non-lesson launch has no such check. Both branches
        // need a non-empty next type, online data and a course that is not "Free Demo". Offline
        // playback never auto-plays.
        if (nextActivity != null && isFromLesson && nextActivity!!.isSameLesson && !nextActivity?.type.isNullOrEmpty() && !data.isOffline() && courseType != "Free Demo"
        ) {
            playerController?.setStreamType(nextActivity!!.type)
            isAutoPlay = true
        } else if (nextActivity != null && !nextActivity?.type.isNullOrEmpty() && !data.isOffline() && !isFromLesson && courseType != "Free Demo"
        ) {
            playerController?.setStreamType(nextActivity!!.type)
            isAutoPlay = true
        }

        playerController?.setTitle(this.lessonSlug)

        if (viewModel.shouldHideOverlays()) {
            hideVideoOverlays()
        }
    }
}
