package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.module.fragments.MutableFragmentListAdapter
import analytics.ModuleEventAttributes
import analytics.ReminderEventAttributes
import app.share.CommonUtils
import app.coursevideo.CourseVideoViewModel
import app.coursevideo.WidthAnimation
import app.databinding5.TabbedContentBinding
import org.greenrobot.eventbus.EventBus
import app.goal.state.AppPrefs

class CourseVideoFragment : BaseFragment() {
    private var networkBalloon: Balloon? = null

    private lateinit var binding: TabbedContentBinding
    val viewModel: CourseVideoViewModel by viewModels { defaultViewModelProviderFactory }

    private var batchId5: String? = null
    private var lessonId: String? = null
    private var subjectId: String? = null
    private var moduleId: String? = null
    private var videoId: String? = null
    private var batchId3: String? = null
    private var courseId2: String? = null
    private var classId2: String? = null
    private var contentType: String? = null
    private var courseType: String? = null
    private var classId: String? = null
    private var courseId4: String? = null
    private var lessonId2: String? = null
    private var teacherName: String? = null
    private var courseId6: String? = null
    private var subjectName: String? = null
    private var isEnrolled: Boolean = false
    private var isSkillCourse: Boolean = false
    private var isDemo: Boolean = false
    private var isDemoOverlay: Boolean = false
    private var isGoalSubs: Boolean = false
    private var courseSlug: String = ""
    var isMasterClass = false
    var batchId6 = ""
    var defaultLocked = true
    var nextActivity: NextActivity? = null

    private var courseId5: String? = null
    private var hasSecondaryView: Boolean = false

    private var tabPagerAdapter: MutableFragmentListAdapter? = null
    private var videoSelectFragment: VideoSelectFragment? = null
    private var isPreviewMode = false
    private var isAutoPlay = false
    private var isCoding = false
    private var bottomSheetBehavior3: BottomSheetBehavior<ConstraintLayout>? = null
    private var isMuted = false
    private var isDownloadEnabled = false
    private var hasCoupon = false
    private var isEntityLoaded = false
    private var downloading = false
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private var elapsedTime: Long = 0

    private var hasPlaylist: Boolean = false

    private val classRankTabIndex = 1

    private fun showRescheduledInfo(entity: Entity) {
        binding.headerBinding?.rescheduledContainer?.visibility = View.VISIBLE
        binding.headerBinding?.scheduledContainer?.visibility = View.GONE

        binding.headerBinding?.rescheduledTime?.visibility = View.VISIBLE

        binding.headerBinding?.rescheduledMessage?.text = getString(R.string.class_rescheduled_to_message)
        // A missing reschedule record falls back to 0 milliseconds before formatting.
        val rescheduledTime = entity.rscInfo?.startTime ?: 0L
        val formattedDate = DateUtils2.formatMillis(rescheduledTime, "dd MMM, hh:mm a")
        binding.headerBinding?.rescheduledTime?.text = formattedDate
    }

    private fun startDownload(entityId: String, entityName: String) {
        DownloadUtil.downloadFile(entityId, entityName, requireContext(), DownloadUtil.getDownloadOption())
        // The flag is set once the download request has been issued through the utility.
        downloading = true
    }

    private fun getReminderEventAttributes(isReminderSet: Boolean): ReminderEventAttributes {
        val attributes = ReminderEventAttributes()
        attributes.parentId = batchId3
        attributes.courseName = teacherName
        attributes.lessonId = lessonId2
        attributes.entityName = courseId2
        // Reminder events from this screen are always reported with the entity type "Lesson".
        attributes.entityType = "Lesson"
        // The action label separates setting a reminder from resetting one in the reported event.
        attributes.action = if (isReminderSet) "Reminder set" else "Reminder reset"
        val target = getFirstTarget()
        // A missing target is reported as an empty title, not null.
        attributes.targetTitle = target?.title ?: ""
        attributes.groupTagName = batchId5
        attributes.groupTagId = subjectId
        return attributes
    }

    private fun readFragmentArguments() {
        arguments?.let { args ->
            if (args.containsKey("courseId")) {
                courseId5 = args.getString("courseId")
                // Until "parent_id" is read further down, the parent id falls back to the course
                // id, or to an empty string when "courseId" holds null.
                batchId3 = courseId5 ?: ""
            }

            if (args.containsKey("moduleId")) {
                videoId = args.getString("moduleId")
            }

            if (args.containsKey("SavedNotesActivity")) {
                isPreviewMode = args.getBoolean("SavedNotesActivity", false)
            }
            if (args.containsKey("should_show")) {
                hasSecondaryView = args.getBoolean("should_show", false)
            }
            if (args.containsKey("is_from_lesson")) {
                isAutoPlay = args.getBoolean("is_from_lesson", false)
            }
            // "lesson_id" and "is_from_lesson_ext_list" are honoured only when "is_from_lesson" is
            // true. That flag has to be read before this check, or both keys are ignored.
            if (isAutoPlay) {
                if (args.containsKey("lesson_id")) {
                    lessonId2 = args.getString("lesson_id").toString()
                }
                if (args.containsKey("is_from_lesson_ext_list")) {
                    isCoding = args.getBoolean("is_from_lesson_ext_list")
                }
            }
            if (args.containsKey("is_from_masterclass")) {
                isMasterClass = args.getBoolean("is_from_masterclass", false)
            }
            if (args.containsKey("parent_id")) {
                // This overrides the course-id default set above and falls back to it again when
                // "parent_id" holds null. It must stay after the "courseId" read, or the fallback
                // would see an unset course id.
                batchId3 = args.getString("parent_id") ?: (courseId5 ?: "")
            }
            if (args.containsKey("masterclassName")) {
                courseId4 = args.getString("masterclassName")!!
            }
            if (args.containsKey("parent_type")) {
                // A null "parent_type" leaves both the content type and the download flag
                // unchanged. Downloads are enabled only for the exact value "galveVan".
                args.getString("parent_type")?.let {
                    contentType = it
                    isDownloadEnabled = it == "galveVan"
                }
            }
            if (args.containsKey("moduleId")) {
                videoId = args.getString("moduleId")
            }
            if (args.containsKey("masterclassName")) {
                courseId4 = args.getString("masterclassName")!!
            }
            // The section arguments are read only when "should_show" is true. Empty section id or
            // name strings are skipped, so the previous value stays.
            if (hasSecondaryView) {
                if (args.containsKey("instance_from")) {
                    classId2 = args.getString("instance_from").toString()
                }
                if (args.containsKey("section_id")) {
                    args.getString("section_id")?.let {
                        if (it.isNotEmpty()) classId = it
                    }
                }
                if (args.containsKey("section_name")) {
                    args.getString("section_name")?.let {
                        if (it.isNotEmpty()) courseType = it
                    }
                }
            }
            if (args.containsKey("course_name")) {
                teacherName = args.getString("course_name").toString()
            }
            if (args.containsKey("product_name")) {
                courseId6 = args.getString("product_name").toString()
            }
            if (args.containsKey("chapter_title")) {
                subjectName = args.getString("chapter_title").toString()
            }
            if (args.containsKey("is_from_exam_screen")) {
                isEnrolled = args.getBoolean("is_from_exam_screen", false)
            }
            if (args.containsKey("examName")) {
                moduleId = args.getString("examName").toString()
            }
            if (args.containsKey("is_not_enrolled")) {
                // The field starts out locked. Once the key is present, though, a missing boolean
                // reads as false and unlocks it.
                defaultLocked = args.getBoolean("is_not_enrolled", false)
            }
            if (args.containsKey("isSkillCourse")) {
                isSkillCourse = args.getBoolean("isSkillCourse", false)
            }
            if (args.containsKey("isDalteVia")) {
                isDemo = args.getBoolean("isDalteVia", false)
            }
            if (args.containsKey("goal_title")) {
                batchId6 = args.getString("goal_title").toString()
            }
            if (args.containsKey("goalId")) {
                courseSlug = args.getString("goalId").toString()
            }
            if (args.containsKey("groupTagID")) {
                // With a default given, an absent or null value yields an empty string, not null.
                subjectId = args.getString("groupTagID", "")
            }
            if (args.containsKey("groupTagName")) {
                batchId5 = args.getString("groupTagName", "")
            }
            if (args.containsKey("openedFrom")) {
                lessonId = args.getString("openedFrom", "")
            }
            if (args.containsKey("isFutureMasterclass")) {
                // One argument drives two flags, so a future masterclass sets both the overlay and
                // the entity-loaded state together.
                val disableStrict = args.getBoolean("isFutureMasterclass", false)
                isDemoOverlay = disableStrict
                isEntityLoaded = disableStrict
            }
        }
    }

    // UI State Handlers
    private fun handleLoading() {
        showLoading()
    }

    private fun resetRecyclerTopMargin() {
        // The safe cast yields null when the recycler's params are not constraint-layout params.
        // In that case the margin change is skipped and null is assigned back.
        val rvParams = binding.recyclerView?.layoutParams as? ConstraintLayout.LayoutParams
        rvParams?.topMargin = 0
        binding.recyclerView?.layoutParams = rvParams
    }

    /**
     * Both ids must already be set from the arguments when this is called, because the non-null
     * assertions throw otherwise.
     */
    private fun getModuleEventAttributes(): ModuleEventAttributes {
        val attributes = ModuleEventAttributes()
        attributes.productId = courseId5!!
        attributes.moduleId = videoId!!
        return attributes
    }

    private fun loadModule(moduleId: String, parentId: String) {
        // Skill courses notify the skill view model of the selection as well as loading the module
        // below.
        if (isSkillCourse) {
            skillCourseViewModel.onModuleSelected(moduleId)
        }
        // Masterclasses load from the ids stored on the fragment, not from the parameters passed
        // in. The parameters are used only on the regular path.
        if (isMasterClass) {
            viewModel.loadMasterclassModule(
                videoId!!,
                batchId3!!,
                contentType!!,
                requiredFieldsJson(),
                lessonId2,
                defaultLocked,
                isSkillCourse,
                isDemo
            )
        } else {
            viewModel.loadModule(moduleId, parentId, requiredFieldsJson(), lessonId2)
        }
    }

    private fun handleRequestResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError2(result)
        }
    }

    private fun bindNextActivityClick(nextActivityData: NextActivityData) {
        binding.tabBinding?.nextActivityButton?.setOnClickListener {
            onNextActivityClicked(nextActivityData, this, it)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()

        // Only a course-selling response is handled here. Any other payload just hides the loader.
        when (val data = result.data) {
            is VelviRaResponse -> {
                setVelviRaResponse(data)
                onVelviRaLoaded(getVelviRaResponse())
            }
        }
    }

    private fun onBottomSheetClosed() {
        // Only acts once the sheet is collapsed or hidden
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED &&
            bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN
        ) {
            return
        }
        // The next-activity event fires only in auto-play mode, and only when the next activity
        // has a non-empty type and belongs to the same lesson.
        if (isAutoPlay && nextActivity != null && !nextActivity!!.type.isNullOrEmpty() &&
            nextActivity!!.isSameLesson
        ) {
            // The lesson-start payload is built only when a course id was supplied. Otherwise null
            // is posted.
            EventBus.getDefault().post(
                if (courseId5 != null) LessonStartNextActivityParams(nextActivity!!.id) else null
            )
            viewModel.onSameLessonNextActivity(classId2, isMasterClass)
        }
    }

    private fun configureTab(tab: TabLayout.Tab) {

        // In landscape the tab shows only an icon and no text label.
        if (!isLandScape()) {
            tab.text = getString(R.string.home_select_tab)
        }
        tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)

        // Skill courses use a custom tab view in portrait and a resolved icon in landscape. Goal
        // subscriptions always use their own custom view.
        if (isSkillCourse) {
            if (!isLandScape()) {
                tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_skill_custom_tab, null))
            } else {
                tab.icon = ContextCompat.getDrawable(requireContext(), DimenResolver.getDimenRes(6))
            }
        } else if (isGoalSubs) {
            tab.setCustomView(layoutInflater.inflate(com.dornerio.tbapp.R.layout.exam_screen_super_custom_tab, null))
        } else {
            if (!isLandScape()) {
                tab.text = getString(R.string.home_select_tab)
                tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)
            } else {
                tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_select_tab_icon)
            }
        }
    }

    private fun removeVideoSelectFragment() {
        hasPlaylist = false
        // The fragment is removed and the adapter notified only if a select fragment exists. The
        // playlist flag is cleared either way.
        videoSelectFragment?.let {
            tabPagerAdapter?.removeFragment(it)
            tabPagerAdapter?.notifyDataSetChanged()
            // The reference is cleared so a later call does not try to remove the same fragment
            // again.
            videoSelectFragment = null
        }
    }

    private fun addEnrolledCourse(courseId: String) {
        // The stored set is copied before adding, so the set returned by the preferences is never
        // modified in place. Adding an id that is already enrolled leaves the set unchanged.
        val courseIds = AppPrefs.getSelectCoursesEnrolled() ?: HashSet()
        val updatedCourseIds = HashSet(courseIds).apply { add(courseId) }
        AppPrefs.setSelectCoursesEnrolled(updatedCourseIds)
    }

    private fun setPlayerLoading(isLoading: Boolean) {
        BodyUtils.setLoadingVisible(binding.playerLoadingPb, isLoading)
    }

    private fun showContentViews() {
        binding.bottomContainer.visibility = View.VISIBLE
        binding.emptyBinding.root.visibility = View.VISIBLE
    }

    // UI Helpers
    private fun animateSideView() {
        binding.actionBarIcon?.rotation = 270f

        // The 300 dp target is converted to pixels for the current screen density. The animation
        // then widens the card to that width over 400 ms.
        val widthInPx = CommonUtils.dpToPx(requireContext(), 300f)
        binding.summaryCard?.let {
            val anim = WidthAnimation(it, widthInPx)
            anim.duration = 400
            it.startAnimation(anim)
            // The final width is also written to the layout params, so the card keeps its width on
            // later layout passes after the animation ends.
            it.layoutParams?.let { params ->
                params.width = widthInPx
            }
        }
        // This flag is raised only after the side view has been expanded.
        hasCoupon = true
    }

    private fun registerLayoutListeners() {
        // Global layout listeners fire on every layout pass, so both height updates re-run
        // whenever the hierarchy is laid out again.
        binding.coordinatorLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateViewHeight(this)
        }

        binding.bottomLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateToolbarHeight(this)
        }
    }
}
