package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.resource_module.R
import app.course.unpurchased.CourseViewModel
import databinding.CourseVideoBinding
import app.extensions.loadUrlWithDefaults
import app.masterclass.MasterclassAdapter
import app.videoplayer.VideoPlayerController
import java.util.concurrent.TimeUnit

class CourseVideoFragment : BaseFragment() {

    private var videoLiveTime = 0L
    private var showCurrentUsersCount = false
    private var balloon: Balloon? = null
    private var videoShowNextActivityOverlayTime = 0L
    private var showPhoneStateReadPermission = false
    private var isFullScreen = false
    private var isInPipMode = false
    private var videoDuration = 0L
    private var nextActivity: NextActivity? = null
    private var isAutoPlay = false
    private var entityId: String? = null
    private var isDrmVod = false
    private var drmVodObject: DrmVodObject? = null
    private var isPremiumClass = false
    private var isYoutubeVideo = false
    private var isEnrolledInPaidCourse = false
    private lateinit var binding: CourseVideoBinding
    private var currentPage = 0
    private var actionItems: List<Any>? = null
    private var isBuffering = false
    private var actionsAdapter: MasterclassAdapter? = null
    private var isMasterClass = false
    private var playerController: VideoPlayerController? = null
    private var isGalveVan = false
    private var isPlayingLesson = false
    private var isPipActive = false
    private var isDemoOverlay = false
    private var isEntityLoaded = false
    private var videoGoLiveTime = 0L
    private var videoGoLiveTimeForPollReminder = 0L
    private lateinit var courseViewModel: CourseViewModel
    private var selectedIndex: Int = -1
    private var livePollingInterval = 0L
    private var entityName: String? = null
    private var targetSuperGroupId: String? = null
    private var targetSuperGroupTitle: String? = null
    private val notesTabIndex = 0
    private var courseId: String? = null
    private var videoId: String? = null
    private var classId: String? = null
    private var contentType: String? = null
    private var lessonId: String? = null
    private var screenName: String? = null
    private var courseType: String? = null
    private var fabVisible = false
    private var autoPlayEnabled = false

    /**
     * Null dates never count as expired; a negative time left means the moment has passed.
     */
    private fun isAvailableExpired(availableData: String?): Boolean =
        availableData != null && AppUtils.getTimeLeftFromCurrentTimeInMillis(availableData) < 0L

    private fun loadLiveConfig() {
        videoGoLiveTime = RemoteConfigManager.getInstance().videoGoLiveTime
        videoLiveTime = RemoteConfigManager.getInstance().videoLiveTime
        showCurrentUsersCount = RemoteConfigManager.getInstance().showCurrentUsersCount
        videoShowNextActivityOverlayTime = RemoteConfigManager.getInstance().videoShowNextActivityOverlayTime
        videoGoLiveTimeForPollReminder = RemoteConfigManager.getInstance().videoGoLiveTimeForPollReminder
        livePollingInterval = RemoteConfigManager.getInstance().livePollingInterval
        showPhoneStateReadPermission = RemoteConfigManager.getInstance().showPhoneStateReadPermission
    }

    private fun resetScreen() {
        hideBottomViews()
        stopRefreshing()
        hideLoading()
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window and hides its content in
     * the recent apps list.
     */
    private fun setSecureWindow() {
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun showEntityDetails(entity: Entity) {
        isEntityLoaded = true
        binding.bottomContainer.visibility = View.VISIBLE
        binding.headerBinding?.root?.visibility = View.GONE
        // The demo overlay hides the play button and shows the footer with empty overlay text
        // instead of the thumbnail and title.
        if (isDemoOverlay) {
            binding.buttonBinding.root.visibility = View.GONE
            binding.footerBinding?.root?.visibility = View.VISIBLE
            setOverlayText("")
        } else {
            binding.buttonBinding.root.visibility = View.VISIBLE
            entity.thumbnail?.let { thumbnail ->
                binding.videoThumbIv.loadUrlWithDefaults(thumbnail)
            }
            binding.videoThumbIv.visibility = View.VISIBLE
            // Live-class detection ignores case but needs the whole type string to match.
            if ("Live Class".equals(entity.type, ignoreCase = true)) {
                binding.buttonBinding.liveBadge?.visibility = View.VISIBLE
            } else {
                binding.buttonBinding.liveBadge?.visibility = View.GONE
            }
            binding.textBinding.titleText.text = getString(R.string.class_starts_in_title)
        }
    }

    private fun isDeadlinePassed(deadlineData: String?): Boolean =
        deadlineData != null && AppUtils.getTimeLeftFromCurrentTimeInMillis(deadlineData) < 0L

    private fun setOverlayText(text: String) {
        val footer = binding.footerBinding
        if (footer != null) {
            footer.overlayTitle.text = text
            footer.overlayRoot.setOnClickListener {
                onBackClicked(it)
            }
            // The remind button only gets a listener for masterclasses outside the study tab;
            // otherwise it keeps any earlier listener.
            if (isMasterClass && !isGalveVan) {
                footer.overlayRemindBtn.setSafeClickListener {
                    remindAction()
                }
            }
        }
        if (isMasterClass && !isGalveVan) {
            binding.primaryButton?.setOnClickListener {
                onRemindClick(it)
            }
        }
    }

    private fun displayLoading() {
        showLoading()
    }

    private fun setupSystemUiListener() {
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener { onSystemUiVisibilityChanged(it) }
    }

    private fun loadCourseData() {
        getViewModel().fetchCourseData()
    }

    private fun onBackClicked(view: View?) {
        activity?.onBackPressed()
    }

    private fun handleModuleDetails(data: CourseModuleDetailsData) {
        hideBottomViews()
        stopRefreshing()
        hideLoading()
        data.courseResponse?.let {
            checkSkillCourse(it)
        }
        entityId = data.entity.id
        entityName = data.entity.name
        // Duration is given in nanoseconds; converting to milliseconds truncates, e.g.
        // 90_000_000_000 ns becomes 90_000 ms, and anything under 1_000_000 ns becomes 0.
        videoDuration = TimeUnit.MILLISECONDS.convert(data.entity.duration, TimeUnit.NANOSECONDS)
        // Only the first target super group is kept; an empty list would throw here rather than
        // yield null, since get(0) is not a safe lookup.
        targetSuperGroupId = data.entity.targetSuperGroup?.get(0)?.id
        targetSuperGroupTitle = data.entity.targetSuperGroup?.get(0)?.title
        // Exact, case-sensitive match: any other spelling of the hosting medium is treated as a
        // non-Youtube video and shows the progress overlay.
        isYoutubeVideo = data.entity.hostingMedium == "Youtube"
        // A missing DRM flag counts as not DRM, which also lets the FAB show below when the entity
        // is not a demo class.
        isDrmVod = data.entity.isDRMVod ?: false
        drmVodObject = data.entity.drmVodObject
        if (!isYoutubeVideo) {
            binding.progressBinding?.progressOverlay?.visibility = View.VISIBLE
        } else {
            fabVisible = false
            binding.progressBinding?.progressOverlay?.visibility = View.GONE
        }
        getCourseVideoSharedViewModel().postResult(data)
        applySectionInfo(data)
        updateCourseId(data.entity.courses)
        // Free demo courses skip the next-activity request and only register video and course ids,
        // and only when both are set.
        if (courseType != "Free Demo") {
            getViewModel().getNextActivity(lessonId)
        } else {
            videoId?.let { vId ->
                courseId?.let { cId ->
                    courseViewModel.setCourseDetails(vId, cId)
                }
            }
        }
        bindModuleDetails(data)
        if (!isMasterClass) {
            // Keeps the previous classId when the response carries no basic class info, so a
            // partial response does not erase it.
            classId = data.basicClassInfo?.id ?: classId
        }
        storePromoCourse(data)
        val basicInfo = data.basicClassInfo
        if (basicInfo != null) {
            val premium = basicInfo.isPremium
            if (premium != null) {
                isPremiumClass = premium
                if (isPremiumClass) {
                    val sectionId = data.sectionInfo?.sectionId
                    if (sectionId != null) {
                        val itemId = data.basicClassInfo?.id
                        if (itemId != null) {
                            // Tracking fires only when premium is explicitly true and both the
                            // section id and the class id are present; a null isPremium leaves
                            // isPremiumClass unchanged.
                            trackSelectCourseVideo(itemId, sectionId, data.entity.isDemoClass)
                        }
                    }
                }
            }
        }
        reportIncomplete()
        fabVisible = !isDrmVod && !data.entity.isDemoClass
        // A product cost of 0 marks a free course, so enrolment there does not count as paid; a
        // missing cost does not equal 0 and so counts as paid when enrolled.
        isEnrolledInPaidCourse = (data.courseResponse?.data?.hasEnrolled == true) &&
            !(data.courseResponse?.data?.product?.cost == 0)
    }

    @Suppress("DEPRECATION")
    private fun onSystemUiVisibilityChanged(visibility: Int) {
        // In landscape the stickily immersive flags are set again on every visibility change, so
        // the system bars hide again after the user reveals them.
        if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    private fun updateTopBarItems(isShareVisible: Boolean) {
        var itemIndex = -1
        // Only MasterclassVideoTopBarItem entries change visibility. itemIndex ends at the last
        // such item, so when there are several, only that one is notified.
        val updatedItems = actionItems?.mapIndexed { index, item ->
            if (item is MasterclassVideoTopBarItem) {
                itemIndex = index
                item.copy(isVisible = isShareVisible)
            } else {
                item
            }
        }
        // A null action list stays null, and submitList then receives null.
        updatedItems?.let { actionItems = it }
        actionsAdapter?.submitList(updatedItems)
        if (itemIndex >= 0) {
            actionsAdapter?.notifyItemChanged(itemIndex)
        }
    }

    /**
     * Masterclasses report their own content type, which may be null; other classes are labelled
     * by premium status.
     */
    private fun getCourseType(): String? = if (isMasterClass) {
        contentType
    } else {
        if (isPremiumClass) "SelectCourse" else "NormalClass"
    }

    private fun onRemindClick(view: View?) {
        performRemind()
    }

    private fun handleNextActivity(nextData: NextActivity) {
        if (!isLandScape()) {
            // In portrait, when a lesson is playing and the next item is the same lesson, the next
            // activity is stored without showing the overlay; in landscape the overlay is never
            // shown here.
            if (isPlayingLesson && nextData.isSameLesson) {
                nextActivity = nextData
            } else {
                nextActivity = nextData
                showNextActivityOverlay(nextData)
            }
        } else {
            nextActivity = nextData
        }
        // Without autoplay, playback stops at the next activity's type. The early return keeps the
        // second check below from calling stopPlayback a second time for the same lesson.
        if (!isAutoPlay) {
            val current = nextActivity
            if (current != null && isPlayingLesson && current.isSameLesson &&
                !current.type.isNullOrEmpty() && !isPipActive
            ) {
                playerController?.stopPlayback(current.type)
                return
            }
        }
        if (!isAutoPlay) {
            val current = nextActivity
            // This branch covers the case where no lesson is playing; PiP mode always keeps
            // playback running.
            if (current != null && !current.type.isNullOrEmpty() && !isPipActive && !isPlayingLesson) {
                playerController?.stopPlayback(current.type)
            }
        }
    }

    companion object {

        /**
         * Playback position is held in the companion, so it is shared by every instance of this
         * fragment.
         */
        fun getPlaybackPosition(): Long = playbackTime

        fun newInstance(bundle: Bundle): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun seekTo(time: Long) {
            playbackTime = time
        }
    }
}
