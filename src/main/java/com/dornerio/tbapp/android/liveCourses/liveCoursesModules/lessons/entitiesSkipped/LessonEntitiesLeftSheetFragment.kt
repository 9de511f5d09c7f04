/*
 * A full-height bottom sheet that lists a module's incomplete items, loaded from a fragment-scoped
 * view model, and opens the screen that matches a tapped item's action. Arguments are read first
 * and the view models and observers are set up next. Then the adapter and list are built and, if
 * the network is up, the first load starts. A successful lesson-details result starts a count load
 * and a limited-entities load, and their results fill the adapter. Item taps arrive as tags on
 * clickTag and are routed by handleAction using the module data from getSelvoLiaLiveData(). An
 * activity-scoped LessonsExploreViewModel carries dismissal and completion signals between this
 * sheet and its host.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.entitiesSkipped

import hw.CourseDashboardAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import galralin.RevampedTestBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import databinding.DialogLessonEntitiesSkippedForMasterclassBinding
import app.unenrolled.ItemSpacingDecoration
import app.extensions.mirror
import app.landing.SyriLinSharedViewModel
import lesson.ui.LessonsExploreViewModel
import lesson.ui.LessonsExploreViewModel2
import app.share.CommonUtils
import viewmodel.factory.TypedViewModelFactory

class LessonEntitiesLeftSheetFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment and built through TypedViewModelFactory, so each sheet instance gets
     * its own view model built with the fragment's resources.
     */
    private val viewModel: LessonsExploreViewModel2 by viewModels {
        TypedViewModelFactory(LessonsExploreViewModel2::class) { LessonsExploreViewModel2(getResources()) }
    }

    /**
     * Set in onCreateView; all UI access goes through safe calls, so calls made before inflation
     * have no effect.
     */
    private var binding: DialogLessonEntitiesSkippedForMasterclassBinding? = null

    /**
     * These fields start at defaults and are filled by readArguments from the
     * EntitiesLeftDialogParams in the arguments; null strings from the params mostly become "".
     */
    private var parentId = ""
    private var sectionId = ""
    private var pitchId: String? = null
    private var courseName: String? = null
    private var isFromMasterclass = false
    private var isFromLesson = false
    private var isFromExamScreen = false
    private var examName = ""
    private var masterclassSeriesId: String? = ""
    /**
     * Starts from the arguments and can only be set to true later, by handleCount or an empty
     * result; it is passed on as isLoadOnVisible for the limited-entities load.
     */
    private var isEmptyList = false
    private var dialogParams: EntitiesLeftDialogParams? = null
    private var moduleName: String? = ""

    /**
     * Fragment-scoped and also given to the adapter; its component clicks open the goal sheet.
     */
    val syriLinSharedViewModel: SyriLinSharedViewModel by viewModels()

    private var alnoLiaSheet: AlnoLiaBottomSheet? = null

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapterLesson: CourseDashboardAdapter
    /**
     * Activity-scoped and assigned in initViewModel; reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lessonsExploreSharedViewModel: LessonsExploreViewModel

    companion object Factory {
        fun newInstance(
            entitiesLeftDialogParams: EntitiesLeftDialogParams
        ): LessonEntitiesLeftSheetFragment {
            // The params are stored under "module_list", the same key readArguments reads back.
            val fragment = LessonEntitiesLeftSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable("module_list", entitiesLeftDialogParams)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private fun submitAdapterList(list: List<Any>?) {
        // Submitting null first clears the list, so the next list is compared against an empty one
        // and every row is bound again, even rows equal to the old ones.
        adapterLesson.submitList(null)
        adapterLesson.submitList(list)
    }

    private fun handleLessonResult(result: RequestResult<*>) {
        // The loading view shows only while the result is Loading; any other result hides it here.
        binding?.contentBinding?.root?.isVisible = result is RequestResult.Loading
        if (result is RequestResult.Success<*>) {
            val data = result.data
            hideLoading()
            // Data that is not a MutableList is ignored. An empty list only sets the flag and
            // leaves the adapter as it was.
            if (data is MutableList<*>) {
                if(data.isEmpty()){
                    isEmptyList = true
                    return
                }
                // markLastEntity changes this same list in place, so its return value is not
                // needed before submitting.
                markLastEntity(data)
                adapterLesson.submitList(data as List<Any>)
            }
        }

    }

    private fun handleCount(count: Int?) {
        // A null or zero count marks the list empty. A positive count leaves the flag as it was
        // and does not reset it to false.
        if(count == null || count == 0) isEmptyList = true
    }

    private fun handleLoadResult(result: RequestResult<*>) {
        // Only Loading and Success are handled; any other result type is ignored.
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                // A successful details load starts the count and the limited-entities load. Null
                // ids are passed as "", and isLoadOnVisible takes the current value of
                // isEmptyList.
                viewModel.loadCount()
                viewModel.getIncompletedLimitedEntitiesWithPromotion(isLoadOnVisible = isEmptyList, ecfId = masterclassSeriesId ?: "", moduleName = moduleName ?: "")
            }
        }
    }

    private fun handleAction(action:String) {
        // The module id is stored in the shared view model before dispatch, even for a tag that
        // matches no branch. The !! throws if the module id is null.
        lessonsExploreSharedViewModel.setEntityId(viewModel.getSelvoLiaLiveData().moduleId!!);
        val tagGroupsById = ClickTagConstants
        when (action) {
            tagGroupsById.videoTag() -> {
                openCourseVideo()
            }
            tagGroupsById.notesTag() -> {
                openNotes()
            }
            tagGroupsById.practiceTag() -> {
                openPracticeWithLesson()
            }
            tagGroupsById.quizTag() -> {
                openRevampedQuiz()
            }
            tagGroupsById.liveNotesTag() -> {
                openLiveCoursesNotes()
            }
            tagGroupsById.practiceSimpleTag() -> {
                openPractice()
            }
            tagGroupsById.analysisTag() -> {
                openAnalysis()
            }
            tagGroupsById.reattemptTag() -> {
                openReattempt()
            }
        }
    }

    private fun handleMarkComplete(result:Boolean){
        // On true, the host is sent "MarkAsComplete", a toast is shown and the sheet closes. On
        // false, only the failure toast is shown and the sheet stays open.
        if (result) {
            lessonsExploreSharedViewModel.setText("MarkAsComplete")
            CommonUtils.showToastLong(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.lesson_marked_completed)
            )
            dismiss()
        } else {
            CommonUtils.showToastLong(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.unable_to_mark_complete)
            )
        }
    }

    private fun handleComplete(){
            // The emitted value is ignored; each viewMore event only forwards to showDismissState.
            viewModel.showDismissState()
    }

    private fun handleCouponClick(componentClickedData:ComponentClickedData?,couponCode:String?) {
                // A null click payload opens nothing.
                if (componentClickedData != null)  showGoalSheet(
                    requireContext(),
                    goalId = componentClickedData.goalId,
                    goalName = componentClickedData.goalName,
                    couponCode = couponCode
                )
    }

    private fun makeDialogTransparent() {
        // Clears the dialog window's background and title area, so only this layout's own drawing
        // shows.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    // Flags the final module item as the last entity and moves it to the end of the list.
    private fun markLastEntity(list: List<*>): MutableList<Any> {
        // Only the final index passes the check. For example, with three items only index 2 is
        // looked at, and if it is a ModuleItemViewType its bundle is flagged. An empty list skips
        // the loop, and a final item of any other type is left as it is.
        val tempList = ArrayList<Any>()
        val entities = list as MutableList<Any>
        for (i in 0 until entities.size) {
            if (i == entities.size - 1) {
                val model = entities[i]
                if (model is ModuleItemViewType) {
                    model.selvoLiaModuleBundle?.setLastEntity(true)
                    entities.removeAt(i)
                    entities.add(model)
                }
            }

        }
        return entities
    }

    private fun expandBottomSheet(
        dialog: BottomSheetDialog
    ) {
        // design_bottom_sheet is the container the Material bottom-sheet dialog places content in;
        // the !! throws if it is not found.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        // A MATCH_PARENT height together with STATE_EXPANDED opens the sheet at full height
        // instead of at its peek height.
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    private fun openNotes() {
        // Outside the exam screen, notes open by course id and module id. From the exam screen,
        // the exam name and series id are used instead of the course id. The !! calls throw on
        // missing ids.
        if(!isFromExamScreen) {
            IxbeVexNotesActivity.startLiveNotes(
                requireContext(),
                viewModel.getSelvoLiaLiveData().courseId!!,
                viewModel.getSelvoLiaLiveData().moduleId!!,
                courseName,
                viewModel.getSelvoLiaLiveData().moduleName,
                viewModel.getSelvoLiaLiveData().courseName,
                viewModel.getSelvoLiaLiveData().isDemo
            )
        }else{
            IxbeVexNotesActivity.startLiveNotesForExam(
                requireContext(),
                viewModel.getSelvoLiaLiveData().moduleId!!,
                courseName,
                examName,
                masterclassSeriesId,
                viewModel.getSelvoLiaLiveData().moduleName
            )
        }
    }

    private fun openPracticeWithLesson() {
        // Missing ids become "", and the course id is passed in two positions. The LessonBundle
        // tells the practice screen where it was opened from, including exam name and series.
        val bundle = CytaNoNewBundle(
            viewModel.getSelvoLiaLiveData().courseId ?: "",
            viewModel.getSelvoLiaLiveData().moduleId ?: "",
            null,
            null,
            viewModel.getSelvoLiaLiveData().courseName ?: "",
            true,
            viewModel.getSelvoLiaLiveData().courseId ?: "",
            isFromExamChapterWise = isFromExamScreen,
            ecfId = masterclassSeriesId,
            examName = examName,
        )
        CytaNoActivity.startPracticeWithLesson(
            requireContext(),
            bundle,
            false,
            LessonBundle(
                courseName,
                parentId,
                masterclassSeriesId,
                examName,
                isFromExamScreen
            )
        )
    }

    private fun openPractice() {
        // Simple practice needs only course and module; a null module id throws here.
        val bundle = CytaNoNewBundle(
            viewModel.getSelvoLiaLiveData().courseId ?: "",
            viewModel.getSelvoLiaLiveData().moduleId!!,
            null,
            null,
            null
        )
        CytaNoActivity.startPractice(requireContext(), bundle)
    }

    private fun openRevampedQuiz() {
        // A null module id opens nothing. Outside exams, the series id comes from secondCourseId
        // with category "class". For exams, the masterclass series id and the exam name as
        // category are used, with fromMasterClass set.
        if(!isFromExamScreen) {
            viewModel.getSelvoLiaLiveData().moduleId?.let { moduleId ->
                val bundle = RevampedTestBundle(
                    moduleId = moduleId,
                    showV1 = true,
                    seriesId = viewModel.getSelvoLiaLiveData().secondCourseId ?: "",
                    secondCourseId = viewModel.getSelvoLiaLiveData().secondCourseId,
                    fromLessons = isFromLesson,
                    mainCourseName = courseName ?: "",
                    categorySlug = "class",
                    isCourseNew = true,
                    label = "Quiz Analysis"
                )
                RevampedTestLauncher.RevampedTestNavigator.launch(context, bundle)
            }
        }else{
            viewModel.getSelvoLiaLiveData().moduleId?.let { moduleId ->
                val bundle = RevampedTestBundle(
                    moduleId = moduleId,
                    showV1 = true,
                    mainCourseName = courseName,
                    seriesId = masterclassSeriesId,
                    categorySlug = examName,
                    fromMasterClass = true,
                    isCourseNew = true,
                    label = "Quiz Analysis"
                )
                RevampedTestLauncher.RevampedTestNavigator.launch(context, bundle)
            }
        }
    }

    private fun openReattempt() {
        // Both a context and a module id are needed or nothing opens. The module name is forced
        // non-null, and the language comes from the locale manager.
        context?.let { context ->
            viewModel.getSelvoLiaLiveData().moduleId?.let { moduleId ->
                QuestionsReattemptActivity.launchTest(
                    context,
                    moduleId,
                    viewModel.getSelvoLiaLiveData().moduleName!!,
                    "",
                    BaseUiModule.localeManager.getLanguage(),
                    true,
                    viewModel.getSelvoLiaLiveData().secondCourseId
                )
            }
        }
    }

    private fun openLiveCoursesNotes() {
        // Live notes open through the test navigator with their own label; fromLessons takes the
        // module's isPremium value.
        viewModel.getSelvoLiaLiveData().moduleId?.let { moduleId ->
            RevampedTestLauncher.RevampedTestNavigator.launch(
                context,
                RevampedTestBundle(
                    moduleId = moduleId,
                    courseId = viewModel.getSelvoLiaLiveData().courseId
                        ?: "",
                    cbmeCourseName = viewModel.getSelvoLiaLiveData().courseName
                        ?: "",
                    fromLessons = viewModel.getSelvoLiaLiveData().isPremium,
                    seriesId = masterclassSeriesId,
                    categorySlug = examName,
                    isExamTest = false,
                    isCourseNew = true,
                    label = "Live Courses Notes",
                )
            )
        }

    }

    private fun openAnalysis() {
        // Analysis is keyed only by module id, which must be present.
        TestAnalysis2Activity.launch(
            requireContext(),
            viewModel.getSelvoLiaLiveData().moduleId!!
        )
    }

    private fun openCourseVideo(){
        // Same split as openNotes: course-based launch outside exams and series-and-exam-based
        // launch from the exam screen; isFromMasterclass is passed in both.
        if(!isFromExamScreen) {
            CourseVideoActivity.launcher.startVideoFromModule(
                requireContext(),
                viewModel.getSelvoLiaLiveData().courseId!!,
                viewModel.getSelvoLiaLiveData().moduleId!!,
                courseName,
                viewModel.getSelvoLiaLiveData().courseName!!,
                isFromMasterclass = isFromMasterclass
            )
        }else{
            CourseVideoActivity.launcher.startVideoFromMasterclass(
                requireContext(),
                viewModel.getSelvoLiaLiveData().moduleId!!,
                masterclassSeriesId,
                examName,
                courseName,
                viewModel.getSelvoLiaLiveData().courseName?:"",
                isFromMasterclass = isFromMasterclass
            )
        }

    }

    private fun showGoalSheet(
        context: Context,
        goalId: String,
        goalName: String,
        couponCode: String?,
        enrolledGoalSlug: String? = ""
    ) {
        // With a coupon code, the sheet also gets the coupon and widget fields; without one, only
        // goal and entry point are set.
        alnoLiaSheet = if (couponCode != null) {
            AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalName = goalName,
                entryPoint = "ZalteTia Landing Page",
                couponCode = couponCode,
                couponIsGoalSpecific = "onPageComponent",
                verificationType = "",
                widgetId = "goalLandingPage",
                autoApplyLabel = "goal",
                couponComponentId = "coupon_component",
                enrolledGoalSlug = enrolledGoalSlug
            )
        } else {
            AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalName = goalName,
                entryPoint = "ZalteTia Landing Page",
                enrolledGoalSlug = enrolledGoalSlug
            )
        }
        // Shown on the child fragment manager, so the goal sheet belongs to this sheet.
        alnoLiaSheet?.show(childFragmentManager, "AlnoLiaBottomSheet")
    }

    private fun hideLoading() {
        binding?.contentBinding?.root?.isVisible = false
    }

    /**
     * The order matters. Arguments come first because the adapter needs parentId and the load
     * needs exam name and series id. The shared view model must exist before the observers and
     * adapter use it, and the recycler needs the adapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initAdapter()
        binding?.recyclerView?.let { setupRecyclerView(it, adapterLesson) }
        checkNetworkAndLoad()
        setupCloseButton()
    }

    private fun initAdapter(){
        // The !! throws if the fragment is not attached; init runs from onViewCreated, when a
        // context exists.
        adapterLesson = context?.let {
            CourseDashboardAdapter(it,viewModel,lessonsExploreSharedViewModel,syriLinSharedViewModel,parentId)
        }!!
    }


    private fun initViewModel() {
        // The activity scope lets the host and other fragments see the same instance.
        lessonsExploreSharedViewModel =
            ViewModelProvider(requireActivity()).get(LessonsExploreViewModel::class.java)
    }

    private fun initViewModelObservers() {
        lessonsExploreSharedViewModel.visibleLiveData.mirror().observe(viewLifecycleOwner) {
            // A true value closes this sheet.
            if (it)
                dismiss()
        }

        lessonsExploreSharedViewModel.textLiveData.observe(viewLifecycleOwner) {
            // "WillCompleteLater" finishes the whole host activity, not just the sheet.
            if (it == "WillCompleteLater") {
                requireActivity().finish()
            }
        }
        viewModel.lessonDetailsLiveData.observe(viewLifecycleOwner) {
            handleLoadResult(it)
        }
        viewModel.incompleteEntitiesLiveData.observe(viewLifecycleOwner) {
            handleLessonResult(it)
        }
        viewModel.moduleListLiveData.observe(viewLifecycleOwner) { submitAdapterList(it) }
        viewModel.indexLiveData.observe(viewLifecycleOwner) { handleCount(it) }
        viewModel.clickTag.observe(viewLifecycleOwner) { handleAction(it) }
        viewModel.moduleCompletedLiveData.observe(viewLifecycleOwner) { handleMarkComplete(it) }
        viewModel.viewMoreLiveData.observe(viewLifecycleOwner) { handleComplete() }
        syriLinSharedViewModel.componentClickLiveData3.mirror().observe(viewLifecycleOwner) {
            // Every component click leads to the goal sheet, with the click's coupon code.
            handleCouponClick(it,it.couponCode)
        }

    }

    private fun showLoading() {
        binding?.contentBinding?.root?.isVisible = true
    }

    private fun readArguments() {
        arguments?.let {
            // On Android 13 (Tiramisu) and later, the typed getParcelable overload is used; older
            // versions use the untyped one.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                dialogParams = it.getParcelable("module_list", EntitiesLeftDialogParams::class.java)
            else
                dialogParams = it.getParcelable("module_list")
        }
        dialogParams?.let {
            this.parentId = it.parentId ?: ""
            this.courseName = it.courseName
            this.isFromMasterclass = it.isFromMasterclass
            this.isFromLesson = it.isFromLesson
            this.isFromExamScreen = it.isFromExamScreen
            this.examName = it.examName ?: ""
            this.masterclassSeriesId = it.masterclassSeriesId ?: ""
            // The pitch id is always cleared here, whatever the params hold. It and the series id
            // are pushed into the view model before any load starts.
            this.pitchId = null
            this.isEmptyList = it.isEmptyList
            viewModel.setMasterclassSeriesId(masterclassSeriesId)
            viewModel.setPitchId(pitchId)
            this.moduleName = it.moduleName
            this.sectionId = it.sectionId
        }
    }

    private fun setupCloseButton() {
        // Closing finishes the host activity rather than only dismissing the sheet.
        binding?.closeView?.setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun checkNetworkAndLoad() {
        // When offline, the sheet closes at once with a toast and nothing is loaded. When online,
        // the entity load and the promotion fetch both start.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.loadIncompleteEntities(
                courseName,
                pitchId = null,
                isAction = true,
                isLoadMore = true,
                examName = examName,
                ecfId = masterclassSeriesId
            )
            viewModel.fetchPromotionDetails()
        } else {
            dismiss()
            Toast.makeText(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.network_not_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: ListAdapter<*, *>
    ) {
        // Vertical and not reversed, so items run top to bottom in list order.
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        recyclerView.layoutManager = linearLayoutManager
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        makeDialogTransparent()
        // Inflated without attaching to the container; the dialog attaches the returned root
        // itself.
        binding = DialogLessonEntitiesSkippedForMasterclassBinding.bind(
            inflater.inflate(
                com.dornerio.tbapp.R.layout.dialog_lesson_entities_skipped_for_masterclass,
                container,
                false
            )
        )
        return binding?.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Makes the view's parent container transparent, so only the layout's own background
        // shows.
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Runs on back press or outside tap, but not on a dismiss() call; it tells the host's shared
     * view model to show its loading state.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        lessonsExploreSharedViewModel.showLoadingState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits for the show listener because the sheet container is looked up inside
        // the dialog once it is shown.
        dialog.setOnShowListener {
            expandBottomSheet(it as BottomSheetDialog)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full screen on each start.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
