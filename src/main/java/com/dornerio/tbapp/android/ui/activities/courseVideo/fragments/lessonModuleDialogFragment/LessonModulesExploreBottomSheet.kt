/*
 * Shows a lesson's modules in a full-screen bottom sheet and turns taps on them into launches of
 * the matching screen. Arguments are read into fields in onCreateView, which also registers the
 * observers; onViewCreated then asks the fragment-scoped lesson view model for lesson details and
 * binds the list. A successful LessonResponse updates the access and premium flags and pushes its
 * modules into the activity-scoped LessonModulesViewModel, which feeds the adapter, so modules
 * already stored there show before the response arrives. Click tags from the lesson view model are
 * routed by handleAction to video, notes, coding, practice, test, analysis or reattempt screens,
 * most built from module data that view model holds.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.LessonModulesDialogExtras
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import selvolia.dashboard.adapter.CourseDashboardAdapter
import app.databinding5.RecyclerLayoutBinding
import decoration.ModuleItemDecoration
import app.download.VideoDownloadViewModelFactory
import app.extensions.mirror
import lesson.ui.LessonsExploreViewModel2
import modules.LessonModulesViewModel
import app.goal.state.AppPrefs
import galralin.RevampedTestBundle
import app.course.ui.VideoDownloadViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * Bottom sheet listing a lesson's modules; build it with newInstance so readArguments finds its
 * keys.
 */
class LessonModulesExploreBottomSheet : BottomSheetDialogFragment() {
    /**
     * Inflated in onCreateView; any binding access before that throws, which includes
     * refreshModules called too early.
     */
    private lateinit var binding: RecyclerLayoutBinding
    private lateinit var sheetDialog: Dialog

    private var lessonId = ""
    private var lessonName = ""
    private var currentEntityId: String? = null
    private var parentType = ""
    private var masterclassId = ""
    private var masterclassName = ""
    /**
     * This and the other argument fields keep their defaults when a key is missing from the
     * arguments.
     */
    private var dalteVia = false
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var groupTagId: String? = null
    private var groupTagName: String? = null
    private var futureMasterclass = false
    private var allowDownload = false
    private var coursePremium = false
    private var lessonStarted = false
    private var lessonResumed = false
    /**
     * Derived from parentType in readArguments; selects the masterclass branch of each launcher
     * below.
     */
    private var masterClassSeries: Boolean = false
    private var galveVan = false
    /**
     * Set before every launch in handleAction.
     */
    private var actionStarted: Boolean = false
    /**
     * Filled from the lesson response; the default of true for hasAccess lets taps through until a
     * response says otherwise.
     */
    private var targets: List<Target>? = null
    private var hasAccess: Boolean = true
    private var demoLesson = false
    /**
     * Gates the lesson details observer. While true, a successful LessonResponse is applied; it
     * stays true when modules already held by the shared view model are shown.
     */
    private var awaitingModules: Boolean = true

    /**
     * Created once in setupModulesList and reused on every later call, so rebinding keeps the same
     * adapter and its list.
     */
    private lateinit var modulesAdapter: CourseDashboardAdapter
    /**
     * Activity-scoped; set in initViewModels and needed by the adapter, so initViewModels must run
     * before setupModulesList.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * Scoped to this fragment and built with the fragment's resources, so lesson details and click
     * tags live only as long as the sheet.
     */
    private val lessonViewModel: LessonsExploreViewModel2 by viewModels {
        TypedViewModelFactory(LessonsExploreViewModel2::class) { LessonsExploreViewModel2(resources) }
    }

    /**
     * Scoped to the host activity, so the module list it holds outlives this sheet and is shared
     * with anything else in that activity.
     */
    private val moduleViewModel: LessonModulesViewModel by activityViewModels()

    companion object {

        private val layoutRes = R.layout.layout_lesson_modules_bottom_sheet

        // Copies the extras' paramsAsBundle into the fragment arguments, so they survive
        // recreation and are read back in readArguments.
        fun newInstance(
            lessonModuleBundle: LessonModulesDialogExtras
        ) = LessonModulesExploreBottomSheet().apply {
            arguments = lessonModuleBundle.paramsAsBundle
        }
    }

    override fun getTheme(): Int = com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme

    /**
     * When the dialog is null here the safe calls skip both steps; onCreateView repeats them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dialog != null)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before the dialog's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * The order matters: fields come from the arguments before the view models and observers that
     * onViewCreated and setupModulesList rely on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (dialog != null)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Requires the dialog to exist at this point; a null dialog makes this cast throw.
        sheetDialog = dialog as Dialog
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        readArguments()
        initViewModels()
        // Observers bind to viewLifecycleOwner, which exists once onCreateView runs, so deliveries
        // begin when the view starts and end at onDestroyView.
        initViewModelObservers()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so the sheet's window fills the screen in both directions each
        // time it is shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the lesson details of this lesson, with the current entity as the module item.
        // The result reaches applyLessonResponse only while awaitingModules is true.
        lessonViewModel.getLessonDetails(
            courseId = masterclassId,
            moduleId = lessonId,
            entityDetailsProjection = "",
            moduleItemId = currentEntityId,
            isPreviewLesson = false,
            isPreviouslyPurchased = false,
            isFreeModule = false
        )
        // Both steps below read futureMasterclass, which readArguments has already set; the lesson
        // detail result arrives later through the observer.
        initViews()
        setupModulesList()
    }

    /**
     * Sets the fixed subtitle and caption, then shows or hides the locked-state views.
     */
    private fun initViews() {
        binding.apply {
            subtitleText.text = this@LessonModulesExploreBottomSheet.getString(com.dornerio.tbapp.resource_module.R.string.modules_to_complete_today)
            captionText.text = this@LessonModulesExploreBottomSheet.getString(com.dornerio.tbapp.resource_module.R.string.toppers_complete_modules_each_day)
            updateUnlockState(futureMasterclass)
        }
    }

    /**
     * One visibility is applied to the loading view, empty layout, logo and title: VISIBLE for a
     * future masterclass, GONE otherwise. The title text is set either way, so it is ready if the
     * state changes.
     */
    private fun updateUnlockState(isFutureMasterclass: Boolean) {
        val visibility = if (isFutureMasterclass) View.VISIBLE else View.GONE
        binding.run {
            loadingView.run {
                this.visibility = visibility
                // The tint is chosen by whether AppPrefs.theme equals 1 and is set even when the
                // view is hidden.
                backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        if (AppPrefs.theme == 1) "#80222426" else "#80FFFFFF"
                    )
                )
            }
            emptyLayout.run {
                this.visibility = visibility
                // createThemedGradient gets two arrays of three color stops each, drawn from top
                // to bottom.
                background = ToolbarUtils.createThemedGradient(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#00FFFFFF"),
                        Color.parseColor("#FFFFFFFF"),
                        Color.parseColor("#FFFFFFFF")
                    ),
                    intArrayOf(
                        Color.parseColor("#00222426"),
                        Color.parseColor("#FF222426"),
                        Color.parseColor("#FF222426")
                    )
                )
            }
            logoImage.visibility = visibility
            titleText.run {
                this.visibility = visibility
                text = this@LessonModulesExploreBottomSheet.getString(com.dornerio.tbapp.resource_module.R.string.modules_will_be_unlocked_when_live)
            }
        }
    }

    /**
     * Reads only keys that are present; note the spellings "currentEntityID", "goalID" and
     * "groupTagID". Bundle.getString with a default returns that default for a null value, so a
     * present key holding null yields "" rather than null for goalId and the other nullable
     * fields.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("lessonId")) {
                lessonId = it.getString("lessonId", "")
            }
            if (it.containsKey("lessonName")) {
                lessonName = it.getString("lessonName", "")
            }
            if (it.containsKey("currentEntityID")) {
                currentEntityId = it.getString("currentEntityID", "")
            }
            if (it.containsKey("parentType")) {
                parentType = it.getString("parentType", "")
            }
            if (it.containsKey("masterclassId")) {
                masterclassId = it.getString("masterclassId", "")
            }
            if (it.containsKey("masterclassName")) {
                masterclassName = it.getString("masterclassName", "")
            }
            if (it.containsKey("isDalteVia")) {
                dalteVia = it.getBoolean("isDalteVia", false)
            }
            if (it.containsKey("goalID")) {
                goalId = it.getString("goalID", "")
            }
            if (it.containsKey("goalTitle")) {
                goalTitle = it.getString("goalTitle", "")
            }
            if (it.containsKey("groupTagID")) {
                groupTagId = it.getString("groupTagID", "")
            }
            if (it.containsKey("groupTagName")) {
                groupTagName = it.getString("groupTagName", "")
            }
            if (it.containsKey("isFutureMasterclass")) {
                futureMasterclass = it.getBoolean("isFutureMasterclass", false)
            }
        }

        // Case-insensitive, so "MasterClassSeries" and "masterclassseries" both match; an empty
        // parentType leaves both flags false, and at most one can be true.
        masterClassSeries = "masterClassSeries".equals(parentType, ignoreCase = true)
        galveVan = "galveVan".equals(parentType, ignoreCase = true)
    }

    /**
     * Uses the host activity as the store, so the download view model is shared with the activity;
     * if the fragment has no activity the field stays unset.
     */
    private fun initViewModels() {
        activity?.let { activity ->
            videoDownloadViewModel = ViewModelProvider(
                activity,
                VideoDownloadViewModelFactory(activity.application)
            )[VideoDownloadViewModel::class.java]
        }
    }

    /**
     * Builds a new layout manager on every call while keeping one adapter. It is called from
     * onViewCreated, after a lesson response with modules, and from refreshModules.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupModulesList() {
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                // Turned off while the masterclass has not started yet
                override fun canScrollVertically(): Boolean {
                    // futureMasterclass is read at every scroll check, so the list is frozen while
                    // the locked overlay from updateUnlockState is visible.
                    if (futureMasterclass) return false
                    return super.canScrollVertically()
                }
            }
        // On the first call a context is needed to build the adapter; without it the field stays
        // unset and the binding below cannot use it.
        if (!::modulesAdapter.isInitialized) {
            context?.let { context ->
                modulesAdapter = CourseDashboardAdapter(
                    context = context,
                    viewModel = lessonViewModel,
                    fragmentManager = parentFragmentManager,
                    videoDownloadViewModel = videoDownloadViewModel,
                    lifecycleOwner = viewLifecycleOwner,
                    isDalteVia = dalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    masterclassId = masterclassId,
                    masterclassName = masterclassName,
                    isDalteViaFuture = futureMasterclass
                )
            }
        }
        binding.itemList.apply {
            adapter = modulesAdapter
            this.layoutManager = layoutManager
            // Added only on the first call to this method.
            if (itemDecorationCount == 0) addItemDecoration(ModuleItemDecoration(this@apply.context))
        }

        // Modules already held by the activity-scoped view model are shown straight away.
        // awaitingModules stays true, so a later lesson detail result still replaces them.
        if (moduleViewModel.getModules().isNotEmpty()) {
            modulesAdapter.submitList(moduleViewModel.getModules())
        }
    }

    /**
     * Lesson results pass the awaitingModules gate; every click tag from the mirrored clickTag
     * stream goes to handleAction.
     */
    private fun initViewModelObservers() {
        lessonViewModel.lessonDetailsLiveData.observe(viewLifecycleOwner) { result ->
            if (awaitingModules) result?.let { handleRequestResult(it) }
        }
        lessonViewModel.clickTag.mirror().observe(viewLifecycleOwner) { data ->
            handleAction(data)
        }
    }

    /**
     * Acts only on a Success whose data is a LessonResponse; loading, error and other data types
     * are ignored. The generic type is erased, so the data is checked at runtime.
     */
    private fun <T> handleRequestResult(
        result: RequestResult<T>,
    ) {
        when (result) {
            is RequestResult.Success -> {
                when (result.data) {
                    is LessonResponse -> {
                        val response = result.data as? LessonResponse
                        applyLessonResponse(response)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Missing flags in the response become false. A null or empty module list leaves the shared
     * list and the adapter as they were; a non-empty one replaces the shared list with a mutable
     * copy and rebinds, e.g. three modules in the response make the sheet show exactly those
     * three.
     */
    private fun applyLessonResponse(
        response: LessonResponse?,
    ) {
        response?.run {
            awaitingModules = true
            coursePremium = isCoursePremium ?: false
            lessonStarted = isLessonStarted ?: false
            lessonResumed = isLessonResumed ?: false
            hasAccess = response.hasAccess
            targets = response.targets
            demoLesson = isDemoLesson ?: false
            val list = moduleList
            if (list?.isNotEmpty() == true) {
                moduleViewModel.setLessonModules(list.toMutableList())
                setupModulesList()
            }
        }
    }

    /**
     * Checks run top to bottom and the first match wins.
     */
    private fun handleAction(
        tag: String
    ) {
        when {
            // Checked first, so with no access every tag, known or not, only loads purchase data
            // and opens nothing.
            !hasAccess -> lessonViewModel.loadCoursePurchasedData()
            tag == ClickTagConstants.OPEN_VIDEO -> {
                // A future masterclass ignores video taps without marking an action as started.
                if (futureMasterclass) return
                actionStarted = true
                openCourseVideo()
            }

            tag == ClickTagConstants.OPEN_NOTES -> {
                actionStarted = true
                openNotes()
            }

            tag == ClickTagConstants.OPEN_CODING -> {
                actionStarted = true
                openCodingOrNotes()
            }

            tag == ClickTagConstants.START_MCQ -> {
                actionStarted = true
                openPractice()
            }

            tag == ClickTagConstants.START_QUIZ_ANALYSIS -> {
                actionStarted = true
                openQuizAnalysis()
            }

            tag == ClickTagConstants.START_COURSE_TEST -> {
                actionStarted = true
                openCourseTest()
            }
            tag == ClickTagConstants.START_MCQ_WITHOUT_TOPIC -> {
                actionStarted = true
                openPracticeWithoutTopic()
            }

            tag == ClickTagConstants.START_DETAILED_TEST_ANALYSIS -> {
                actionStarted = true
                openTestAnalysis()
            }

            tag == ClickTagConstants.START_REATTEMPT -> {
                actionStarted = true
                openReattempt()
            }
        }
    }

    /**
     * Outside a masterclass series this opens the coding module with demoLesson as isIxbeVex;
     * inside one it opens the same masterclass notes as openNotes.
     */
    private fun openCodingOrNotes() {
        if (!masterClassSeries) {
            CodingModuleActivity.launchModuleWithLesson(
                context = requireContext(),
                courseId = lessonViewModel.getSelvoLiaLiveData()?.courseId.orEmpty(),
                moduleId = lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                lessonId = lessonId,
                entityTitle = lessonViewModel.getSelvoLiaLiveData()?.moduleName,
                courseName = lessonViewModel.getSelvoLiaLiveData()?.courseName,
                isIxbeVex = demoLesson
            )
        } else {
            IxbeVexNotesActivity.startMasterclassNotes(
                requireContext(),
                lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                lessonId,
                parentType,
                masterclassId,
                lessonViewModel.getSelvoLiaLiveData()?.moduleName
            )
        }
    }

    /**
     * Course notes take course and module data from the lesson view model; masterclass notes use
     * this sheet's parentType and masterclassId.
     */
    private fun openNotes() {
        if (!masterClassSeries) {
            IxbeVexNotesActivity.startCourseNotes(
                requireContext(),
                lessonViewModel.getSelvoLiaLiveData()?.courseId.orEmpty(),
                lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                lessonId,
                lessonViewModel.getSelvoLiaLiveData()?.moduleName,
                lessonViewModel.getSelvoLiaLiveData()?.courseName,
                demoLesson
            )
        } else {
            IxbeVexNotesActivity.startMasterclassNotes(
                requireContext(),
                lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                lessonId,
                parentType,
                masterclassId,
                lessonViewModel.getSelvoLiaLiveData()?.moduleName
            )
        }
    }

    /**
     * The module id falls back to currentEntityId and the module name to masterclassName when the
     * view model has none. The LessonBundle passes masterclassId as currentEntityID, and the
     * source is "Lesson".
     */
    private fun openPractice() {
        CytaNoActivity.startPracticeWithLesson(
            context = requireContext(),
            cytaNoNewBundle = (
                CytaNoNewBundle(
                    courseId = lessonViewModel.getSelvoLiaLiveData().courseId.orEmpty(),
                    moduleId = lessonViewModel.getSelvoLiaLiveData().moduleId ?: currentEntityId,
                    topicId = null,
                    topicSlug = null,
                    moduleName = lessonViewModel.getSelvoLiaLiveData().courseName ?: masterclassName,
                    isQuiz = true,
                    courseIdFromDemo = lessonViewModel.getSelvoLiaLiveData().courseId.orEmpty(),
                    masterClassSeries = masterClassSeries,
                    masterclassId = masterclassId,
                    parentType = parentType,
                    source = "Lesson"
                )
                ),
            shouldShow = true,
            lessonBundle = LessonBundle(
                lessonId = lessonId,
                masterclassId = masterclassId,
                currentEntityID = masterclassId,
                parentType = parentType,
                masterclass = masterClassSeries,
                groupTagId = groupTagId,
                groupTagName = groupTagName
            )
        )
    }

    /**
     * Same launch as openPractice except that missing ids and names become empty strings rather
     * than falling back to this sheet's fields, and no source is given.
     */
    private fun openPracticeWithoutTopic() {
        CytaNoActivity.startPracticeWithLesson(
            context = requireContext(),
            cytaNoNewBundle = (
                CytaNoNewBundle(
                    courseId = lessonViewModel.getSelvoLiaLiveData().courseId.orEmpty(),
                    moduleId = lessonViewModel.getSelvoLiaLiveData().moduleId.orEmpty(),
                    topicId = null,
                    topicSlug = null,
                    moduleName = lessonViewModel.getSelvoLiaLiveData().courseName ?: "",
                    isQuiz = true,
                    courseIdFromDemo = lessonViewModel.getSelvoLiaLiveData().courseId.orEmpty(),
                    masterClassSeries = masterClassSeries,
                    masterclassId = masterclassId,
                    parentType = parentType
                )
                ),
            shouldShow = true,
            lessonBundle = LessonBundle(
                lessonId = lessonId,
                masterclassId = masterclassId,
                currentEntityID = masterclassId,
                parentType = parentType,
                masterclass = masterClassSeries,
                groupTagId = groupTagId,
                groupTagName = groupTagName
            )
        )
    }

    /**
     * Outside a series the view model's secondCourseId fills masterclassId with parentType
     * "class"; inside one, this sheet's masterclassId and parentType go in with masterClassSeries
     * set. The nullable context is passed as it is.
     */
    private fun openQuizAnalysis() {
        if (!masterClassSeries) {
            RevampedTestLauncher.launch(
                context,
                RevampedTestBundle(
                    lessonViewModel.getSelvoLiaLiveData().moduleId.orEmpty(),
                    isQuiz = true,
                    premiumCourse = coursePremium,
                    lessonId = lessonId,
                    masterclassId = lessonViewModel.getSelvoLiaLiveData().secondCourseId,
                    parentType = "class",
                    fromCourseVideoActivity = true,
                    secondCourseId = lessonViewModel.getSelvoLiaLiveData().secondCourseId,
                    source = "Quiz Analysis"
                )
            )
        } else {
            RevampedTestLauncher.launch(
                context,
                RevampedTestBundle(
                    lessonViewModel.getSelvoLiaLiveData().moduleId.orEmpty(),
                    isQuiz = true,
                    premiumCourse = coursePremium,
                    lessonId = lessonId,
                    masterclassId = masterclassId,
                    parentType = parentType,
                    masterClassSeries = true,
                    fromCourseVideoActivity = true,
                    secondCourseId = lessonViewModel.getSelvoLiaLiveData().secondCourseId,
                    source = "Quiz Analysis"
                )
            )
        }
    }

    /**
     * The ids compare case-insensitively, so "M1" against "m1" counts as the video already
     * playing; two null ids also match. A match shows a toast and closes the sheet, using the
     * state-loss variant so it does not throw after state is saved; otherwise the sheet stays open
     * while the video screen starts.
     */
    private fun openCourseVideo() {
        if (currentEntityId.equals(lessonViewModel.getSelvoLiaLiveData()?.moduleId, ignoreCase = true)) {
            ToastUtils.showToast(context, getString(R.string.video_currently_playing))
            dismissAllowingStateLoss()
        } else {
            if (masterClassSeries) {
                CourseVideoActivity.startMasterclassLesson(
                    parentId = masterclassId,
                    parentType = parentType,
                    lessonId = lessonId,
                    moduleId = lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                    courseName = lessonViewModel.getSelvoLiaLiveData()?.courseName.orEmpty(),
                    context = requireContext(),
                    masterclassName = masterclassName,
                    isDalteVia = dalteVia,
                    groupTagId = groupTagId,
                    groupTagName = groupTagName
                )
            } else {
                CourseVideoActivity.startFromLesson(
                    context = requireContext(),
                    moduleId = lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                    lessonId = lessonId,
                    courseId = lessonViewModel.getSelvoLiaLiveData()?.courseId.orEmpty(),
                    courseName = lessonViewModel.getSelvoLiaLiveData()?.courseName.orEmpty(),
                    isDalteVia = dalteVia
                )
            }
        }
    }

    /**
     * Premium comes from the view model's isPremium, not from coursePremium. masterclassId and
     * parentType are filled only for a masterclass series and are empty otherwise; masterclassId
     * also goes in as sectionName.
     */
    private fun openCourseTest() {
        val testBundle = RevampedTestBundle(
            moduleId = lessonViewModel.getSelvoLiaLiveData().moduleId.orEmpty(),
            lessonId = lessonId,
            sectionName = masterclassId,
            source = "CourseVideo",
            displayName = lessonViewModel.getSelvoLiaLiveData().courseName.orEmpty(),
            premiumCourse = lessonViewModel.getSelvoLiaLiveData().isPremium,
            categoryId = groupTagId ?: "",
            groupTagName = groupTagName ?: "",
            openTestAnalysis = false,
            fromCourseVideoActivity = true,
            masterclassId = if (masterClassSeries) masterclassId else "",
            parentType = if (masterClassSeries) parentType else ""
        )
        RevampedTestLauncher.launch(context, testBundle)
    }

    /**
     * Both branches pass the same module, masterclass and lesson ids; only the parent type
     * differs, this sheet's parentType in a series and "class" otherwise.
     */
    private fun openTestAnalysis() {
        if (masterClassSeries) {
            TestAnalysis2Activity.startAnalysis(
                requireContext(),
                lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                masterclassId,
                parentType,
                lessonId
            )
        } else {
            TestAnalysis2Activity.startAnalysis(
                requireContext(),
                lessonViewModel.getSelvoLiaLiveData()?.moduleId.orEmpty(),
                masterclassId,
                "class",
                lessonId
            )
        }
    }

    /**
     * Nothing happens when there is no context or the view model has no module id.
     */
    private fun openReattempt() {
        context?.let { c ->
            lessonViewModel.getSelvoLiaLiveData()?.moduleId?.let {
                QuestionsReattemptActivity.launchTest(
                    c,
                    it,
                    lessonViewModel.getSelvoLiaLiveData().moduleName.orEmpty(),
                    "",
                    BaseUiModule.localeManager.getLanguage(),
                    true,
                    lessonViewModel.getSelvoLiaLiveData().secondCourseId
                )
            }
        }
    }

    /**
     * Public entry for rebinding the list from the shared module view model; call it only after
     * the view exists.
     */
    fun refreshModules() {
        setupModulesList()
    }
}
