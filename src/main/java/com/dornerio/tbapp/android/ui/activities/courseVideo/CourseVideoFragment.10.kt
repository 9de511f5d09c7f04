package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import app.databinding5.TabbedContentBinding
import dayview.DaySectionHelper
import app.masterclass.model.VideoLessonSeriesDetail
import navigation.PurchasedCourseNavigator
import app.referral.ShareHelper
import app.share.CommonUtils

class CourseVideoFragment : BaseFragment() {
    companion object {
        /**
         * This timestamp is shared by every instance in the process because it lives in the
         * companion object.
         */
        var savedTimestamp = 0L

        fun newInstance(bundle: Bundle): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var elapsedTime = 0L
    private var isVideoLoaded = false
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var isReportEnabled = false
    private var isFullscreen = false
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private lateinit var binding: TabbedContentBinding
    private var shareHelper: ShareHelper? = null
    private var currentIndex = 0
    private var lastProgressTime = 0L
    private var sectionInfo: SectionInfo? = null
    private var firstTabIndex = 0
    private var isTabShiftEnabled = false
    private var isMasterclass = false
    private var isSkillCourse = false
    private var isDemo = false
    private var isVideoStarted = false
    private var courseSlug: String? = null
    private var isTooltipShown = false
    private var latestClassId: String? = null
    private var screenshot: Bitmap? = null
    private var videoQuality = 360
    private var videoId: String? = null
    private var subjectId: String? = null
    private var examId: String? = null
    private val secondTabIndex: Int
    private val thirdTabIndex: Int
    private val fourthTabIndex: Int
    private var hasSecondOptionalTab = false
    private var hasFirstOptionalTab = false
    private var courseId: String? = null
    private var classId: String? = null
    private var moduleId: String? = null
    private var sectionId: String? = null
    private var openedFrom: String? = null
    private var moduleName: String? = null
    private var sectionName: String? = null
    private var lessonId: String? = null

    /**
     * Does nothing when the selling response has no product. Otherwise it opens the
     * purchased-course screen and then closes this one, so back does not return to the sales page.
     */
    private fun notifyPurchaseAndFinish() {
        getCourseViewModel().getVelviRaResponse()?.courseResponse?.data?.product?.let { it ->
            val bundle = SelvoLiaBundle(it.id, it.titles)
            PurchasedCourseNavigator.navigate(
                Pair(requireContext(), bundle)
            )
            // Close the current screen
            requireActivity().finish()
        }
    }

    /**
     * Only the first servesFrom entry is checked. The flag is set on a match but never cleared
     * here, so once a course is marked as a skill course it stays that way.
     */
    private fun checkSkillCourse(data: CourseResponse) {
        val product = data.data.product
        val servesFrom = product?.servesFrom
        val tag = if (product != null && servesFrom != null) servesFrom[0] else null

        if(tag == "skill") {
            isSkillCourse = true
        }
    }

    /**
     * Opens the sheet to STATE_EXPANDED (3) and chooses the primary tab. The optional tabs shift
     * later indexes, so the target is secondTabIndex whenever an optional tab sits in front of the
     * primary one, and firstTabIndex otherwise. Nothing happens if the sheet is already expanded.
     */
    private fun showBottomSheetPrimaryTab() {
        if (bottomSheetBehavior?.state != 3) {
            bottomSheetBehavior?.state = 3
            getVideoViewModel().setBottomSheetOpen(true)
            if (hasFirstOptionalTab) {
                if (isTabShiftEnabled) {
                    if (hasSecondOptionalTab) {
                        binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
                    } else {
                        binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
                    }
                } else {
                    binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
                }
            } else if (isTabShiftEnabled) {
                if (hasSecondOptionalTab) {
                    binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
                } else {
                    binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
                }
            } else {
                binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
            }
        }
    }

    private fun stopRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Details load only when both the course id and the class id are known.
     */
    private fun loadClassIfAvailable() {
        val course = courseId
        if (course != null) {
            val currentClass = classId
            if (currentClass != null) {
                loadClassDetails(course, currentClass)
            }
        }
    }

    private fun getVideoStartedEventName(): String? {
        // A null result means no started event is named for non-masterclass videos.
        return if (isMasterclass) "masterclass_video_started" else null
    }

    /**
     * The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
     * destroyed. In landscape, back leaves fullscreen first. In portrait, an expanded (3) or
     * collapsed (4) sheet is hidden (5) rather than leaving the screen. Only when the sheet is
     * hidden or absent does back finish the activity.
     */
    private fun setupBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isLandScape()) {
                    isEnabled = true
                    val state = bottomSheetBehavior?.state
                    if (state == null || state != 3) {
                        if (state == null || state != 4) {
                            activity?.finish()
                            // The lessons screen is reopened after finish() so the user lands back
                            // where they came from. This uses requireContext(), which still works
                            // here because finish() does not detach the fragment synchronously.
                            if (isFromLessonsScreen() && canOpenLessons()) {
                                LessonsExploreActivity.start(
                                    requireContext(),
                                    getLessonsModuleId(),
                                    getLessonsCourseId(),
                                    isLessonsCourseFree()
                                )
                            }
                        } else {
                            bottomSheetBehavior?.state = 5
                        }
                    } else {
                        bottomSheetBehavior?.state = 5
                    }
                } else {
                    exitFullScreen()
                }
            }
        })
    }

    /**
     * The YouTube view is shown and the ExoPlayer container hidden even when the id is empty. In
     * that case the player is simply never initialized.
     */
    private fun setupYouTubePlayerView(data: VideoPlayerData) {
        binding.youtubePlayerView.visibility = View.VISIBLE
        val youtubeId = data.youtubeId
        binding.youtubePlayerView.visibility = View.VISIBLE
        binding.exoPlayerContainer.visibility = View.GONE
        if (!youtubeId.isNullOrEmpty()) {
            binding.youtubePlayerView.initialize({ youTubePlayer ->
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // The video is loaded only once the player reports it is ready, starting
                        // at 0 seconds.
                        youTubePlayer.loadVideo(youtubeId, 0f)
                    }
                })
                setupYouTubePlayer(youTubePlayer)
            }, true)
            binding.youtubePlayerView.playerUIController?.showFullscreenButton(true)
            binding.youtubePlayerView.playerUIController?.showYouTubeButton(false)
        }
    }

    /**
     * Opening the series needs a context, so nothing happens once the fragment is detached.
     */
    private fun openMasterclassSeries(video: VideoLessonSeriesDetail) {
        val bundle = MasterclassSeriesAllClassesBundle(
            video.seriesID,
            video.seriesName,
            subjectId,
            examId,
            isDemo,
            courseSlug,
            latestClassId,
            isSkillCourse
        )
        context?.let {
            MasterclassSeriesAllClassesActivity.start(it, bundle)
        }
    }

    /**
     * The target index moves right by one for each optional tab present. Two optional tabs give
     * thirdTabIndex, exactly one gives secondTabIndex, and none gives firstTabIndex. Unlike the
     * other tab openers, this one switches tabs even when the sheet is already expanded.
     */
    private fun showBottomSheetSecondaryTab() {
        bottomSheetBehavior?.state = 3
        val hasFirstTab = hasFirstOptionalTab
        if (hasFirstTab && hasSecondOptionalTab) {
            binding.bottomSheet?.viewPager?.setCurrentItem(thirdTabIndex, false)
        } else if (hasFirstTab && !hasSecondOptionalTab || hasSecondOptionalTab && !hasFirstTab) {
            binding.bottomSheet?.viewPager?.setCurrentItem(secondTabIndex, false)
        } else {
            binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
        }
    }

    /**
     * The deep link path carries class, lesson, module and video ids in that order, and a null id
     * is written as the text "null".
     */
    private fun shareMasterclass() {
        val activity = context as CourseVideoActivity
        val helper = ShareHelper(activity)
        shareHelper = helper
        helper.share(
            getString(com.dornerio.tbapp.resource_module.R.string.masterclass_share) +
                "\nhttps://share.example/applink?\$deeplink_path=exampleapp://app/masterclassVideo/" + classId + "/" +
                lessonId + "/" + moduleId + "/" + videoId
        )
    }

    /**
     * The progress bar is visible only while the request is Loading. Success with success == true
     * disables reporting for good. A failed or errored request re-enables the report views so the
     * user can try again.
     */
    private fun onReportVideoResult(result: RequestResult<CommonResponseWithMessageOnly>) {
        binding.reportLayout?.progressBar?.visibility =
            if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        when (result) {
            is RequestResult.Success -> {
                if (result.data?.success == true) {
                    isReportEnabled = false
                    updateReportViews(false)
                } else {
                    updateReportViews(true)
                    Toast.makeText(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is RequestResult.Error -> {
                updateReportViews(true)
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is RequestResult.Loading -> {
                updateReportViews(false, false)
            }
        }
    }

    /**
     * Only the first optional tab is counted here, so the tab is fourthTabIndex with it and
     * thirdTabIndex without it.
     */
    private fun showBottomSheetTertiaryTab() {
        binding.fabButton?.l()
        if (bottomSheetBehavior?.state != 3) {
            bottomSheetBehavior?.state = 3
            if (hasFirstOptionalTab) {
                binding.bottomSheet?.viewPager?.setCurrentItem(fourthTabIndex, false)
            } else {
                binding.bottomSheet?.viewPager?.setCurrentItem(thirdTabIndex, false)
            }
        }
    }

    /**
     * Screenshots require API 24 or higher. The bitmap may be null when no player view or surface
     * exists, and that null is still passed on to the view model.
     */
    private fun captureScreenshot() {
        if (Build.VERSION.SDK_INT >= 24) {
            screenshot = getPlayerView()?.videoSurfaceView?.let { ImageLoader.getBitmapFromView(it) }
            getVideoViewModel().setScreenshot(screenshot)
        } else {
            CommonUtils.showToast(requireContext(), "Device does not support screenshot")
        }
    }

    /**
     * Resolves a URI to a media source, preferring a downloaded copy so offline playback does not
     * go to the network. The tracker lookup must come before the content-type check, because a
     * download is played through DownloadHelper whatever its format.
     */
    private fun buildMediaSource(uri: Uri, drmSessionManager: DrmSessionManager?): MediaSource {
        val components = DownloadComponents
        val dataSourceFactory = components.getInstance(requireContext()).getDataSourceFactory()
        val downloadTracker = components.getInstance(requireContext()).getDownloadTracker()
        val downloadRequest = downloadTracker?.getDownloadRequest(uri)
        // A downloaded copy is played from local storage
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory, drmSessionManager)
        }
        // Util.inferContentType maps the URI to media3's content-type constants: 0 is DASH, 1 is
        // SmoothStreaming, 2 is HLS and 4 is progressive (other). Anything else, such as RTSP,
        // throws instead of returning a source.
        val type = Util.inferContentType(uri)
        val mediaSource: MediaSource = when (type) {
            0 -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            1 -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            2 -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            4 -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $type")
        }
        return mediaSource
    }

    /**
     * Section data is taken from the server response only when the screen was opened from the
     * module list outside the "Free Demo" section. It is kept only if both the id and the name are
     * present, so a partial response leaves the earlier values in place. From the day view, the
     * section is instead derived from the entity's availableFrom.
     */
    private fun updateSectionInfo(data: CourseModuleDetailsData) {
        val info = data.sectionInfo
        if (openedFrom == "from_module_list" && sectionName != "Free Demo") {
            if (info != null && info.sectionId != null && info.sectionName != null) {
                sectionId = info.sectionId!!
                sectionName = info.sectionName!!
                sectionInfo = info
            }
        } else if (openedFrom == "from_day_view") {
            val name = DaySectionHelper.getSectionName(data.entity.availableFrom)
            val id = DaySectionHelper.getSectionId(data.entity.availableFrom)
            sectionName = name
            sectionId = id
            sectionInfo = SectionInfo(id, name)
        }
    }

    private fun playDownloadedVideo(config: VideoDownloadConfig) {
        val data = VideoPlayerData(config.videoId)
        // Watch progress is stored in seconds
        data.startPosition = config.watchProgress * 1000
        // The player is started before the download-specific views and data are set up, so those
        // steps can rely on a player already existing.
        initVideoPlayer(data)
        initDownloadedVideoViews(config)
        initDownloadedVideoData(config)
    }

    /**
     * With no first optional tab, the sheet is expanded without changing the current page.
     */
    private fun showBottomSheetFirstTab() {
        if (bottomSheetBehavior?.state != 3) {
            bottomSheetBehavior?.state = 3
            if (hasFirstOptionalTab) {
                binding.bottomSheet?.viewPager?.setCurrentItem(firstTabIndex, false)
            }
        }
    }

}
