/*
 * Shows a full-screen dialog listing the lesson entities still left to finish, and lets the user
 * close it, defer the lesson or mark it complete. On view creation, init reads the arguments,
 * loads entities through the fragment-scoped LessonsExploreViewModel2, and observes its LiveData
 * to switch between loading and content, fill the list, set the count text and route item clicks.
 * Results go back to the host activity through the activity-scoped LessonsExploreViewModel, as
 * text signals or an entity id. isFromExamScreen selects a second set of loaders and launchers
 * throughout.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.entitiesSkipped

import hw.CourseDashboardAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R as resource_moduleR
import com.dornerio.tbapp.revampedTest.RevampedTestNavigator
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import databinding.LessonEntitiesSkippedBinding
import app.pass.pitch.DimensionUtils
import viewmodel.factory.TypedViewModelFactory
import lesson.ui.LessonsExploreViewModel
import lesson.ui.LessonsExploreViewModel2
import galralin.RevampedTestBundle
import app.share.CommonUtils

/**
 * Read arguments and view model events decide the dialog's content; its buttons, back press and
 * item taps either dismiss it or finish the host activity.
 */
class LessonEntitiesLeftDialogFragment : DialogFragment() {

  private lateinit var binding: LessonEntitiesSkippedBinding
  private var isSavedNotes: Boolean = false
  private var isNotEnrolled: Boolean = false
  private var isFromExamScreen: Boolean = false
  /**
   * Null when the fragment was created without "module_list" arguments; the fields below then keep
   * their defaults.
   */
  private var dialogParams: EntitiesLeftDialogParams? = null

  private val viewModel: LessonsExploreViewModel2 by viewModels(factoryProducer = {
    TypedViewModelFactory(LessonsExploreViewModel2::class) { LessonsExploreViewModel2(resources) }
  })

  /**
   * Activity-scoped so the host screen sees the signals sent from here; it is assigned in
   * initViewModel and must be set before any click handler runs.
   */
  lateinit var lessonsExploreSharedViewModel: LessonsExploreViewModel

  private lateinit var linearLayoutManager: LinearLayoutManager
  private lateinit var adapterLesson: CourseDashboardAdapter

  private var parentId = ""
  private var parentType: String? = ""
  private var tabName: String? = ""
  private var chapterTitle: String? = ""

  companion object {
    /**
     * Stores the params under "module_list", the same key readArguments reads back.
     */
    fun newInstance(entitiesLeftDialogParams: EntitiesLeftDialogParams) = LessonEntitiesLeftDialogFragment().apply {
      arguments = Bundle().apply {
        putParcelable("module_list", entitiesLeftDialogParams)
      }
    }
  }

  /**
   * The callback is added with this fragment as lifecycle owner, so it is removed when the
   * fragment is destroyed. While registered, back finishes the whole activity instead of just
   * closing the dialog.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    registerBackPressed()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.dialog_lesson_entities_skipped,
      container,
      false,
    )
    // Window features must be requested before the dialog's content view is set, so this runs
    // while the view is still being built.
    configureDialogWindow()
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Runs in onStart, where the dialog window is shown, and replaces the default dialog size with
    // a full-screen window.
    dialog?.window?.setLayout(
      WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.MATCH_PARENT,
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    init()
  }

  /**
   * Order matters: readArguments fills parentId and the mode flags that configureForSkipped,
   * initRV and loadEntities use. The observers only receive values once the view lifecycle starts,
   * so adapterLesson, created later in this method, exists by then.
   */
  private fun init() {
    readArguments()
    configureForSkipped()
    initViewModel()
    initViewModelObservers()
    initRV()
    loadEntities()
    updateTitleForGalveVan()
    setClickListeners()
  }

  private fun readArguments() {
    dialogParams = getArguments()?.let {
      // API 33 and up use the typed getParcelable overload; older versions fall back to the
      // untyped one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable("module_list", EntitiesLeftDialogParams::class.java)
      } else {
        it.getParcelable<EntitiesLeftDialogParams>("module_list")
      }
    }
    dialogParams?.let {
      // A null parentId becomes "", while parentType stays nullable and is passed on as is.
      parentId = it.parentId ?: ""
      parentType = it.parentType
      isSavedNotes = it.isSavedNotes
      isNotEnrolled = it.isNotEnrolled
      isFromExamScreen = it.isFromExamScreen
      tabName = it.tabName ?: ""
      chapterTitle = it.chapterTitle ?: ""
    }
  }

  private fun configureForSkipped() {
    // In exam mode there is no completion action; markAsComplete also does nothing there, so
    // hiding the button keeps the UI consistent.
    if (isFromExamScreen) {
      binding.completeButton.visibility = View.GONE
      binding.laterButton.text = "Will Complete Later"
    }
  }

  private fun setClickListeners() {
    binding.closeButton.setOnClickListener { onCloseClick() }
    binding.laterButton.setOnClickListener { onCompleteLaterClick() }
    binding.completeButton.setOnClickListener { onMarkCompleteClick() }
  }

  private fun onCloseClick() {
    // Only the dialog closes; the host is told through showLoadingState and the activity stays
    // open.
    lessonsExploreSharedViewModel.showLoadingState()
    dismiss()
  }

  private fun onCompleteLaterClick() {
    // The host is signalled before the activity finishes, so the observer of the shared view model
    // sees "WillCompleteLater".
    lessonsExploreSharedViewModel.setText("WillCompleteLater")
    requireActivity().finish()
  }

  private fun onMarkCompleteClick() {
    markAsComplete()
  }


  private fun loadEntities() {
    // The normal path loads lesson details by parentId and parentType with the fixed JSON; exam
    // mode instead loads masterclass details, passing parentType as moduleId plus the tab and
    // chapter names.
    if (!isFromExamScreen) {
      viewModel.loadLessonDetails(
        id = parentId,
        moduleType = parentType,
        json = defaultJson(),
        lessonName = null,
        isHeading = true,
        isFromEntitiesLeft = true,
        isSolutionSheet = false,
      )
    } else {
      viewModel.loadMasterclassDetails(
        moduleId = parentType,
        lessonName = null,
        isHeading = true,
        isFromEntitiesLeft = true,
        tabName = tabName,
        topicName = chapterTitle,
      )
    }
  }

  private fun initViewModel() {
    lessonsExploreSharedViewModel =
      ViewModelProvider(requireActivity())[LessonsExploreViewModel::class.java]
  }

  private fun initViewModelObservers() {
    // Loading shows the spinner; Success then asks the view model for the count and the practice
    // list.
    viewModel.lessonDetailsLiveData.observe(viewLifecycleOwner) { result ->
      handleLessonState(result)
    }

    viewModel.studentListLiveData.observe(viewLifecycleOwner) { result ->
      handleLessonResult(result)
    }

    viewModel.moduleListLiveData.observe(viewLifecycleOwner) { list ->
      submitAdapterList(list)
    }

    viewModel.indexLiveData.observe(viewLifecycleOwner) { count ->
      updateCountText(count)
    }

    viewModel.clickTag.observe(viewLifecycleOwner) {
      handleActionClick(it)
    }

    viewModel.lessonStatusLiveData.observe(viewLifecycleOwner) { success ->
      handleMarkComplete(success)
    }

    viewModel.viewMoreLiveData.observe(viewLifecycleOwner) {
      refreshEntities()
    }
  }

  private fun handleLessonResult(result: RequestResult<*>) {
    if (result is RequestResult.Success<*>) {
      (result.data as? MutableList<Any>)?.let {
        hideLoading()
        markLastEntity(it)
        adjustRecyclerHeight(it.size)
        attachScrollListener()
        adapterLesson.submitList(it)
      }
    }
  }

  private fun handleLessonState(result: RequestResult<*>) {
    if (result is RequestResult.Loading) {
      showLoading()
    } else if (result is RequestResult.Success<*>) {
      viewModel.loadCount()
      viewModel.loadPracticeList()
    }
  }

  private fun submitAdapterList(list: List<Any>) {
    adapterLesson.submitList(null)
    adapterLesson.submitList(list)
  }

  private fun updateCountText(count: Int?) {
    // Null or zero leaves the previous text. For count 3 the template gets "{count}" replaced with
    // "3"; count 1 uses the singular string.
    if (count == null || count == 0) return

    binding.countText.text =
      if (count == 1) {
        getString(resource_moduleR.string.one_activity_left)
      } else {
        getString(resource_moduleR.string.activities_left_count).replace(
          "{count}",
          count.toString(),
        )
      }
  }

  private fun handleActionClick(clickTag: String) {
    // Throws if the selected entity has no moduleId. The id is sent to the shared view model
    // before routing, even for a tag that matches no branch.
    val moduleId = viewModel.getSelvoLiaLiveData().moduleId
    lessonsExploreSharedViewModel.setEntityId(moduleId!!)

    when (clickTag) {
      ClickTagConstants.video -> openCourseVideo()
      ClickTagConstants.notes -> openNotes()
      ClickTagConstants.practice -> openPractice()
      ClickTagConstants.quiz -> openRevampedTestForNotes()
      ClickTagConstants.testSeriesQuiz -> openTestSeriesQuiz()
      ClickTagConstants.practiceAll -> openPracticeAll()
      ClickTagConstants.analysis -> openAnalysis()
      ClickTagConstants.reattempt -> openReattempt()
    }
  }

  private fun handleMarkComplete(success: Boolean) {
    // On success the host is signalled, a toast is shown, and both dialog and activity close; on
    // failure only a toast appears and the dialog stays open.
    if (success) {
      lessonsExploreSharedViewModel.setText("MarkAsComplete")

      CommonUtils.showToastLong(
        requireContext(),
        requireContext().getString(resource_moduleR.string.lesson_marked_completed),
      )

      dismiss()
      requireActivity().finish()
    } else {
      CommonUtils.showToastLong(
        requireContext(),
        requireContext().getString(resource_moduleR.string.unable_to_mark_complete),
      )
    }
  }

  /**
   * Reloads the module list, which reaches the adapter through moduleListLiveData and
   * submitAdapterList.
   */
  private fun refreshEntities() {
    viewModel.loadModuleList()
  }

  private fun markAsComplete() {
    // Sends the "complete" status for the parent given by parentType and parentId; in exam mode no
    // request is made.
    if (!isFromExamScreen) {
      viewModel.updateLessonStatus(
        "complete",
        parentType,
        parentId,
      )
    }
  }

  private fun initRV() {
    linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

    // Throws if the fragment has no context. parentId has already been read, so the adapter gets
    // the real value.
    adapterLesson = context?.let {
      CourseDashboardAdapter(it, viewModel, parentId = parentId)
    }!!

    binding.itemsList.apply {
      adapter = adapterLesson
      layoutManager = linearLayoutManager
    }
  }

  /**
   * Only the final index matches. Its item is flagged isLastEntity, then removed and appended
   * again, so it keeps its position: with 3 items, index 2 goes out and comes back at index 2. The
   * caller ignores the return value and relies on the in-place change.
   */
  private fun markLastEntity(list: List<*>): List<Any> {
    val entities = list as MutableList<Any>
    for (i in entities.indices) {
      if (i == entities.size - 1) {
        val item = entities[i]
        if (item is ModuleItemViewType) {
          item.selvoLiaModuleBundle?.isLastEntity = true
          entities.removeAt(i)
          entities.add(item)
        }
      }
    }
    return entities
  }

  /**
   * Lists of more than 4 items get a fixed 304 and a visible divider, so they scroll. Shorter
   * lists get 79 per item, so 3 items give 237 and an empty list gives 0.
   */
  private fun adjustRecyclerHeight(count: Int) {
    if (count > 4) {
      binding.itemsList.layoutParams.height = (DimensionUtils.dp(304))
      binding.dividerView.visibility = View.VISIBLE
    } else {
      binding.itemsList.layoutParams.height = (DimensionUtils.dp(79 * count))
    }

    binding.itemsList.requestLayout()
  }

  private fun attachScrollListener() {
    binding.itemsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
      ) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) being false means the bottom is reached; the divider is hidden
        // once scrolling settles there, and this listener never shows it again.
        if (!binding.itemsList.canScrollVertically(1) &&
          newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
          binding.dividerView.visibility = View.GONE
        }
      }
    })
  }

  private fun hideLoading() {
    binding.contentLayout.visibility = View.VISIBLE
    binding.loadingLayout.root.visibility = View.GONE
  }

  private fun showLoading() {
    binding.contentLayout.visibility = View.GONE
    binding.loadingLayout.root.visibility = View.VISIBLE
  }

  /**
   * Only the "galveVan" tab name swaps in the toppers title. Other tabs keep the layout's default
   * text.
   */
  private fun updateTitleForGalveVan() {
    if (tabName == "galveVan") {
      binding.galveVanText.text = getString(resource_moduleR.string.toppers_finish)
    }
  }

  private fun registerBackPressed() {
    requireActivity().onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          isEnabled = true
          requireActivity().finish()
        }
      },
    )
  }

  private fun configureDialogWindow() {
    // The transparent background lets the layout draw its own shape instead of the default dialog
    // frame.
    if (dialog != null && dialog?.window != null) {
      dialog?.window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestFeature(Window.FEATURE_NO_TITLE)
      }
    }
  }

  private fun defaultJson() = "{\"entity\":1,\"basicClassInfo\":1}"

  /**
   * Each launcher dismisses first. The normal path needs courseId and moduleId and throws if
   * either is null; exam mode opens skill notes with the tab and chapter instead of course data.
   */
  private fun openNotes() {
    dismiss()
    if (!isFromExamScreen) {
      IxbeVexNotesActivity.startNotes(
        requireContext(),
        viewModel.getSelvoLiaLiveData().courseId!!,
        viewModel.getSelvoLiaLiveData().moduleId!!,
        parentType,
        viewModel.getSelvoLiaLiveData().moduleName,
        viewModel.getSelvoLiaLiveData().courseName,
        viewModel.getSelvoLiaLiveData().isDemo,
      )
    } else {
      IxbeVexNotesActivity.startSkillNotes(
        requireContext(),
        viewModel.getSelvoLiaLiveData().moduleId!!,
        parentType,
        tabName,
        chapterTitle,
        viewModel.getSelvoLiaLiveData().moduleName,
        isSavedNotes = isSavedNotes,
      )
    }
  }

  private fun openPracticeAll() {
    dismiss()
    // A missing courseId becomes "", but moduleId must be present.
    val bundle = CytaNoNewBundle(viewModel.getSelvoLiaLiveData().courseId ?: "", viewModel.getSelvoLiaLiveData().moduleId!!, null, null, null)

    CytaNoActivity.startPracticeAll(requireContext(), bundle)
  }

  private fun openPractice() {
    dismiss()
    // courseId fills two bundle slots, and the exam flag is passed as isSkillorMC. The
    // LessonBundle carries the dialog's parent and mode to the practice screen.
    val bundle = CytaNoNewBundle(
      viewModel.getSelvoLiaLiveData().courseId ?: "",
      viewModel.getSelvoLiaLiveData().moduleId ?: "",
      null,
      null,
      viewModel.getSelvoLiaLiveData().courseName ?: "",
      true,
      viewModel.getSelvoLiaLiveData().courseId ?: "",
      isSkillorMC = isFromExamScreen,
      topicName = chapterTitle,
      tabName = tabName,
    )
    CytaNoActivity.startPractice(
      requireContext(),
      bundle,
      fromCourseVideo = false,
      LessonBundle(
        parentType = parentType,
        parentId = parentId,
        topicName = chapterTitle,
        tabName = tabName,
        isFromExamScreen = isFromExamScreen,
      ),
    )
  }

  private fun openReattempt() {
    dismiss()
    // If moduleId is null, the let block returns early and nothing opens after the dismiss; a null
    // moduleName throws.
    context?.let {
      QuestionsReattemptActivity.launchTest(
        context = it,
        sectionId = viewModel.getSelvoLiaLiveData().moduleId ?: return@let,
        title = viewModel.getSelvoLiaLiveData().moduleName!!,
        analysisLang = "",
        languageCode = BaseUiModule.getInstance().getLanguageCode(),
        islivecoursequiz = true,
        secondCourseId = viewModel.getSelvoLiaLiveData().secondCourseId,
      )
    }
  }

  private fun openTestSeriesQuiz() {
    dismiss()
    // parentType is passed as the test's parentId, and the nullable context is handed over as is.
    RevampedTestNavigator.navigate(
      context,
      RevampedTestBundle(
        moduleId = viewModel.getSelvoLiaLiveData().moduleId ?: "",
        courseId = viewModel.getSelvoLiaLiveData().courseId ?: "",
        parentId = parentType,
        topicName = chapterTitle,
        tabName = tabName,
        isFromNotesReattempt = true,
        from = "Live Courses Notes",
      ),
    )
  }

  /**
   * A null moduleId returns from this method after the dismiss, with no navigation. The exam
   * branch adds isFromSkillOrMasterclass and omits isNotEnrolled and secondCourseId.
   */
  private fun openRevampedTestForNotes() {
    dismiss()

    if (!isFromExamScreen) {
      RevampedTestNavigator.navigate(
        context,
        RevampedTestBundle(
          moduleId = viewModel.getSelvoLiaLiveData().moduleId ?: return,
          showOptions = true,
          isNotEnrolled = isNotEnrolled,
          parentId = parentType ?: "",
          topicName = chapterTitle ?: "",
          tabName = tabName,
          isFromNotesReattempt = true,
          secondCourseId = viewModel.getSelvoLiaLiveData().secondCourseId,
          from = "Quiz Analysis",
        ),
      )
    } else {
      RevampedTestNavigator.navigate(
        context,
        RevampedTestBundle(
          moduleId = viewModel.getSelvoLiaLiveData().moduleId ?: return,
          showOptions = true,
          parentId = parentType ?: "",
          topicName = chapterTitle ?: "",
          tabName = tabName ?: "",
          isFromSkillOrMasterclass = true,
          isFromNotesReattempt = true,
          from = "Quiz Analysis",
        ),
      )
    }
  }

  private fun openAnalysis() {
    dismiss()
    // Throws if the selected entity has no moduleId.
    TestAnalysis2Activity.startAnalysis(
      requireContext(),
      moduleId = viewModel.getSelvoLiaLiveData().moduleId!!,
    )
  }

  private fun openCourseVideo() {
    dismiss()
    // The module path needs courseId, moduleId and courseName to be non-null. The tab path needs
    // only moduleId and uses "" for a missing courseName.
    if (!isFromExamScreen) {
      CourseVideoActivity.startCourseVideoFromModule(
        requireContext(),
        viewModel.getSelvoLiaLiveData().courseId!!,
        viewModel.getSelvoLiaLiveData().moduleId!!,
        parentType,
        viewModel.getSelvoLiaLiveData().courseName!!,
        isSaveNotes = isSavedNotes,
      )
    } else {
      CourseVideoActivity.startCourseVideoFromTab(
        requireContext(),
        viewModel.getSelvoLiaLiveData().moduleId!!,
        chapterTitle,
        tabName,
        parentType,
        viewModel.getSelvoLiaLiveData().courseName ?: "",
        isSaveNotes = isSavedNotes,
      )
    }
  }
}
