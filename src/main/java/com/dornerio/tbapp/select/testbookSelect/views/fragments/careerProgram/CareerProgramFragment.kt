/*
 * Shows a career-program dashboard as a vertical list. It also opens course screens when a
 * dashboard item reports a click. onViewCreated sets things up in order: view models, list,
 * toolbar, adapter, retry buttons, observers, then the first fetch. Results from
 * careerProgramTabViewModel.careerProgramState go to handleRequestResult, which switches between
 * the loading, no-network, server-error and list containers. The adapter shares
 * testBookSelectViewModel with this fragment, and every clickTagState value runs onModuleClicked,
 * which reads selvoLiaLiveData and starts a screen through ActivityLauncher. Between onStart and
 * onStop the fragment is registered on EventBus so that ClickEventAttributes events are sent to
 * analytics.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.careerProgram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.course.dashboard.DashboardItemAdapter
import app.course.dashboard.SectionSpacingDecoration
import app.course.ui.VideoDownloadViewModel
import selectbinding.CareerProgramFragmentBinding
import app.select.viewmodels.CareerProgramTabViewModel
import app.select.viewmodels.TestBookSelectViewModel
import analytics.events.SkillExploreActivityEvent
import app.analytics.ClickEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.CareerProgramTabRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.select.testbookSelect.views.fragments.skill.CalveDexFragment
import de.greenrobot.event.EventBus
import navigation.ActivityLauncher
import retrofit2.HttpException
import com.dornerio.tbapp.base.utils.ToastUtils
import viewmodel.factory.TypedViewModelFactory
import java.util.ArrayList

class CareerProgramFragment : BaseFragment() {

    /**
     * Set in initViewModel before setupAdapter reads it. Its clickTagState drives navigation, and
     * its selvoLiaLiveData supplies every id that onModuleClicked puts into a bundle.
     */
    lateinit var testBookSelectViewModel: TestBookSelectViewModel
    /**
     * Loads the dashboard: fetchData starts a request, and careerProgramState reports Loading,
     * Success or Error back to handleRequestResult.
     */
    lateinit var careerProgramTabViewModel: CareerProgramTabViewModel
    /**
     * Assigned in onCreateView; every view helper reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var binding: CareerProgramFragmentBinding
    /**
     * Created in setupAdapter. observeViewModels runs after that, so a Success result always finds
     * the adapter initialised.
     */
    lateinit var adapter: DashboardItemAdapter
    /**
     * Starts false and nothing in this class sets it, so setupToolbar only changes the toolbar if
     * this is set to true first.
     */
    private var isToolbarVisible = false
    /**
     * Created lazily by the viewModels delegate and scoped to this fragment; the factory lambda
     * runs only when no instance exists yet for this fragment. It is passed to
     * DashboardItemAdapter.
     */
    val viewModel by viewModels<VideoDownloadViewModel> {
        TypedViewModelFactory(VideoDownloadViewModel::class) {
            VideoDownloadViewModel(ActivityLauncher.getDependency(), VideoDownloadRepo())
        }
    }
    /**
     * Holds the secondCourseId from selvoLiaLiveData as of the last click tag handled.
     */
    private var secondCourseId = ""

    /**
     * Called only from renderDashboard, once the result has been cast to an ArrayList.
     */
    private fun submitList3(list: ArrayList<Any>) {
        adapter.submitList(list)
    }

    /**
     * Get caller function
     * @return simple class name, method name and line number of the caller
     */
    private fun getFileLineNo() =
        "${Thread.currentThread().stackTrace[3].className.substring(Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1)}." + "${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is ignored; the data-binding root below is the fragment's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.career_program_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter needs both view models, the observers need the adapter,
        // and fetchData comes last so its Loading state reaches a registered observer.
        initViewModel()
        initViews()
        setupToolbar()
        setupAdapter()
        initNetworkContainer()
        observeViewModels()
        fetchData()
    }

    /**
     * Counterpart of showLoading: shows only the list and hides the loading and both error
     * containers.
     */
    private fun hideLoading() {
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

    }

    /**
     * Both error screens retry the same way; the new result comes back through the
     * careerProgramState observer, not as a return value.
     */
    private fun initNetworkContainer() {
        binding.noNetworkLayout.retryButton.setOnClickListener { retry() }
        binding.serverErrorLayout.tryAgainButton.setOnClickListener { retry() }
    }
    fun retry() {
        fetchData()
    }

    /**
     * ViewModelProvider(this, factory) calls a factory only when no instance is stored for this
     * fragment yet, so the repos are built once and survive view recreation.
     */
    private fun initViewModel() {

        val vmFactory = TypedViewModelFactory(TestBookSelectViewModel::class) {
            val repo = TestBookSelectRepo(resources, true)
            val selvoLiaRepo = SelvoLiaDashboardRepo(resources, true)
            TestBookSelectViewModel(repo, selvoLiaRepo)
        }
        testBookSelectViewModel =
            ViewModelProvider(this, vmFactory)[TestBookSelectViewModel::class.java]

        // career program
        val vmFactoryCareerProgram = TypedViewModelFactory(CareerProgramTabViewModel::class) {
            val repo = CareerProgramTabRepo(resources)
              CareerProgramTabViewModel(
              repo
              )
        }
        // Scoped to this fragment like testBookSelectViewModel, so fetchData after a configuration
        // change reuses the same instance.
        careerProgramTabViewModel = ViewModelProvider(this, vmFactoryCareerProgram)[CareerProgramTabViewModel::class.java]

    }

    /**
     * Runs for each new view, so each new RecyclerView gets exactly one SectionSpacingDecoration.
     */
    private fun initViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(SectionSpacingDecoration(requireContext(), true))
    }

    /**
     * Only starts the load; all UI changes happen when careerProgramState changes.
     */
    private fun fetchData() {
        careerProgramTabViewModel.fetchCareerProgramData()
    }

    private fun setupAdapter() {
        // Gets the same testBookSelectViewModel instance whose clickTagState this fragment
        // observes, plus the video download view model.
        adapter = DashboardItemAdapter(testBookSelectViewModel,parentFragmentManager,viewModel)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Opens the screen only when both moduleId and courseId are non-null, and marks the module
     * unavailable when isActive is false. The analytics event below is tracked in either case.
     */
    private fun onCytaNoModuleClicked(selvoLiaModuleBundle: SelvoLiaModuleBundle) {

        selvoLiaModuleBundle.moduleId?.let { moduleId ->
            selvoLiaModuleBundle.courseId?.let { courseId ->

                val bundle = CytaNoBundle(courseId, moduleId)
                if (!selvoLiaModuleBundle.isActive) {
                    bundle.moduleAvailable = false
                }

                // A null courseName is passed on as an empty string.
                bundle.courseName = testBookSelectViewModel.selvoLiaLiveData.courseName ?: ""

                ActivityLauncher.launch(
                    Pair(requireContext(), bundle)
                )
            }
        }

        // The caption is built from selvoLiaLiveData, not from the parameter. For courseId "c1"
        // and moduleId "m2" it is "SkillCourseEntity~c1~practice~notDemo~m2"; a null id becomes
        // the text "null" through string concatenation.
        val analyticsHeading = BannerTexts()
        analyticsHeading.heading = "SkillCourseEntity"
        analyticsHeading.caption =
            "SkillCourseEntity" + "~" +
                testBookSelectViewModel.selvoLiaLiveData.courseId + "~" + "practice" + "~" + "notDemo" + "~" +
                testBookSelectViewModel.selvoLiaLiveData.moduleId

        AnalyticsTracker.trackEvent(GkPageViewEvent(analyticsHeading), context)
    }

    private fun onModuleClicked(moduleTag: Any) {
        // All navigation data is read from selvoLiaLiveData as it stands when the tag
        // arrives, not from the clicked item itself.
        secondCourseId = testBookSelectViewModel.selvoLiaLiveData.secondCourseId

        // For courseId "c1" and moduleId "m2" this gives "c1_m2"; a null part becomes "null".
        val goal_title = testBookSelectViewModel.selvoLiaLiveData.courseId + "_" + testBookSelectViewModel.selvoLiaLiveData.moduleId

        CalveDexFragment.updateGoalTitle(goal_title)

        // This launch is separate from the tag chain below, so when isFromCourseCards is true the
        // course screen opens and the matching tag branch can open a second screen.
        if (testBookSelectViewModel.selvoLiaLiveData.isFromCourseCards) {
            // Falls back to secondCourseId when courseId is null or empty.
            val courseBundle = SelvoLiaBundle(
                if (testBookSelectViewModel.selvoLiaLiveData.courseId.isNullOrEmpty())
                    testBookSelectViewModel.selvoLiaLiveData.secondCourseId else
                    testBookSelectViewModel.selvoLiaLiveData.courseId, testBookSelectViewModel.selvoLiaLiveData.courseName
            )
            courseBundle.isSkillCourse = true
            ActivityLauncher.launch(
                Pair(requireContext(), courseBundle)
            )
        }
        // Tags are compared with == in order, and only the first match runs; a tag that matches
        // nothing opens no screen. Ids that are null become "" in every bundle here.
        if (moduleTag == ClickTagConstants.LIVE) {
            val ixbeVexBundle = CourseVideoActivityParams()
            ixbeVexBundle.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            ixbeVexBundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            ixbeVexBundle.sectionId = testBookSelectViewModel.selvoLiaLiveData.sectionId
            ixbeVexBundle.setSkillCourse(true)

            ActivityLauncher.launch(
                Pair(requireContext(), ixbeVexBundle)
            )
        } else if (moduleTag == ClickTagConstants.LESSONS) {
            // Same CourseVideoActivityParams as the LIVE branch; LESSONS, PRESCRIBED and
            // EbUnPlayVideos differ only in the tag.
            val ixbeVexBundle = CourseVideoActivityParams()
            ixbeVexBundle.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            ixbeVexBundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            ixbeVexBundle.sectionId =
                testBookSelectViewModel.selvoLiaLiveData.sectionId
            ixbeVexBundle.setSkillCourse(true)

            ActivityLauncher.launch(
                Pair(requireContext(), ixbeVexBundle)
            )
        } else if (moduleTag == ClickTagConstants.PRESCRIBED) {
            val ixbeVexBundle = CourseVideoActivityParams()
            ixbeVexBundle.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            ixbeVexBundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            ixbeVexBundle.sectionId =
                testBookSelectViewModel.selvoLiaLiveData.sectionId
            ixbeVexBundle.setSkillCourse(true)

            ActivityLauncher.launch(
                Pair(requireContext(), ixbeVexBundle)
            )
        } else if (moduleTag == ClickTagConstants.EbUnPlayVideos) {
            val ixbeVexBundle = CourseVideoActivityParams()
            ixbeVexBundle.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            ixbeVexBundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            ixbeVexBundle.sectionId =
                testBookSelectViewModel.selvoLiaLiveData.sectionId
            ixbeVexBundle.setSkillCourse(true)

            ActivityLauncher.launch(
                Pair(requireContext(), ixbeVexBundle)
            )
        } else if (moduleTag == ClickTagConstants.ClassNotes) {
            // Class notes carry the module and course names as well as the ids, plus whether the
            // module is active.
            val bundle2 = IxbeVexNotesActivityParams()
            bundle2.moduleName = testBookSelectViewModel.selvoLiaLiveData.moduleName ?: ""
            bundle2.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            bundle2.courseName = testBookSelectViewModel.selvoLiaLiveData.courseName ?: ""
            bundle2.isModuleAvailable =
                testBookSelectViewModel.selvoLiaLiveData.isActive
            bundle2.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            ActivityLauncher.launch(
                Pair(requireContext(), bundle2)
            )
        } else if (moduleTag == ClickTagConstants.WeeklyTest) {
            // Only the module id is passed for this tag.
            val bundle9 = TestAnalysisActivityParams()
            bundle9.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            ActivityLauncher.launch(
                Pair(requireContext(), bundle9)
            )
        } else if (moduleTag == ClickTagConstants.DailyQuizzes) {
            // DailyQuizzes and WeeklyTests build identical TestQuestionsActivityParams.
            val weeklyBundle = TestQuestionsActivityParams()
            weeklyBundle.courseId =
                testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            weeklyBundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            weeklyBundle.screenName = "Live Courses Notes"
            weeklyBundle.isModuleAvailable =
                testBookSelectViewModel.selvoLiaLiveData.isActive
            weeklyBundle.isFromPremiumCourse = true
            ActivityLauncher.launch(
                Pair(requireContext(), weeklyBundle)
            )
        } else if (moduleTag == ClickTagConstants.WeeklyTests) {
            val weeklyBundle = TestQuestionsActivityParams()
            weeklyBundle.courseId =
                testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            weeklyBundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            weeklyBundle.screenName = "Live Courses Notes"
            weeklyBundle.isModuleAvailable =
                testBookSelectViewModel.selvoLiaLiveData.isActive
            weeklyBundle.isFromPremiumCourse = true
            ActivityLauncher.launch(
                Pair(requireContext(), weeklyBundle)
            )
        } else if (moduleTag == ClickTagConstants.QuizAnalysis) {
            val bundle = DailyQuizAnalysisActivityParams()
            bundle.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            bundle.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            bundle.screenName = "Live Courses"
            bundle.isFromPremiumCourse = true
            bundle.instanceFrom = "from_select_landing"
            bundle.moduleName = testBookSelectViewModel.selvoLiaLiveData.moduleName ?: ""

            ActivityLauncher.launch(
                Pair(requireContext(), bundle)
            )
        } else if (moduleTag == ClickTagConstants.AttemptDailyQuiz) {
            // Unlike AttemptDailyQuiz2 below, this sets courseName and instanceFrom but no second
            // course id.
            val bundle2 = DailyQuizAttemptActivityParams()

            bundle2.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            bundle2.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""

            bundle2.courseName = testBookSelectViewModel.selvoLiaLiveData.courseName ?: ""
            bundle2.screenName = "Quiz Analysis"
            bundle2.isModuleAvailable = testBookSelectViewModel.selvoLiaLiveData.isActive

            bundle2.isFromPremiumCourse = true
            bundle2.instanceFrom = "from_select_landing"

            ActivityLauncher.launch(
                Pair(requireContext(), bundle2)
            )
        } else if (moduleTag == ClickTagConstants.AttemptDailyQuiz2) {
            // Passes secondCourseId but leaves courseName and instanceFrom unset.
            val bundle2 = DailyQuizAttemptActivityParams()

            bundle2.moduleId = testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            bundle2.courseId =
                testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            bundle2.screenName = "Quiz Analysis"
            bundle2.isModuleAvailable = testBookSelectViewModel.selvoLiaLiveData.isActive
            bundle2.setSecondCourseId(testBookSelectViewModel.selvoLiaLiveData.secondCourseId)

            bundle2.isFromPremiumCourse = true

            ActivityLauncher.launch(
                Pair(requireContext(), bundle2)
            )
        } else if (moduleTag == ClickTagConstants.CytaNo) {
            // CytaNo and CytaNoExplore both take the same path, passing selvoLiaLiveData as the
            // module bundle.
            onCytaNoModuleClicked(testBookSelectViewModel.selvoLiaLiveData)
        } else if (moduleTag == ClickTagConstants.CytaNoExplore) {
            onCytaNoModuleClicked(testBookSelectViewModel.selvoLiaLiveData)
        } else if (moduleTag == ClickTagConstants.CarrerProgram) {
            // career program tag opens nothing from here
        } else if (moduleTag == ClickTagConstants.LESSONS_Explore) {
            // Lesson explore gets the module id and course id, flagged as a skill course.
            val bundle = LessonExploreActivityParams()
            bundle.moduleId =
                testBookSelectViewModel.selvoLiaLiveData.moduleId ?: ""
            bundle.courseId = testBookSelectViewModel.selvoLiaLiveData.courseId ?: ""
            bundle.setSkillCourse(true)

            ActivityLauncher.launch(
                Pair(requireContext(), bundle)
            )
        }
    }

    /**
     * Shows the no-network container and hides the others; the list keeps whatever visibility it
     * had, which is GONE after showLoading.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.noNetworkLayout.errorContainer.visibility = View.VISIBLE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkLayout.errorContainer)
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Shows the server-error container with the message taken from the throwable, then reports the
     * error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.serverErrorLayout.errorContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.serverErrorLayout.errorContainer)
        val message = NetworkUtils.getThrowableMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), message)
        postServerError(throwable)
    }


    /**
     * Builds error analytics from the current screen name, the throwable message and the caller
     * from getFileLineNo.
     */
    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getThrowableMessage(context, throwable)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())
        // Only Retrofit HTTP failures carry a status code and API; when one is missing, -1 and ""
        // are recorded. Other throwables keep the attribute defaults.
        if (throwable is HttpException) {
            eventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(eventAttributes, throwable)
    }

    private fun setupToolbar() {

      // When enabled, sets the title and removes any click listener on the toolbar text area; a
      // host that is not a BaseActivity is skipped through the safe casts.
      if(isToolbarVisible) {
          (activity as? BaseActivity)?.setToolBarTitle(
              getString(com.dornerio.tbapp.resource_module.R.string.skill_career),
              ""
          )

          (activity as? BaseActivity)?.findViewById<LinearLayout>(com.dornerio.tbapp.ui.R.id.toolbar_texts)
              ?.setOnClickListener(null)
      }
    }

    private fun observeViewModels() {
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        careerProgramTabViewModel.careerProgramState.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        // Each new click tag from the adapter's shared view model starts navigation.
        testBookSelectViewModel.clickTagState.observe(viewLifecycleOwner) {
            onModuleClicked(it)
        }

    }
    /**
     * Hides the list along with both error containers while a request is pending.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
    }

    private fun handleRequestResult(result: RequestResult<Any>) {
        // A Success whose data is not a SkillDashboardData is ignored, leaving the loading
        // container on screen.
        when (result) {
            is RequestResult.Success -> {
                (result.data as? SkillDashboardData)?.let {
                    renderDashboard(it)
                }
            }
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Error -> {
                handleError(result.throwable)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        when {
            // Connectivity is checked when the error is handled, not when the request failed: with
            // a connection the error counts as a server error, otherwise as a network error.
            NetworkUtils.isConnected(requireContext()) -> {
                onServerError(throwable)
            }
            else -> {
                onNetworkError(throwable)
            }
        }
    }


    private fun handleLoading() {
        showLoading()
    }

    /**
     * Loading is hidden before the cast below, so if the list is not an ArrayList the list shows
     * its previous content.
     */
    private fun renderDashboard(result: SkillDashboardData) {
        hideLoading()
        // Clears cached view holders so that none from the previous render are reused for the new
        // list.
        binding.recyclerView.recycledViewPool.clear()
        ((result.list as? ArrayList<Any>)?.let { submitList3(it) })
    }

    override fun onStart() {
        super.onStart()
        // Guarded because the greenrobot EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so events are received only while the fragment is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Found by EventBus 2 through the onEventMainThread naming convention and called on the main
     * thread; each posted ClickEventAttributes becomes a SkillExploreActivityEvent.
     */
    fun onEventMainThread(
        eventAttributes: ClickEventAttributes
    ) {
        AnalyticsTracker.trackEvent(SkillExploreActivityEvent(eventAttributes), context)

    }

    companion object {
        /**
         * Fully qualified name of this class.
         */
        private val CLASS_NAME = CareerProgramFragment::class.java.name
    }
}
