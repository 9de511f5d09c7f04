package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.view.View
import com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard.ClassRankFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.resource_module.R
import app.databinding5.TabbedContentBinding
import app.extensions.loadUrl
import app.share.CommonUtils

class CourseVideoFragment : BaseFragment() {

    private lateinit var binding: TabbedContentBinding
    private var hasSecondaryView = false
    private var courseId: String? = null
    private var lessonId = ""
    private var isAutoPlay = false
    private var batchId = ""
    private var contentType = ""
    private var isMasterClass = false
    private var isSkillCourse = false
    private var isDemo = false
    private var elapsedTime = 0L
    private var isDemoOverlay = false
    private var classRankFragment: ClassRankFragment? = null
    private var isEntityLoaded = false
    private var classId = ""
    private var courseType = ""
    private var teacherName = ""
    private var seeReportClassId: String? = null
    private var secondaryLessonId: String? = null
    private var isPaused = false

    private fun showEntityDetails(entity: Entity) {
        isEntityLoaded = true
        binding.bottomContainer.visibility = View.VISIBLE
        // In the demo overlay the action buttons are hidden and only the footer shows the class
        // start date.
        if (isDemoOverlay) {
            binding.buttonBinding.root.visibility = View.GONE
            binding.footerBinding?.root?.visibility = View.VISIBLE
            // Both date texts parse availableFrom and reformat it with the same "dd MMM yyy"
            // pattern.
            setOverlayText(
                "Class Starts In : " + CommonUtils.formatDate(
                    CommonUtils.parseDate(entity.availableFrom),
                    "dd MMM yyy"
                )
            )
        } else {
            binding.buttonBinding.root.visibility = View.VISIBLE
            entity.thumbnail?.let {
                binding.videoThumbIv.loadUrl(it)
            }
            // The thumbnail view is shown even when entity.thumbnail is null and nothing is loaded
            // into it.
            binding.videoThumbIv.visibility = View.VISIBLE
            // Match ignores case, so "live class" and "LIVE CLASS" also show the user detail view.
            if ("Live Class".equals(entity.type, true)) {
                binding.buttonBinding.dashboardUserDetail?.visibility = View.VISIBLE
            } else binding.buttonBinding.dashboardUserDetail?.visibility = View.GONE

            binding.textBinding.dashboardViewAllTitle.text =
                getString(R.string.class_not_released_title)
            binding.buttonBinding.dashboardViewAll.text = getString(R.string.available_from_space) + " " + CommonUtils.formatDate(
                CommonUtils.parseDate(entity.availableFrom),
                "dd MMM yyy"
            )
        }
    }

    private fun openVideoScreen(classId: String) {
        when {
            // hasSecondaryView wins over the autoplay flags: when it is set, the secondary-lesson
            // route is taken whatever isAutoPlay and isMasterClass hold.
            hasSecondaryView -> {
                // Every route except the master-class one needs courseId; when it is null the tap
                // does nothing.
                courseId?.let { course ->
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = course,
                        classId = classId,
                        hasSecondaryLesson = hasSecondaryView,
                        testId = this.classId,
                        teacherName = teacherName,
                        seeReportClassId = seeReportClassId,
                        lessonId = secondaryLessonId,
                        courseType = courseType,
                        isSkillCourse = isSkillCourse,
                        isDemo = isDemo
                    )
                }
            }
            // Checked before the non-master branch, so a master class with autoplay always opens
            // through startMasterClassVideo; the classId argument is passed as its courseId and a
            // null courseId does not block this launch.
            isAutoPlay && isMasterClass -> {
                CourseVideoActivity.startMasterClassVideo(
                    context = requireContext(),
                    courseId = classId,
                    batchId = batchId,
                    contentType = contentType,
                    lessonId = lessonId,
                    teacherName = teacherName,
                    isSkillCourse = isSkillCourse,
                    isDemo = isDemo
                )
            }
            isAutoPlay && !isMasterClass -> {
                courseId?.let { course ->
                    CourseVideoActivity.startLessonVideo(
                        context = requireContext(),
                        courseId = course,
                        classId = classId,
                        lessonId = lessonId,
                        teacherName = teacherName,
                        isSkillCourse = isSkillCourse,
                        isDemo = isDemo
                    )
                }
            }
            else -> {
                // Plain launch with every secondary-lesson extra cleared to null, so nothing from
                // a secondary view leaks in.
                courseId?.let { course ->
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = course,
                        classId = classId,
                        hasSecondaryLesson = false,
                        testId = null,
                        teacherName = null,
                        seeReportClassId = null,
                        lessonId = null,
                        courseType = null,
                        isSkillCourse = isSkillCourse,
                        isDemo = isDemo
                    )
                }
            }
        }
    }

    // Passes the measured height of the player container to the shared view model.
    private fun updatePlayerHeight() {
        // Nothing is sent when the container is absent from this layout binding; before layout,
        // measuredHeight can still be 0 and that 0 is passed on.
        binding.videoPlayerContainer?.measuredHeight?.let {
            getCourseVideoSharedViewModel().setPlayerHeight(it)
        }
    }

}
