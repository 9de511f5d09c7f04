package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.ui.FacultyCouponGoalPitchFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.selectFromGalveVan.VideoSelectFromGalveVanFragment
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import app.databinding5.TabbedContentBinding
import lessons.ActivityViewModel

// Drives the next-activity sheet: binds the next activity's labels, opens the right screen
// for each activity type, sets up the fullscreen listener, and shows the faculty coupon pitch.
// Members used here and declared elsewhere in this class:
//   isAvailableExpired(s5: String?): Boolean
//   isDeadlinePassed(s5: String?): Boolean
//   setupNextActivitySheet()
//   openNextActivity(activity: NextActivity)
//   openNextScreen(activity: NextActivity)
//   dispatchRefresh(fragment: CourseVideoFragment)
//   registerLayoutListener()
//   openVideoScreen(id: String)
//   formatDeadline(s5: String?, integer: Int?): String?
//   parseDeadline(s5: String?, integer: Int?): Date?
//   trackVideoView(z5: Boolean)
//   updateLiveVisibility()
//   launchNextActivity()
//   updateLoadingViews(z5: Boolean, z6: Boolean)
//   rotateToPortrait()
//   getViewModel()
class CourseVideoFragment : BaseFragment() {

    private lateinit var courseArgs: Lazy<Any>
    private lateinit var binding: TabbedContentBinding
    private lateinit var lessonsExploreSharedViewModel: ActivityViewModel

    private var galveVanSelectFragment: VideoSelectFromGalveVanFragment? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var isSheetReady: Boolean = false
    private var isMuted: Boolean = false
    private var isSessionActive: Boolean = false

    private var contentType: String? = null
    private var lastUpdateTime: Long = 0L

    private var sectionInfo: SectionInfo? = null
    private var lessonId2: String? = null
    private var videoId: String? = null
    private var courseType: String? = null
    private var courseId5: String? = null
    private var classTitle: String? = null
    private var courseId2: String? = null
    private var sectionId: String? = null
    private var fromPage: String? = null
    private var groupTagName: String? = null
    private var startTime: Long = 0
    private var bufferedTime = 0L
    private var elapsedTime = 0L

    private var isAutoPlay3 = false
    private var isMasterClass: Boolean = false
    private var isDemo: Boolean = false
    private var isSkillCourse: Boolean = false
    private var batchId3: String? = null
    private var isInPipMode = false
    private var isNextSheetVisible: Boolean = false
    private var subjectId: String? = null
    private var batchId5: String? = null
    private var chromeHeight: Int = 0
    private var batchId6: String? = null
    private var teacherName: String? = null
    private var videoHeight: Int = 640
    private var fabVisible = false

    private var isAutoPlay2: Boolean = false
    private var isPanelVisible: Boolean = false

    /**
     * Picks the section title shown above the next-activity row, then shows that row unless the
     * course type is the free demo. A "free demo" course type in any letter case shows the demo
     * header but skips the next-activity sheet setup.
     */
    private fun bindNextActivity(data: NextActivity) {
        if (courseType.equals("Free Demo", true)) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
            binding.tabBinding?.sectionTitleText?.text = "Free Demo"
        } else if (!sectionId.isNullOrEmpty() && !courseType.isNullOrEmpty()) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
            if (sectionInfo != null) {
                when (fromPage) {
                    "from_module_list" -> {
                        binding.tabBinding?.sectionTitleText?.text = sectionInfo!!.sectionName
                        // Both the section name and id are force-unwrapped here, so a section info
                        // without either one throws on the module-list path.
                        courseType = sectionInfo!!.sectionName!!
                        sectionId = sectionInfo!!.sectionId!!
                    }
                    "from_day_view" -> {
                        if (sectionInfo?.sectionName != null) {
                            // The day-view path checks only the name for null; a null section id
                            // still throws at the next line.
                            courseType = sectionInfo!!.sectionName!!
                            sectionId = sectionInfo!!.sectionId!!
                            binding.tabBinding?.sectionTitleText?.text = sectionInfo!!.sectionName
                        }
                    }
                }
            } else {
                binding.tabBinding?.sectionTitleText?.text = courseType
            }

            setupNextActivitySheet()
        }
        // This check is case-sensitive while the first branch ignores case, so a differently cased
        // "free demo" gets the demo title and still shows the next-activity row.
        if (courseType != "Free Demo") {
            binding.tabBinding?.nextActivityContainer?.visibility = View.VISIBLE
            binding.tabBinding?.nextActivityTitleText?.text = "Next: " + data.type
            // The row is made visible first and hidden again when the type is null or empty, so an
            // empty type never shows a bare "Next: " label.
            if (TextUtils.isEmpty(data.type)) {
                binding.tabBinding?.nextActivityContainer?.visibility = View.GONE
            }
            binding.tabBinding?.nextActivityContainer?.setOnClickListener {
                getViewModel().onNextActivityClicked(fromPage, isMasterClass)
            }
        }
    }

    /**
     * Routes the activity to its screen by type. Branch order matters: the isAutoPlay3 branch is
     * reached only when no type above it matched, so a matched type never triggers the autoplay
     * launch.
     */
    private fun openActivityByType(activity: NextActivity) {
        updateLiveVisibility()
        when {
            activity.type.equals("Video", ignoreCase = true) ||
                activity.type.equals("Live Class", ignoreCase = true) || activity.type.equals("Doubt Class", ignoreCase = true) -> {
                // The host activity is finished before the video screen opens, so back navigation
                // does not return to this video.
                requireActivity().finish()
                openVideoScreen(activity.id)
            }
            // "Notes" and "CodingProblem" are matched case-sensitively, unlike the other types.
            activity.type == "Notes" -> {
                if (isMasterClass) {
                    IxbeVexNotesActivity.launch(
                        requireContext(),
                        activity.id,
                        lessonId2,
                        contentType,
                        batchId3,
                        activity.name,
                        isDemo = isDemo
                    )
                } else {
                    openNextScreen(activity)
                }
            }
            activity.type.equals("Assignment", ignoreCase = true) -> {
                // When formatDeadline returns null, no screen opens and the tap does nothing.
                formatDeadline(
                    activity.deadline,
                    activity.extraDays
                )?.let { formattedDeadline ->
                    AssignmentModuleActivity.ActivityNavigator.start(
                        context = requireContext(),
                        title = activity.name,
                        sub_test = activity.deadline,
                        courseId = courseId5,
                        moduleId = activity.id,
                        availableDate = isAvailableExpired(activity.availableFrom),
                        deadline = isDeadlinePassed(activity.deadline),
                        isActive = parseDeadline(activity.deadline, activity.extraDays)?.let { deadlineDate ->
                            DateUtils2.daysBetweenRoundedUp(deadlineDate, DateUtils2.now())
                        }!! <= 0,
                        previousAttempts = formattedDeadline,
                        entityName = "incomplete"
                    )
                }
            }

            activity.type == "CodingProblem" -> {
                openNextActivity(activity)
            }

            activity.type.equals("Lesson", ignoreCase = true) -> {
                requireActivity().finish()
                if (isMasterClass) {
                    LessonsExploreActivity.launchFromLessonList(
                        requireContext(),
                        batchId3,
                        activity.id,
                        null,
                        isSkillCourse = isSkillCourse
                    )
                } else {
                    LessonsExploreActivity.launchCourse(
                        requireContext(),
                        courseId5,
                        activity.id,
                        isSkillCourse,
                        isDemo
                    )
                }
            }
            // This branch only fires for a type not matched above, and only when autoplay is on.
            isAutoPlay3 -> {
                launchNextActivity()
            }
            else -> {
                // Without a course id the fallback does nothing and the current screen stays open.
                courseId5?.let {
                    requireActivity().finish()
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = activity.type,
                        moduleId = activity.id,
                        courseId = it,
                        source = fromPage,
                        sectionName = courseType,
                        sectionId = sectionId,
                        courseName = groupTagName,
                        isDalteVia = isDemo
                    )
                }
            }
        }
    }

    /**
     * The passed player is not used. Entering fullscreen in landscape rotates back to portrait; in
     * portrait it dispatches a refresh.
     */
    private fun setupFullscreenListener(youTubePlayer: YouTubePlayer) {
        // The helper is created and then discarded without being kept.
        FullscreenHelper(requireActivity())

        binding.youTubePlayer.addFullScreenListener(
            object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    if (isLandScape()) {
                        rotateToPortrait()
                    } else {
                        dispatchRefresh(this@CourseVideoFragment)
                    }
                }
                override fun onYouTubePlayerExitFullScreen() {
                }
            }
        )
    }

    /**
     * Creates the study-tab fragment lazily and caches it, so the isSkillCourse value passed is
     * the one at first call; later changes are not applied.
     */
    private fun getGalveVanFragment(): Fragment? {
        if (galveVanSelectFragment == null) {
            val bundle = Bundle().apply {
                putBoolean("isSkillCourse", isSkillCourse)
            }
            galveVanSelectFragment = VideoSelectFromGalveVanFragment.newInstance(bundle)
        }
        return galveVanSelectFragment
    }

    private fun toggleLoadingState() {
        // The reminder is set with the panel flag as it was before the toggle, and the views and
        // tracking get the flipped value.
        lessonsExploreSharedViewModel.setReminder(lessonId2, batchId3, isPanelVisible, courseId2)
        isPanelVisible = !isPanelVisible
        updateLoadingViews(isPanelVisible, isAutoPlay2)

        trackVideoView(isPanelVisible)
    }

    private fun showClassCancelled(entity: Entity) {
        binding.headerBinding?.statusView?.visibility = View.GONE
        binding.headerBinding?.cancelledView?.visibility = View.VISIBLE
        binding.headerBinding?.actionView?.visibility = View.GONE
        binding.headerBinding?.messageText?.text = getString(com.dornerio.tbapp.resource_module.R.string.class_cancelled_message)
    }

    /**
     * Turns loose next-activity data into a NextActivity. Video-like types open directly; every
     * other type goes through openActivityByType.
     */
    private fun openNextFromData(data: NextActivityData) {
        when {
            data.type.equals("Live Class", ignoreCase = true) ||
                data.type.equals("Video", ignoreCase = true) ||
                data.type.equals("Doubt Class", ignoreCase = true) -> {
                requireActivity().finish()
                openVideoScreen(data.id)
            }
            else -> {
                // availableFrom and curTime are force-unwrapped, so data missing either throws for
                // non-video types.
                openActivityByType(
                    NextActivity(
                        false,
                        false,
                        null,
                        true,
                        data.type,
                        " ",
                        data.availableFrom!!,
                        data.name,
                        false,
                        data.availableFrom!!,
                        data.id,
                        " ",
                        0,
                        data.curTime!!,
                        isSkillCourse = isSkillCourse
                    )
                )
            }
        }
    }

    /**
     * Shows the faculty coupon pitch in up to three holders: the goal-pitch holder, a sticky top
     * holder, and a sticky bottom banner holder. Each one is added only when its view exists in
     * the current layout.
     */
    private fun showTestimonialsPanel(id: String, instructor: Instructor, data: FacultyCouponData) {
        // Returns early when the fragment is detached, since requireContext-style access and the
        // fragment manager would fail.
        if (!isAdded || activity == null) return

        // Hide the main FAB while the pitch is shown
        binding.movableFab.hide()
        binding.dividerView?.let {
            // The divider stays hidden in picture-in-picture mode.
            if (!isInPipMode) {
                it.visibility = View.VISIBLE
            }
            // In portrait the divider's top margin is pushed below chromeHeight. The cast assumes
            // the parent uses margin layout params.
            if (!isLandScape()) {
                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = chromeHeight
            }
        }

        if (binding.dividerView != null) {
            // This holder tolerates a missing instructor id by passing an empty string. The two
            // sticky holders below force-unwrap it instead and throw.
            val fragmentOne = FacultyCouponGoalPitchFragment.newInstance(
                id,
                instructor.id ?: "",
                batchId3,
                teacherName,
                videoId ?: "",
                courseId2,
                batchId5,
                subjectId,
                batchId6 ?: "",
                facultyExtraCard = data.copy(
                    facultyImage = instructor.photo,
                    facultyName = instructor.name
                ),
                modeActiveTime = lastUpdateTime
            )
            // Each transaction uses its own tag so the three pitch fragments can coexist and be
            // found separately.
            parentFragmentManager.q()
                .u(R.id.goalPitcHolder, fragmentOne, "FacultyCouponGoalPitchFragmentDialogTAG")
                .j()
        }

        binding.fragmentContainer?.let {
            // Top background is shown only while the sheet is expanded
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                it.visibility = View.VISIBLE
                registerLayoutListener()
            } else {
                it.visibility = View.GONE
            }

            // This is a separate instance from the one above, because a fragment instance can be
            // added to only one container.
            val fragmentOne = FacultyCouponGoalPitchFragment.newInstance(
                id,
                instructor.id!!,
                batchId3,
                teacherName,
                videoId ?: "",
                courseId2,
                batchId5,
                subjectId,
                batchId6 ?: "",
                facultyExtraCard = data.copy(
                    facultyImage = instructor.photo,
                    facultyName = instructor.name
                ),
                isBackgroundVisible = true,
                modeActiveTime = lastUpdateTime
            )
            parentFragmentManager.q()
                .u(R.id.mClassFacultyCouponRoot, fragmentOne, "FacultyCouponGoalPitchFragmentStickyTop")
                .j()
        }

        // Banner background is shown only while the sheet is hidden
        val moduleCardBinding = binding.imageBinding
        moduleCardBinding?.banner?.let {
            // This is the inverse of the top holder: the banner is visible only while the sheet is
            // hidden. The two are therefore never shown together by a single call.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                it.visibility = View.VISIBLE
                registerLayoutListener()
            } else {
                it.visibility = View.GONE
            }
            val fragmentTwo = FacultyCouponGoalPitchFragment.newInstance(
                id,
                instructor.id!!,
                batchId3,
                teacherName,
                videoId ?: "",
                courseId2,
                batchId5,
                subjectId,
                batchId6 ?: "",
                facultyExtraCard = data.copy(
                    facultyImage = instructor.photo,
                    facultyName = instructor.name
                ),
                isBackgroundVisible = true,
                modeActiveTime = lastUpdateTime
            )
            parentFragmentManager.q()
                .u(R.id.mClassFacultyCouponRootBottom, fragmentTwo, "FacultyCouponGoalPitchFragmentStickyBottom")
                .j()
        }
    }

    companion object {
        private var lastFreezeTime: Long = 0L
    }
}
