/*
 * Shows a course's details list and a "next activity" card, and opens the right screen when a
 * module is tapped. After the view is created, init reads the arguments, gets two view models
 * scoped to the host activity, sets up the list, attaches observers and then requests the course
 * details and the next activity. Results come back through LiveData. Click tags from
 * AboutTheCourseViewModel choose a destination and read module fields from its shared
 * selvoLiaLiveData. The next-activity card builds its own SelvoLiaModuleBundle with a click tag,
 * and its button hands that bundle to the view model's onModuleClicked.
 */
package com.dornerio.tbapp.android.selvoLia.aboutTheCourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder
import app.analytics.events.SelectScreenClickEvent
import app.coursedetails.AboutTheCourseViewModel
import app.coursedetails.CourseDetailsAdapter
import app.coursedetails.CourseDetailsItemDecoration
import app.databinding5.AboutCourseBindingBase
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import course.navigation.SelvoLiaViewModel
import galralin.RevampedTestBundle

class AboutTheCourseFragment : BaseFragment() {
    private lateinit var binding: AboutCourseBindingBase
    /**
     * Read from the "product_id" argument and used as the course id for both data requests,
     * lessons and analytics. Null or empty skips loading entirely.
     */
    private var productId: String? = null
    private var isSkillCourse: Boolean = false
    private lateinit var viewModel: AboutTheCourseViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: CourseDetailsAdapter
    /**
     * Set by each click-tag branch just before navigation so the analytics event fired afterwards
     * carries the kind of module that was tapped. It starts empty.
     */
    var moduleType = ""
    /**
     * Requires the "course_name" key whenever arguments exist, because the double-bang fails on a
     * missing value. It returns an empty string only when no arguments were set.
     */
    private val courseName: String
        get() = if (arguments != null) arguments!!.getString("course_name")!! else ""
    /**
     * Defaults to false without arguments. When true, it also gates the analytics event sent after
     * every click tag.
     */
    private val coursePremiumInfo: Boolean
        get() = if (arguments != null) arguments!!.getBoolean("is_premium") else false

    private fun getSelectScreenClickEventAttributes(
        courseTitle: String,
        courseSlug: String,
        entity: String,
        section: String,
        sectionID: String
    ): AnalyticsEventBuilder {
        // Example: entity "SelectCourseEntity", title "P1", moduleType "notes" and sectionID "m7"
        // give entity details "SelectCourseEntity~P1~notDemonotes~m7". moduleType is appended
        // straight after "notDemo" with no separator.
        val eventBuilder = AnalyticsEventBuilder()
        eventBuilder.setScreen("SelectCourseInternal")
        eventBuilder.setScreenDetails("SelectCourseInternal~$courseTitle")
        eventBuilder.setSection(section)
        eventBuilder.setEntity(entity)
        eventBuilder.setEntityDetails(entity + "~" + courseTitle + "~notDemo" + moduleType + "~" + sectionID)
        return eventBuilder
    }

    /**
     * The order matters. Arguments must be loaded before loadCourseData, or productId is still
     * null and the error path runs. The view models must exist before observers reference the
     * lateinit fields. Observers are attached before the requests start.
     */
    private fun init() {
        loadArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        loadCourseData()
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        // The adapter needs a non-null context, which holds here because init runs from
        // onViewCreated while the fragment is attached.
        adapter = CourseDetailsAdapter(
            context!!,
            parentFragmentManager,
            "About the Course"
        )
        binding.rvAboutCourse.adapter = adapter
        binding.rvAboutCourse.layoutManager = linearLayoutManager
        binding.rvAboutCourse.addItemDecoration(CourseDetailsItemDecoration())
    }

    private fun initViewModel() {
        // Both providers use the activity as owner, so these instances are shared with anything
        // else in the same activity that asks for the same classes.
        viewModel = ViewModelProvider(requireActivity()).get(
            AboutTheCourseViewModel::class.java
        )
        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // The lifecycle owner is the view's, so updates stop when the view is destroyed and resume
        // for a recreated view.
        viewModel.courseDetailsLiveData.observe(
            viewLifecycleOwner,
            Observer { courseDetailsLiveData ->
                handleResult(courseDetailsLiveData)
            })
        // Every branch reads the module from viewModel.selvoLiaLiveData rather than from the
        // emitted tag. A tag that matches no branch launches nothing, but the premium analytics
        // below still runs.
        viewModel.clickTag.observe(viewLifecycleOwner, Observer {
            when (it) {
                ClickTagConstants.getSelectLiveClassTag() -> {
                    moduleType = "selectLiveClass"
                    // Passes false as the fourth argument, where the live, doubt and video
                    // branches pass true. Otherwise the calls are identical.
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        false,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }
                ClickTagConstants.getLiveClassTag() -> {
                    moduleType = "liveClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }
                ClickTagConstants.getDoubtClassTag() -> {
                    moduleType = "doubtClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }
                ClickTagConstants.getVideoClassTag() -> {
                    moduleType = "videoClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }
                ClickTagConstants.getNotesTag() -> {
                    moduleType = "notes"
                    // Both ids are required here; a null module or course id throws before any
                    // screen opens.
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    // Active modules open the notes screen directly. Inactive ones go to the
                    // state-handling screen with the "Notes" type.
                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            moduleId,
                            viewModel.selvoLiaLiveData.moduleName!!,
                            courseName,
                            isPremium = true,
                            isActive = true,
                            null,
                            viewModel.selvoLiaLiveData.sectionId,
                            false,
                            courseId,
                            viewModel.selvoLiaLiveData.sectionName,
                            "from_module_list"
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            courseId,
                            "from_module_list",
                            viewModel.selvoLiaLiveData.sectionName,
                            viewModel.selvoLiaLiveData.sectionId,
                            viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                }
                // Unlike the Quiz branches, this uses the main courseId and the
                // "from_video_activity" source.
                ClickTagConstants.getTestQuizTag() -> {
                    moduleType = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_video_activity",
                        viewModel.selvoLiaLiveData.sectionName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }
                // The run block lets the null check on moduleId skip the launch silently. A
                // missing course id becomes an empty string, and premium comes from the fragment
                // argument.
                ClickTagConstants.getTestTag() -> run {
                    moduleType = "test"
                    viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                        RevampedTestLauncher.RevampedTestNavigator.launch(
                            context,
                            RevampedTestBundle(
                                moduleId = moduleId,
                                courseId = viewModel.selvoLiaLiveData.courseId ?: "",
                                courseTitle = viewModel.selvoLiaLiveData.courseName.orEmpty(),
                                isPremium = coursePremiumInfo,
                                isResume = false,
                                launchedFrom = "Live Courses Notes"
                            )
                        )
                    }
                }
                ClickTagConstants.getTestStateTag() -> {
                    moduleType = "test"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        moduleId,
                        courseId,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.sectionName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }
                // Quiz and quiz-state branches pass secondCourseId as the course id instead of
                // courseId.
                ClickTagConstants.getQuizTag() -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.secondCourseId,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.sectionName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }
                ClickTagConstants.getQuizAnalysisTag() -> {
                    moduleType = "quiz"
                    // Launches a sectional test with the course id as both parentId and courseId.
                    // For a Quiz built by onGetNextActivityData, that course id is the next
                    // course's id when one was present.
                    viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                        RevampedTestLauncher.RevampedTestNavigator.launch(
                            context,
                            RevampedTestBundle(
                                moduleId = moduleId,
                                isSectionalTest = true,
                                parentId = viewModel.selvoLiaLiveData.courseId ?: "",
                                courseId = viewModel.selvoLiaLiveData.courseId ?: "",
                                isPremium = coursePremiumInfo,
                                parentType = "class",
                                isResume = false,
                                launchedFrom = "Quiz Analysis"
                            )
                        )
                    }
                }
                ClickTagConstants.getQuizStateTag() -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.secondCourseId,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.sectionName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }
                ClickTagConstants.getPracticeTag() -> {
                    moduleType = "practice"
                    onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                }
                ClickTagConstants.getPracticeStateTag() -> {
                    // Stores the tag constant itself, so analytics entity details for this case
                    // contain the tag value, not a short name.
                    moduleType = ClickTagConstants.getPracticeStateTag()
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_video_activity",
                        viewModel.selvoLiaLiveData.sectionName,
                        viewModel.selvoLiaLiveData.sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }
                ClickTagConstants.getLessonTag() -> {
                    moduleType = "lesson"
                    // Uses the fragment's productId argument as the course, not the courseId held
                    // in selvoLiaLiveData.
                    LessonsExploreActivity.launchCourse(
                        requireContext(),
                        productId,
                        viewModel.selvoLiaLiveData.moduleId,
                        isSkillCourse
                    )
                }
                ClickTagConstants.getAssignmentTag() -> {
                    // This is the only branch that does not set moduleType. The analytics event
                    // therefore carries the previous tap's value, or an empty string. Nullable
                    // fields are passed through unchecked.
                    val selvoLiaEntity = viewModel.selvoLiaLiveData
                    AssignmentModuleActivity.start(
                        context = requireContext(),
                        assignmentName = selvoLiaEntity.moduleName,
                        deadlineData = selvoLiaEntity.deadLineDate,
                        courseId = selvoLiaEntity.courseId,
                        assignmentId = selvoLiaEntity.moduleId,
                        isAvailable = selvoLiaEntity.isActive,
                        isExpired = selvoLiaEntity.isExpired,
                        isFinallyExpired = selvoLiaEntity.isFinallyExpired,
                        finallyExpiredDate = selvoLiaEntity.finallyExpiredDate,
                        assignmentStatus = selvoLiaEntity.assignmentStatus
                    )
                }
            }
            // productId is required non-null here. productId is passed as the title and courseName
            // as the slug. The module name and id serve as section and section id.
            if (coursePremiumInfo) {
                val eventBuilder = getSelectScreenClickEventAttributes(
                    productId!!, courseName, "SelectCourseEntity",
                    viewModel.selvoLiaLiveData.moduleName.toString(),
                    viewModel.selvoLiaLiveData.moduleId.toString()
                )
                AnalyticsTracker.track(SelectScreenClickEvent(eventBuilder), context)
            }
        })
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner, Observer {
            onGetNextActivityData(it)
        })
    }

    /**
     * Does nothing unless both courseId and moduleId are present. The course name and premium flag
     * come from the fragment arguments, not from the bundle.
     */
    private fun onCytaNoModuleClicked(selvoLiaNewBundle: SelvoLiaModuleBundle) {
        selvoLiaNewBundle.courseId?.let { courseId ->
            selvoLiaNewBundle.moduleId?.let { moduleId ->
                if (selvoLiaNewBundle.isActive) {
                    CytaNoActivity.startPractice(
                        requireContext(),
                        CytaNoNewBundle(
                            courseId,
                            moduleId,
                            viewModel.selvoLiaLiveData.sectionId,
                            viewModel.selvoLiaLiveData.sectionName,
                            courseName,
                            true,
                            courseId,
                            coursePremiumInfo
                        )
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        moduleId,
                        courseId,
                        "from_module_list",
                        viewModel.selvoLiaLiveData.sectionName,
                        viewModel.selvoLiaLiveData.sectionId,
                        courseName
                    )
                }
            }
        }
    }

    /**
     * Fills the next-activity card and builds the bundle its button will submit. The labelled
     * apply gives currentActivity as the receiver, so moduleType, nextCourse, duration and
     * totalQuestions below resolve to that activity's fields rather than the fragment's
     * moduleType.
     */
    private fun onGetNextActivityData(currentActivityData: CurrentActivityData) {
        currentActivityData.data?.currentActivity?.apply current@{
            // This return leaves the whole method, so without a module id the card is neither
            // filled nor made visible, and no click listener is set.
            if ((this.moduleId.isNullOrEmpty())) {
                return
            }
            val selvoLiaBundle = SelvoLiaModuleBundle()

            selvoLiaBundle.courseName = this@AboutTheCourseFragment.courseName
            selvoLiaBundle.moduleId = this.moduleId
            selvoLiaBundle.moduleName = this.moduleName
            // The bundle is always marked premium and active, so code that checks isActive on it
            // takes the active path.
            selvoLiaBundle.isPremium = true
            selvoLiaBundle.isActive = true
            currentActivityData.data?.currentActivity?.apply {
                this.sectionId?.let {
                    selvoLiaBundle.sectionId = it
                }

                this.sectionName?.let {
                    selvoLiaBundle.sectionName = it
                }
            }

            // A null or empty section name leaves the label untouched.
            if (this.sectionName?.isNotEmpty() == true) {
                this@AboutTheCourseFragment.binding.nextActivityInclude.sectionName.apply {
                    var name = truncateSectionName(this@current.sectionName)
                    // Assignments show the name alone. Every other type gets a trailing " | "
                    // separator before the module details text.
                    if (this@current.moduleType == "Assignment") text = "$name" else text = "$name | "
                    visibility = View.VISIBLE
                }
            }

            // true shows "Start" and false shows "Resume". A null isNextModule leaves the button
            // text as it was.
            this.isNextModule?.apply {
                if (this) this@AboutTheCourseFragment.binding.nextActivityInclude.resumeCta.setText("Start") else this@AboutTheCourseFragment.binding.nextActivityInclude.resumeCta.setText(
                    "Resume"
                )
            }
            this.moduleName?.let {
                this@AboutTheCourseFragment.binding.nextActivityInclude.moduleNameTv.setText(it)
            }

            this.sectionId?.let {
                selvoLiaBundle.sectionId = it
            }
            this.sectionName?.let {
                selvoLiaBundle.sectionName = it
            }
            // The course id always becomes productId here, which the Quiz branch below may
            // replace.
            selvoLiaBundle.courseId = productId
            selvoLiaBundle.isPremium = true
            selvoLiaBundle.isActive = true

            this@AboutTheCourseFragment.binding.nextActivityInclude.root.visibility =
                View.VISIBLE

            val ivModuleIcon =
                this@AboutTheCourseFragment.binding.nextActivityInclude.entityLogo
            val tvModuleQuestion =
                this@AboutTheCourseFragment.binding.nextActivityInclude.moduleDetails

            // The string match on the activity's own type picks the icon, the details text and the
            // click tag. An unmatched type keeps the bundle's default clickTag and leaves the icon
            // and details unchanged.
            when {
                moduleType.equals("Quiz") -> {
                    // Only when the next course has an id are the bundle's course id and name
                    // swapped to it. The original productId moves to secondCourseId, which
                    // requires productId to be non-null.
                    nextCourse?.apply {
                        id?.let {
                            selvoLiaBundle.courseId = it
                            selvoLiaBundle.courseName = name
                            selvoLiaBundle.secondCourseId = productId!!
                        }
                    }

                    ivModuleIcon.setImageResource(R.drawable.ic_quiz_outline)
                        tvModuleQuestion.text =
                            "${this.totalQuestions.toString()} Qs"
                    // The card's Quiz goes through the quiz-analysis tag, not the plain quiz tag.
                    selvoLiaBundle.clickTag = ClickTagConstants.getQuizAnalysisTag()
                }

                moduleType.equals("Notes") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_notes_outline)
                    selvoLiaBundle.clickTag = ClickTagConstants.getNotesTag()
                }

                moduleType.equals("Test") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_test_outline)
                        tvModuleQuestion.text =
                            "${this.totalQuestions.toString()} Qs"
                    selvoLiaBundle.clickTag = ClickTagConstants.getTestTag()
                }

                moduleType.equals("Practice") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_practice_outline)
                        tvModuleQuestion.text =
                            "${this.totalQuestions.toString()} Qs"
                    selvoLiaBundle.clickTag =
                        ClickTagConstants.getPracticeTag()
                }

                moduleType.equals("Video") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_video_outline)
                    // Video, live class and doubt class all format the activity's duration with
                    // the fragment's resources. They differ only in the click tag.
                    this@AboutTheCourseFragment.binding.nextActivityInclude.moduleDetails.text =
                        ClickTagConstants.formatDuration(resources, this.duration).toString()

                    selvoLiaBundle.clickTag = ClickTagConstants.getVideoClassTag()
                }

                moduleType.equals("Live Class") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_video_outline)
                    this@AboutTheCourseFragment.binding.nextActivityInclude.moduleDetails.text =
                        ClickTagConstants.formatDuration(resources, this.duration).toString()

                    selvoLiaBundle.clickTag = ClickTagConstants.getLiveClassTag()
                }

                moduleType.equals("Doubt Class") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_video_outline)
                    this@AboutTheCourseFragment.binding.nextActivityInclude.moduleDetails.text =
                        ClickTagConstants.formatDuration(resources, this.duration).toString()

                    selvoLiaBundle.clickTag = ClickTagConstants.getDoubtClassTag()
                }

                moduleType.equals("Lesson") -> {
                    ivModuleIcon.setImageResource(R.drawable.ic_lesson_item)
                    // Example: 3 modules complete out of 10 gives "3/10 Activities"; null counts
                    // show "0/0 Activities".
                    this@AboutTheCourseFragment.binding.nextActivityInclude.moduleDetails.text = "${
                        this.modulesComplete?.toInt()
                            ?: 0}/${this.totalModules?.toInt() ?: 0} Activities"
                    selvoLiaBundle.clickTag = ClickTagConstants.getLessonTag()
                }
                moduleType.equals("Assignment") -> {
                    ivModuleIcon.setImageResource(R.drawable.assignment_module_icon)
                    selvoLiaBundle.clickTag = ClickTagConstants.getAssignmentTag()

                }
            }

            // The listener captures the bundle built during this emission, so a later emission
            // registers a new bundle for the same button.
            ViewUtils.setDebouncedClickListener(this@AboutTheCourseFragment.binding.nextActivityInclude.resumeCta) {
                viewModel?.onModuleClicked(selvoLiaBundle)
            }
        }
    }

    /**
     * A null result is ignored. Loading and error states go to handlers that change nothing on
     * screen.
     */
    private fun handleResult(requestResult: RequestResult<*>?) {
        requestResult?.let {
            when (it) {
                is RequestResult.Loading -> onGetCourseDetailsLoading()
                is RequestResult.Success -> submitAdapterList(it)
                is RequestResult.Error -> onCourseDetailsError(it)
            }
        }
    }

    private fun submitAdapterList(requestResult: RequestResult.Success<*>?) {
        requestResult?.let {
            // The success data must be an ArrayList, or the cast throws.
            adapter.submitList(it.data as ArrayList<*>)
        }
    }

    private fun onGetCourseDetailsLoading() {
    }

    private fun onCourseDetailsError(requestResult: RequestResult.Error<*>?) {
    }

    /**
     * Names under 23 characters are returned as they are. Longer ones keep their first 19
     * characters plus "...". A 30-character name becomes 22 characters, and a 22-character name
     * stays whole. Null gives an empty string.
     */
    private fun truncateSectionName(sectionName: String?): String {
        val trim = 19
        if (sectionName != null) {
            return if (sectionName.length < 23) { sectionName } else {
                var x = sectionName.subSequence(0,trim).toString()
                x+"..."
            }
        }
        else{
            return ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            AboutCourseBindingBase.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    private fun loadArguments() {
        productId = arguments?.getString("product_id")
        // Defaults to false when the key or the arguments are missing. The value is passed on to
        // video and lesson screens.
        isSkillCourse = arguments?.getBoolean("is_skill_course", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the binding from onCreateView and the view lifecycle owner, both available
        // only from this point.
        init()
    }

    private fun loadCourseData() {
        if (!productId.isNullOrEmpty()) {
            // The empty string is passed as the second argument of getCourseDetails. The
            // next-activity request goes to the other, shared view model.
            viewModel.getCourseDetails(productId!!, "")
            selvoLiaViewModel.getNextActivity(productId!!)
        } else {
            onCourseDetailsError(null)
        }
    }

    companion object {
        /**
         * The bundle is expected to carry "product_id", "course_name", "is_premium" and
         * "is_skill_course". When arguments are set, "course_name" must be present.
         */
        fun newInstance(bundle: Bundle): AboutTheCourseFragment {
            val fragment = AboutTheCourseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
