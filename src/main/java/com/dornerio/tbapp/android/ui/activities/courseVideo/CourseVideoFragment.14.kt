package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes.PdfNotesDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatFragment
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import app.databinding5.TabbedContentBinding
import drm.DrmLicenseResult
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.extensions.loadUrlWithDefaults
import app.extensions.withHttpScheme
import app.analytics.events2.MasterClassVideoStartedEvent
import app.videoplayer.VideoPlayerController
import videoprogress.CourseViewModel

class CourseVideoFragment : BaseFragment() {

    private var courseId: String? = null
    private var isCompleted: Boolean = false
    private lateinit var binding: TabbedContentBinding
    private var isAutoPlay2: Boolean = false
    private var instructor: Instructor? = null
    private var sectionInfo: SectionInfo? = null
    private var actionItems: List<Any>? = null
    private var isPaused = false

    private fun loadOverlayInstructorImage(imageUrl: String?) {
        imageUrl?.let { url ->
            binding.footerBinding?.overlayInstructorIv?.let { iv ->
                loadUrlWithDefaults(iv, url.withHttpScheme())
            }
        }
    }

    private var isEnrolled: Boolean = false
    private var pdfNotesDialog: PdfNotesDialogFragment? = null
    private var cachedFlag: Boolean? = null

    private var isMasterClass = false
    private var playerController: VideoPlayerController? = null
    private var isDownloadEnabled = false
    private var isDemo = false
    private var isAutoPlay3 = false
    private var courseSlug: String? = null
    private var batchId6: String? = null
    private var controlsHidden = false
    private var isDemoOverlay = false

    private lateinit var videoModuleProgressViewModel: CourseViewModel
    private var subjectId: String? = null
    private var batchId5: String? = null
    private var courseId5: String? = null
    private var videoId: String? = null
    private var batchId3: String? = null
    private var contentType: String? = null
    private var courseId6: String? = null
    private var moduleId: String? = null
    private var lessonId2: String? = null
    private var fabVisible = false

    private fun showVideoPlayer() {
        binding.bottomContainer?.visibility = View.VISIBLE
        binding.leftDivider?.visibility = View.GONE
        binding.rightDivider?.visibility = View.VISIBLE
        playerController?.setCaptionsVisible(true)
    }

    private fun updateFabState() {
        if (!fabVisible) {
            binding.movableFab?.hide()
        } else {
            binding.movableFab?.show()
        }
    }

    private fun getVideoStatus(type: Boolean = false): String {
        // A demo overlay always reports "Future", before the entity's live flag is consulted.
        if (isDemoOverlay) return "Future"
        val e = getViewModel().getEntity()
        // Passing type = true forces "Live" even when the entity is not live or is null; a null
        // entity with type = false yields "Past".
        val past = e?.isLiveCurrently != true && !type
        return if (past) "Past" else "Live"
    }

    private fun updateLiveVisibility() {
        // cachedFlag picks which view to hide: true hides the banner, false the card, and null
        // hides neither while the bottom container and captions are still hidden.
        when (cachedFlag) {
            true -> binding.bannerBinding.root.visibility = View.GONE
            false -> binding.cardBinding.root.visibility = View.GONE
            null -> {}
        }
        binding.bottomContainer.visibility = View.GONE
        playerController?.setCaptionsVisible(false)
    }

    private fun hasPhoneStatePermission(): Boolean {
        // checkCallingOrSelfPermission also grants if the calling process holds the permission;
        // with no attached context the result is null and the check returns false.
        val res = context?.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
        return res == PackageManager.PERMISSION_GRANTED
    }

    private fun trackVideoStarted(item: MasterclassUILessonItem) {
        // Location and widget name are both fixed to "CourseVideo" and the video type to "YT
        // Redirect"; missing item fields are sent as empty strings, while batchId5 and subjectId
        // may be null.
        val attributes = MasterClassVideoStartedEventAttributes(
            seriesId = item.mcSeriesId.orEmpty(),
            lessonId = item.videoID.orEmpty(),
            location = "CourseVideo",
            widgetName = "CourseVideo",
            videoType = "YT Redirect",
            seriesName = item.mcSeriesName.orEmpty(),
            lessonName = item.lessonName.orEmpty(),
            batchId = batchId5,
            subjectId = subjectId
        )
        AnalyticsTracker.track(MasterClassVideoStartedEvent(attributes), context)
    }

    private fun setBlackBackground() {
        binding.toolbarBinding?.backgroundView?.setBackgroundColor(Color.BLACK)
    }

    private fun showVideoThumbnail(entity: Entity) {
        binding.bottomContainer.visibility = View.VISIBLE
        binding.actionBinding.root.visibility = View.VISIBLE
        entity.thumbnail?.let { loadUrlWithDefaults(binding.videoThumbIv, it) }
        binding.videoThumbIv.visibility = View.VISIBLE
    }

    private fun resetFabOnQ() {
        // Only on API 29 and above is the FAB hidden and fabVisible cleared; on older releases
        // both stay as they were.
        if (Build.VERSION.SDK_INT >= 29) {
            binding.movableFab.hide()
            fabVisible = false
        }
    }

    private fun trackSelectCourseVideo(videoId: String, courseId: String, isAutoPlay: Boolean) {
        // The isAutoPlay flag is reported as "demo" or "notDemo" inside the caption.
        val playVideo = if (isAutoPlay) "demo" else "notDemo"
        AnalyticsTracker.track(
            GkPageViewEvent(
                BannerTexts().apply {
                    heading = "SelectCourseEntity"
                    // The caption is a tilde-separated record: heading, video id, the fixed
                    // "videoClass", the demo marker and course id, e.g.
                    // "SelectCourseEntity~v1~videoClass~demo~c1".
                    caption = "SelectCourseEntity~$videoId~videoClass~$playVideo~$courseId"
                }
            ),
            context
        )
    }

    private fun setChatTabLabel(tab: TabLayout.Tab, it: Fragment) {
        // In landscape the tab text is left unchanged; only the icon is set.
        when (it) {
            is LiveChatFragment -> if (!isLandScape()) tab.setText(getString(R.string.Chat))
            else -> if (!isLandScape()) tab.setText(getString(R.string.chat_replay))
        }
        tab.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_live_chat_msg))
    }

    private fun showThumbnailWithPanel(entity: Entity) {
        entity.thumbnail?.let { loadUrlWithDefaults(binding.videoThumbIv, it) }
        binding.bottomContainer.visibility = View.VISIBLE
        binding.mediaBinding.root.visibility = View.VISIBLE
    }

    private fun showAutoTimeWarning() {
        context?.let { c ->
            val enabled =
                Settings.Global.getInt(c.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
            if (!enabled) {
                binding.fabBinding?.root?.visibility = View.VISIBLE
            }
        }
    }

    private fun hideFloatingPanel() {
        binding.emptyBinding?.root?.visibility = View.GONE
    }

    private fun hasVideoTitle(): Boolean {
        // An empty courseId falls back to courseId5, so a title counts as present when either id
        // is non-empty; both null or empty gives false.
        val c = courseId.takeIf { it?.isNotEmpty() == true } ?: courseId5
        return !c.isNullOrEmpty()
    }

    private fun requestVideoData() {
        // With no network nothing is emitted or posted; there is no retry or queueing here.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Branch order matters: a study-tab video wins over master class, which wins over
            // completed; isDemo is checked last, so a demo study-tab or master class video still
            // reaches the demo branch.
            when {
                (contentType == "galveVan") && !isDemo -> {
                    courseId5?.let {
                        getViewModel().emitGalveVanVideoCompleted(
                            courseId6,
                            it,
                            isEnrolled,
                            moduleId
                        )
                    }
                }

                (isMasterClass && !isDemo) -> {
                    // Unlike the other branches this one posts even when courseId5 is null,
                    // sending an empty string instead of skipping.
                    getViewModel().postSelectVideoCompleted(courseId6, courseId5 ?: "")
                }

                (isCompleted && !isDemo) -> {
                    courseId5?.let { getViewModel().postSelectVideoCompleted(courseId6, it) }
                }

                (isDemo) -> {
                    courseId5?.let {
                        getViewModel().emitZaltetiaGoalEvent(
                            courseId6,
                            it,
                            courseSlug,
                            batchId6
                        )
                    }
                }

                else -> {
                    courseId5?.let {
                        getViewModel().trackCourseVideoCompleted(
                            courseId6,
                            it
                        )
                    }
                }
            }
        }
    }

    // Simple class name, method name and line number of the caller
    private fun getFileLineNo(): String {
        // Index 2 skips getStackTrace and this method itself, so the frame read is the caller of
        // getFileLineNo.
        val line = Thread.currentThread().stackTrace[2].lineNumber
        val methodName = Thread.currentThread().stackTrace[2].methodName
        return "${
            Thread.currentThread().stackTrace[2].className.run {
                substring(lastIndexOf(".") + 1)
            }
        }.$methodName():$line"
    }

    private fun hideLoading() {
        // The content view is only made visible while controls are not hidden, but the loading,
        // no-network and error containers are hidden either way.
        if (!controlsHidden) {
            binding.contentBinding?.root?.visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun handleOfflineEntity(entity: Entity) {
        // Master class entities need isOffline to show the download button, others need
        // availableForDownload; non-master-class items always pass showDownloadButton = false.
        if (isMasterClass) {
            if (entity.isOffline) {
                val type = getViewModel().createLiveClassItem(
                    videoId = videoId!!,
                    isMasterClass = isMasterClass,
                    contentId = batchId3,
                    contentType = contentType,
                    lessonId = lessonId2,
                    isAutoPlay = isAutoPlay3,
                    showDownloadButton = isDownloadEnabled
                )
                // The demo flag is copied from the entity after creation so updateDownloadButton
                // sees it.
                type.isDemoClass = entity.isDemoClass
                updateDownloadButton(type)
            }
        } else {
            if (entity.availableForDownload) {
                val type = getViewModel().createLiveClassItem(
                    videoId = videoId!!,
                    isMasterClass = isMasterClass,
                    contentId = batchId3,
                    contentType = contentType,
                    lessonId = lessonId2,
                    isAutoPlay = isAutoPlay3,
                    showDownloadButton = false
                )
                type.isDemoClass = entity.isDemoClass
                updateDownloadButton(type)
            }
        }
    }

    private fun toUiLessonItem(item: MasterclassLessonItem): MasterclassUILessonItem {
        return MasterclassUILessonItem(
            id = item._id,
            lessonName = item.properties?.lessonName,
            startTime = item.properties?.startTime,
            endTime = item.properties?.endTime,
            scheduleDays = item.schedule?.days,
            mcSeriesId = item.mcSeriesId,
            mcSeriesName = item.mcSeriesName,
            isSeriesEnrolledByUser = item.isSeriesEnrolledByUser,
            isForYou = item.isForYou,
            reminderFlag = item.reminderFlag,
            instructorCoverImage = item.instructors?.getOrNull(0)?.image,
            instructorName = item.instructors?.getOrNull(0)?.name,
            activityTag = MasterclassUISeriesActivityTagProperties(
                name = item.activityTags?.getOrNull(0)?.title,
                darkTheme = item.colorTheme?.darkTheme,
                darkBgTheme = item.colorTheme?.darkBgTheme,
                lightTheme = item.colorTheme?.lightTheme,
                lightBgTheme = item.colorTheme?.lightBgTheme,
            ),
            surgeryCoursePitchCID = item.pitchCID,
            isVideoModuleLive = item.isVideoModuleLive,
            videoStreamStatus = item.videoStreamStatus,
            videoId = item.videoID,
            noOfModules = (item.modules?.size),
            hasYoutubeLink = item.youtubeVideoLinkIfExists.isNullOrEmpty().not(),
            youtubeVideoLintIfExists = item.youtubeVideoLinkIfExists,
        )
    }

    private fun updateVideoProgress() {
        videoModuleProgressViewModel.updateProgress(
            if (isMasterClass) batchId3.orEmpty() else courseId5.orEmpty(),
            videoId!!,
            lessonId2.orEmpty(),
            batchId3.orEmpty(),
            contentType.orEmpty()
        )
    }

    companion object {
        @JvmStatic
        fun isInstructorLoaded(f: CourseVideoFragment): Boolean = f.isPaused

        @JvmStatic
        fun onSectionChanged(f: CourseVideoFragment) {
            f.showNotesOrDefaultTab()
        }

        @JvmStatic
        fun onRetryRequested(f: CourseVideoFragment) {
            f.handleRetry()
        }

        @JvmStatic
        fun hasPhonePermission(f: CourseVideoFragment): Boolean {
            return f.hasPhoneStatePermission()
        }

        @JvmStatic
        fun onVideoCompleted(f: CourseVideoFragment) {
            f.scrollToLastTab()
        }

        @JvmStatic
        fun checkDownloadLimit(f: CourseVideoFragment, duration: Long): Boolean {
            return f.isLongVideo(duration)
        }

        @JvmStatic
        fun getLiveStatus(f: CourseVideoFragment): Boolean? = f.cachedFlag

        @JvmStatic
        fun onVideoStopped(f: CourseVideoFragment) {
            f.scrollToNotesTab()
        }

        @JvmStatic
        fun onEntityReceived(f: CourseVideoFragment, entity: Entity) {
            f.handleOfflineEntity(entity)
        }

        @JvmStatic
        fun onDownloadConfigReceived(
            f: CourseVideoFragment,
            config: VideoDownloadConfig,
            license: DrmLicenseResult
        ) {
            f.preparePlayer(config, license)
        }

        @JvmStatic
        fun onEntityLoaded(f: CourseVideoFragment, entity: Entity) {
            f.showEntityDetails2(entity)
        }

        @JvmStatic
        fun onVideoRefreshRequested(f: CourseVideoFragment) {
            f.checkForAppUpdate()
        }

        @JvmStatic
        fun isDownloadFlagSet(f: CourseVideoFragment): Boolean {
            return f.isDownloadEnabled
        }

        @JvmStatic
        fun onPlayerReady(f: CourseVideoFragment) {
            f.scrollToDefaultPage()
        }

        @JvmStatic
        fun onEntityUpdated(f: CourseVideoFragment, entity: Entity) {
            f.showTBPassBottomSheet(entity)
        }
    }
}
