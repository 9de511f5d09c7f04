/*
 * Shows one lesson's modules in a RecyclerView and opens the screen for whichever module is
 * tapped. onViewCreated builds the adapter, then registers observers on LessonsExploreViewModel2,
 * then requests the lesson. Successful results replace the list, and click tags coming back from
 * the list are routed by handleAction to video, notes, practice or test launchers. The lesson from
 * the latest success is kept in a field so that handleAction can read its access and its demo or
 * premium flags. Every id used for loading and launching is read from the fragment arguments each
 * time it is needed.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import app.databinding6.FragmentLessonsExploreBinding
import app.extensions.mirror
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import galralin.RevampedTestBundle
import lesson.ui.LessonsExploreViewModel2
import selvolia.dashboard.adapter.CourseDashboardAdapter

/**
 * The lesson screen held by LessonsExploreActivity: the lesson's items (videos, notes, tests,
 * practice, series card) in one list. Its arguments are the activity's extras.
 */
class LessonsExploreFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle): LessonsExploreFragment {
            val fragment = LessonsExploreFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * For any class asked for, the factory returns whatever ResourcesWrapperProvider produces for
     * this fragment, cast without a check. It runs only when no instance is scoped to this
     * fragment yet, and the lazy property is first touched in initAdapter.
     */
    val lessonViewModel: LessonsExploreViewModel2 by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ResourcesWrapperProvider(this@LessonsExploreFragment).invoke() as T
        }).get(LessonsExploreViewModel2::class.java)
    }

    private val videoDownloadViewModel: VideoDownloadViewModel by lazy {
        ViewModelProvider(this).get(VideoDownloadViewModel::class.java)
    }

    /**
     * Assigned in initAdapter before any observer is registered; the observer callbacks use it and
     * would throw if it were still unset.
     */
    lateinit var adapter: CourseDashboardAdapter

    /**
     * Cleared in onDestroyView so the fragment, which can outlive its view, does not keep the old
     * view tree.
     */
    private var binding: FragmentLessonsExploreBinding? = null

    /** The lesson last loaded: its access and flags, read when a module is tapped. */
    private var lesson: LessonResponse? = null

    /**
     * Missing arguments read as empty strings, so a load or launch goes ahead with "" ids rather
     * than failing here.
     */
    private fun getCourseId(): String = arguments?.getString("course_id") ?: ""
    private fun getModuleId(): String = arguments?.getString("module_id") ?: ""
    private fun getParentId(): String = arguments?.getString("parent_id") ?: ""
    private fun getParentType(): String = arguments?.getString("parent_type") ?: ""
    private fun isFromMasterclass(): Boolean = arguments?.getBoolean("is_from_masterclass", false) == true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentLessonsExploreBinding>(
            inflater, R.layout.fragment_lessons_explore, container, false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter(view)
        initObservers()
        loadLesson()
    }

    private fun initAdapter(view: View) {
        adapter = CourseDashboardAdapter(
            requireContext(),
            lessonViewModel,
            childFragmentManager,
            videoDownloadViewModel,
            viewLifecycleOwner,
            courseId = getCourseId()
        )
        // The list is created in code and added to the inflated root, which therefore has to be a
        // ViewGroup, or the cast below throws.
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        (view as ViewGroup).addView(
            recyclerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun initObservers() {
        // Only Success results carrying a LessonResponse change anything; loading and error
        // results leave both the list and the stored lesson as they were.
        lessonViewModel.lessonDetailsLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result is RequestResult.Success<*>) {
                (result.data as? LessonResponse)?.let { lesson ->
                    this.lesson = lesson
                    // A null module list clears the screen by submitting an empty list; toList
                    // gives the adapter its own copy.
                    adapter.submitList(lesson.moduleList?.toList() ?: emptyList())
                }
            }
        })
        // Each join-state value goes straight to the adapter to update the series enrollment.
        lessonViewModel.masterclassJoinedLiveData.observe(viewLifecycleOwner, Observer { joined ->
            adapter.updateSeriesEnrollment(joined)
        })
        lessonViewModel.clickTag.mirror().observe(viewLifecycleOwner) { tag -> handleAction(tag) }
    }

    /**
     * Opens the tapped module's screen as LessonModulesExploreBottomSheet.handleAction does, with
     * the same calls, for the lesson (and series) of this screen's arguments.
     */
    private fun handleAction(tag: String) {
        // The tapped module is read back from the view model; its nullable fields are defaulted
        // with orEmpty wherever a launcher needs a non-null string.
        val module = lessonViewModel.getSelvoLiaLiveData()
        val moduleId = module.moduleId.orEmpty()
        // This screen's own module_id argument is the lesson id, while moduleId above is the id of
        // the tapped item.
        val lessonId = getModuleId()
        val masterclassId = getParentId()
        val parentType = getParentType()
        // Case is ignored, so a parent type of "MasterClassSeries" or "masterclassseries" selects
        // the series launchers either way.
        val series = "masterClassSeries".equals(parentType, ignoreCase = true)
        val masterclassName = arguments?.getString("masterClassSeriesName").orEmpty()
        val groupTagId = arguments?.getString("groupTagID")
        val groupTagName = arguments?.getString("groupTag")
        // The first matching branch wins. A loaded lesson with hasAccess false sends every tag to
        // loadCoursePurchasedData instead, while hasAccess null or no lesson yet does not block.
        // The series branches come before the plain ones for video and notes, and an unmatched tag
        // does nothing.
        when {
            lesson?.hasAccess == false -> lessonViewModel.loadCoursePurchasedData()
            tag == ClickTagConstants.OPEN_VIDEO && series -> CourseVideoActivity.startMasterclassLesson(
                requireContext(), moduleId, masterclassId, parentType, lessonId, module.courseName.orEmpty(),
                masterclassName = masterclassName, isDalteVia = arguments?.getBoolean("isDalteVia") == true,
                groupTagId = groupTagId, groupTagName = groupTagName
            )
            tag == ClickTagConstants.OPEN_VIDEO -> CourseVideoActivity.startFromLesson(
                requireContext(), module.courseId.orEmpty(), moduleId, lessonId, module.courseName.orEmpty(),
                isDalteVia = arguments?.getBoolean("isDalteVia") == true
            )
            tag == ClickTagConstants.OPEN_NOTES && series -> IxbeVexNotesActivity.startMasterclassNotes(
                requireContext(), moduleId, lessonId, parentType, masterclassId, module.moduleName
            )
            tag == ClickTagConstants.OPEN_NOTES -> IxbeVexNotesActivity.startCourseNotes(
                requireContext(), module.courseId.orEmpty(), moduleId, lessonId, module.moduleName, module.courseName,
                lesson?.isDemoLesson == true
            )
            // Practice is not split by series: the series flag and ids travel inside both bundles,
            // and the name falls back to the series name when the course name is null.
            tag == ClickTagConstants.START_MCQ -> CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                CytaNoNewBundle(
                    courseId = module.courseId.orEmpty(), moduleId = moduleId, topicId = null, topicSlug = null,
                    moduleName = module.courseName ?: masterclassName, isQuiz = true,
                    courseIdFromDemo = module.courseId.orEmpty(), masterClassSeries = series,
                    masterclassId = masterclassId, parentType = parentType, source = "Lesson"
                ),
                true,
                LessonBundle(
                    lessonId = lessonId, masterclassId = masterclassId, currentEntityID = masterclassId, parentType = parentType,
                    masterclass = series, groupTagId = groupTagId, groupTagName = groupTagName
                )
            )
            // Outside a series, the analysis uses the module's secondCourseId as masterclassId and
            // the fixed parent type "class".
            tag == ClickTagConstants.START_QUIZ_ANALYSIS -> RevampedTestLauncher.launch(
                context,
                RevampedTestBundle(
                    moduleId, isQuiz = true, premiumCourse = lesson?.isCoursePremium == true, lessonId = lessonId,
                    masterclassId = if (series) masterclassId else module.secondCourseId,
                    parentType = if (series) parentType else "class", masterClassSeries = series,
                    fromCourseVideoActivity = true, secondCourseId = module.secondCourseId, source = "Quiz Analysis"
                )
            )
            // Missing group tags become empty strings; masterclassId and parentType are filled
            // only for a series.
            tag == ClickTagConstants.START_COURSE_TEST -> RevampedTestLauncher.launch(
                context,
                RevampedTestBundle(
                    moduleId = moduleId, lessonId = lessonId, sectionName = masterclassId, source = "CourseVideo",
                    displayName = module.courseName.orEmpty(), premiumCourse = module.isPremium,
                    categoryId = groupTagId ?: "", groupTagName = groupTagName ?: "", openTestAnalysis = false,
                    fromCourseVideoActivity = true, masterclassId = if (series) masterclassId else "",
                    parentType = if (series) parentType else ""
                )
            )
        }
    }

    /** Requests the lesson: a course lesson by course and module id, else the series' lesson. */
    private fun loadLesson() {
        // The branch is chosen by the is_from_masterclass argument; the series id is also stored
        // on the view model before that request is made.
        if (isFromMasterclass()) {
            lessonViewModel.masterclassSeriesId = getParentId()
            lessonViewModel.getLessonDetailsForNonCourseEntities(
                getModuleId(),
                arguments?.getString("masterClassSeriesName"),
                true,
                false,
                getParentType(),
                getParentId()
            )
        } else {
            lessonViewModel.getLessonDetails(
                getCourseId(), getModuleId(), "", null,
                false, false, false
            )
        }
    }

    /** Closes every sheet or dialog this screen has open. */
    fun dismissAllSheets() {
        // childFragmentManager throws while the fragment is not attached, so a call arriving at
        // such a time returns here instead.
        if (!isAdded) return
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            // This form also works after the state has been saved, where a plain dismiss would
            // throw.
            it.dismissAllowingStateLoss()
        }
    }

    /** Reloads the lesson, so the enrollment offer shows the price without the removed coupon. */
    fun refreshEnrollDialog() {
        // The result reaches the list through the observer registered in initObservers, which
        // submits the reloaded modules again.
        if (!isAdded) return
        loadLesson()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
