package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.content.IntentSender
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard.ClassRankFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.GetTestbookPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonListData
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.LessonModulesDialogExtras
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.databinding5.TabbedContentBinding
import app.masterclass.MasterclassAdapter
import app.videoplayer.DisplayUtils
import course.CourseViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

class CourseVideoFragment : BaseFragment() {

    private lateinit var binding: TabbedContentBinding

    private val collapsedHeight = 0
    private val expandedHeight = 0

    private var courseResponse: CourseResponse? = null

    private var promoCourseId: String? = null
    private var promoCourseName: String? = null
    private var promoCourseType: String? = null
    private var sectionId: String? = null
    private var lessonId: String? = null
    private var courseId: String? = null
    private var batchId: String? = null
    private var seriesId: String? = null
    private var secondaryBatchId: String? = null
    private var productId: String? = null
    private var entityId: String? = null
    private var lessonSlug: String? = null
    private var teacherName: String? = null
    private var isEntityLoaded: Boolean = false
    private var videoId: String? = null
    private var contentType: String? = null
    private var courseSlug: String? = null
    private var subjectId: String? = null

    private var videoWidth = 360
    private var videoHeight = 640

    private var lessonModulesSheet: LessonModulesExploreBottomSheet? = null
    private var testbookPassSheet: GetTestbookPassBottomSheet? = null
    private var videoModuleProgressViewModel: CourseViewModel? = null

    private var actionItems: List<Any>? = null

    private var tooltipBalloon: Balloon? = null

    private var appUpdateManager: AppUpdateManager? = null

    private var classRankFragment: ClassRankFragment? = null
    private var actionsAdapter: MasterclassAdapter? = null
    private var elapsedTime = 0L
    private var startTime = 0L
    private var isSeriesEnrolled = false
    private var isDemo: Boolean = false
    private var isSkillCourse: Boolean = false
    private var isDemoOverlay: Boolean = false
    private var controlsHidden: Boolean = false
    private var isOfflineMode: Boolean? = null

    private fun showTranslateAnimation() {
        val animScale = AnimationUtils.loadAnimation(
            requireContext(),
            com.dornerio.tbapp.resource_module.R.anim.translate_scale_anim
        )
        binding.actionBarBinding.root.visibility = View.VISIBLE
        binding.actionBarBinding.root.startAnimation(animScale)
    }

    private fun bindModuleDetails(moduleDetailsData: CourseModuleDetailsData) {
        // The event counts as live only when isLiveCurrently is exactly true. A null value counts
        // as not live.
        trackVideoEvent(
            moduleDetailsData.entity.isLiveCurrently == true
        )
        // name takes priority over entityName. When both are empty, the title and lessonSlug keep
        // their previous values.
        if (!moduleDetailsData.entity.name.isNullOrEmpty()) {
            binding.bottomTitle?.text = moduleDetailsData.entity.name
            courseVideoSharedViewModel.setTitle(moduleDetailsData.entity.name)
            lessonSlug = moduleDetailsData.entity.name
        } else if (!moduleDetailsData.entity.entityName.isNullOrEmpty()) {
            binding.bottomTitle?.text = moduleDetailsData.entity.entityName
            courseVideoSharedViewModel.setTitle(moduleDetailsData.entity.entityName)
            lessonSlug = moduleDetailsData.entity.entityName
        }
        // Everything from here to the adapter submit runs only in portrait and only when both
        // aspect-ratio sides are non-zero. The lesson-module load at the end of the method runs in
        // every case.
        if (moduleDetailsData.entity.aspectRatio.height != 0 && moduleDetailsData.entity.aspectRatio.width != 0
            && !isLandScape()
        ) {
            updateAspectRatio(
                DisplayUtils.getScreenWidth(requireContext()),
                moduleDetailsData.entity.aspectRatio.height,
                moduleDetailsData.entity.aspectRatio.width
            )
            adjustPlayerHeight(
                moduleDetailsData.entity.aspectRatio.height,
                moduleDetailsData.entity.aspectRatio.width,
                0
            )

            if (moduleDetailsData.entity.hasAccess) {
                showResourceName(moduleDetailsData.entity)
                handleOfflineEntity(moduleDetailsData.entity)
            }

            updateVideoControls(
                moduleDetailsData.entity,
                moduleDetailsData.isSaved
            )
            // -1 means "not found". If the list holds several matching items, the loop keeps the
            // index of the last one of each type.
            var videoListIndex = -1
            var lessonIndex = -1

            moduleDetailsData.entity.entityUIComponentList?.let { list ->
                list.forEachIndexed { index, item ->
                    when (item) {
                        is MasterclassSeriesItem -> {
                            videoListIndex = index
                        }
                        is MasterclassSeriesLessonListData -> {
                            lessonIndex = index
                        }
                    }
                }
            }

            // Replace the series entry with its UI model
            if (videoListIndex >= 0) {
                binding.recyclerView?.setBackgroundColor(
                    ThemeUtils.getThemeValue(
                        context,
                        com.dornerio.tbapp.R.attr.color_background
                    )
                )
                // The demo overlay removes the list's bottom padding.
                if (isDemoOverlay) {
                    setBottomPadding(0)
                }
                val videoListItem =
                    moduleDetailsData.entity.entityUIComponentList?.getOrNull(videoListIndex)
                if (videoListItem is MasterclassSeriesItem) {
                    val instructor = moduleDetailsData.entity.instructors?.getOrNull(0)
                    seriesId = videoListItem._id.orEmpty()
                    // The section falls back to teacherName when the series has no title.
                    sectionId = videoListItem.properties?.title ?: teacherName
                    isSeriesEnrolled = videoListItem.isSeriesEnrolledByUser

                    val imageUrl = instructor?.photo.orEmpty()
                    loadOverlayInstructorImage(imageUrl)

                    val videoSeriesUi = buildSeriesUiModel(
                        item = videoListItem,
                        entity = moduleDetailsData.entity,
                        instructor = instructor
                    )

                    // Controls are marked hidden before the secondary views are hidden, so that
                    // later code reading controlsHidden sees the series state.
                    controlsHidden = true
                    hideSecondaryViews()

                    // This copies the list before replacing one slot. set() keeps the size, so
                    // lessonIndex, found on the original list, still points at the same entry for
                    // the insertion step below. That holds only while the replacement runs before
                    // the insertion.
                    val updatedList = moduleDetailsData.entity.entityUIComponentList?.toMutableList()
                    updatedList?.set(videoListIndex, videoSeriesUi)
                    moduleDetailsData.entity.entityUIComponentList = updatedList
                }
            }

            // Insert the series' lessons at the lesson list position
            if (lessonIndex >= 0) {
                val lessonInfo =
                    moduleDetailsData.entity.entityUIComponentList?.getOrNull(lessonIndex)
                if (lessonInfo is MasterclassSeriesLessonListData) {
                    val updatedList =
                        moduleDetailsData.entity.entityUIComponentList?.toMutableList()
                    lessonInfo.lessons?.forEachIndexed { index, lesson ->
                        val masterclassLessonItemUI = lesson.toUiLessonItem()
                        // Each lesson goes in at lessonIndex + index, so the lessons keep their
                        // order and push the original lesson-list entry down behind them. For
                        // example, with lessonIndex 2 and three lessons, they land at 2, 3 and 4,
                        // and the original entry moves to 5. It is not removed.
                        updatedList?.add(lessonIndex + index, masterclassLessonItemUI)
                    }
                    moduleDetailsData.entity.entityUIComponentList = updatedList
                }
            }

            // An empty or null list is never submitted, so the adapter keeps whatever it showed
            // before.
            moduleDetailsData.entity.entityUIComponentList?.takeIf { it.isNotEmpty() }?.let {
                this.actionItems = it
                actionsAdapter?.submitList(it)
            }
        }

        viewModel.loadLessonModules(
            lessonId,
            batchId,
            contentType,
        )
    }

    private fun startCoursePayment() {
        courseResponse?.let {
            // The payment item id is taken from the course's product id before payment starts.
            // Nothing happens when courseResponse is null.
            courseResponse?.itemId = it.data.product.id
            courseResponse?.itemType = "selectCourse"
            courseResponse?.priceWithoutCoupon = getLazyHelper().getPriceWithoutCoupon()
        }
        courseResponse?.let {
            (activity as BasePaymentActivity).startPayment(it)
        }
    }

    private fun storePromoCourse(bundle: CourseModuleDetailsData) {
        this.promoCourseId = bundle.masterclassPromoCourseId
        this.promoCourseName = bundle.masterclassPromoCourseName
        this.promoCourseType = bundle.masterclassPromoCourseType
    }

    private fun showTestbookPassSheet() {
        // The pass sheet is created once and then reused on later calls.
        if (testbookPassSheet == null)
            testbookPassSheet =
                GetTestbookPassBottomSheet.newInstance(
                    GetTestbookPassBundle(
                        title = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_title),
                        description = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_description),
                        highlight = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_highlight),
                        buttonText = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_tb_pass_bottom_sheet_button),
                    )
                )
        // The sheet is shown only when it is not already added, which avoids adding the same
        // fragment twice.
        if (testbookPassSheet?.isAdded == false)
            testbookPassSheet?.show(
                requireActivity().supportFragmentManager,
                "getTestbookPassBottomSheet"
            )
    }

    /**
     * Builds the countdown text. For Triple(1, 5, 9) the text reads "Class Starts in   1  Hrs  : 5
     * Mins  : 9  Secs". Numbers are not zero-padded. Values are drawn at 1.6x, and labels at 0.8x
     * in grey.
     */
    private fun buildCountdownText(time: Triple<Long, Long, Long>): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append("Class Starts in  ")

        val hoursSpan = RelativeSizeSpan(1.6f)
        val hoursStart = builder.length
        builder.append(" ${time.first} ")
        // SPAN_INCLUSIVE_EXCLUSIVE stops the span before the next appended text, so that text does
        // not take on this size.
        builder.setSpan(hoursSpan, hoursStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Each label gets its own new span objects. Calling setSpan again with an object that is
        // already attached moves that span instead of adding a second one.
        val hoursLabelSpans = arrayOf<Any>(
            RelativeSizeSpan(0.8f),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.grey40
                )
            )
        )
        val hoursLabelStart = builder.length
        builder.append(" Hrs ")
        for (span in hoursLabelSpans) {
            builder.setSpan(span, hoursLabelStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val minutesSpan = RelativeSizeSpan(1.6f)
        val minutesStart = builder.length
        builder.append(" : ${time.second} ")
        builder.setSpan(minutesSpan, minutesStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val minutesLabelSpans = arrayOf<Any>(
            RelativeSizeSpan(0.8f),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.grey40
                )
            )
        )
        val minutesLabelStart = builder.length
        builder.append(" Mins ")
        for (span in minutesLabelSpans) {
            builder.setSpan(span, minutesLabelStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val secondsSpan = RelativeSizeSpan(1.6f)
        val secondsStart = builder.length
        builder.append(" : ${time.third} ")
        builder.setSpan(secondsSpan, secondsStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val secondsLabelSpans = arrayOf<Any>(
            RelativeSizeSpan(0.8f),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.grey40
                )
            )
        )
        val secondsLabelStart = builder.length
        builder.append(" Secs")
        for (span in secondsLabelSpans) {
            builder.setSpan(span, secondsLabelStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return (SpannedString(builder))
    }

    private fun bindDownloadedModule(downloaded: VideoDownloadConfig) {
        val item = downloaded.moduleItemViewType as ModuleItemViewType
        binding.bottomTitle?.text = item.selvoLiaModuleBundle?.moduleName
        item.selvoLiaModuleBundle?.moduleName?.let {
            courseVideoSharedViewModel.setTitle(it)
            lessonSlug = it

        }
        // videoId must be set before this runs, or the !! throws a NullPointerException.
        item.downloadState = viewModel.getModuleIndex( videoId!!)
        // Downloaded modules size the player from the stored 360x640 defaults, not from an aspect
        // ratio.
        adjustPlayerHeight(videoWidth, videoHeight, 0)
        updateDownloadButton(item)
    }

    private fun requestUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            // requireActivity() throws when the fragment is detached, so the update flow is
            // requested only while it is attached.
            if (activity != null && isAdded) {
                // The fourth argument is the request code. Immediate updates pass expandedHeight
                // and other updates pass collapsedHeight. Both are 0 here, so results from the two
                // flows share one code.
                if (updateType == AppUpdateType.IMMEDIATE) {
                    // appUpdateManager must be non-null here, or the !! throws. That
                    // NullPointerException is not among the exceptions caught below.
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        requireActivity(),
                        expandedHeight
                    )
                } else {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        requireActivity(),
                        collapsedHeight
                    )
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        }
    }

    private fun registerLayoutListener() {
        // The listener fires on every global layout pass of fabContainer, so updatePlayerHeight()
        // runs repeatedly, not once.
        binding.fabContainer?.viewTreeObserver?.addOnGlobalLayoutListener { updatePlayerHeight() }
    }

    private fun getDurationMillis(): Long {
        return viewModel.getZoomScale().toLong()
    }


    private fun showScreenshotTooltip() {
        // The tooltip is built only while a context is attached. Without one, tooltipBalloon keeps
        // its previous value, and the text lookups below act on that value or do nothing when it
        // is null.
        context?.let {
            tooltipBalloon = Balloon.Builder(it)
                .setLayout(com.dornerio.tbapp.livechat_module.R.layout.layout_chat_doubt_tooltip)
                .h1(150)
                .Y0(10)
                .U0(zq.a_2.TOP)
                .W0(0.83f)
                .y1(0.7f)
                .R0(5)
                .T0(6)
                .d1(6f)
                .a1(ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.indigo))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .f1(false)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
        tooltipBalloon?.getContentView()?.findViewById<TextView>(com.dornerio.tbapp.livechat_module.R.id.textView19)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.screenshot_tooltip_text)
        tooltipBalloon?.getContentView()?.findViewById<TextView>(com.dornerio.tbapp.livechat_module.R.id.textView3)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.screenshot_tooltip_title)
    }

    private fun showLessonModulesSheet() {
        // The old sheet reference is dropped each time, so a fresh sheet is built from the current
        // arguments.
        if (lessonModulesSheet != null) {
            lessonModulesSheet = null
        }
        val bundleLessonDialog = LessonModulesDialogExtras(
            lessonId,
            courseId,
            entityId.orEmpty(),
            contentType,
            batchId,
            teacherName,
            courseSlug,
            productId,
            subjectId,
            secondaryBatchId,
            isDemo,
            isSkillCourse,
            isEntityLoaded
        )

        val listModules = viewModel.getModuleList().value
        // A new sheet is created only when the module list is non-empty. With no modules the
        // reference stays null and nothing is shown.
        if (!listModules.isNullOrEmpty()) {
            lessonModulesViewModel.setLessonModules(listModules.toMutableList())
            lessonModulesSheet =
                LessonModulesExploreBottomSheet.newInstance(
                    bundleLessonDialog
                )
        }

        // isOfflineMode is cleared only when the sheet is actually shown.
        if (lessonModulesSheet?.isAdded == false && lessonModulesSheet?.isVisible == false) {
            isOfflineMode = false
            lessonModulesSheet?.show(parentFragmentManager, "LessonModulesExploreBottomSheet")
        }
    }

}
