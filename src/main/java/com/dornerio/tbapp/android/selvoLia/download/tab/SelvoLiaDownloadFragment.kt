/*
 * Shows one course's downloadable modules in a RecyclerView and sends clicks on its items to
 * video, notes, test and analysis screens. newInstance stores the course id and two flags in the
 * arguments Bundle, and the getters at the bottom read them back. Every resume and every retry
 * calls loadCourseModules on IxbeVexViewModel. Its RequestResult stream then picks one view state:
 * loading, list, empty, no-network or server error. VideoDownloadViewModel supplies refresh
 * signals, download analytics events and one-shot dialog params that start a download.
 * SelvoLiaViewModel is taken from the host activity's store and carries the license-expiry flag
 * and the schedule CTA signal.
 */
package com.dornerio.tbapp.android.selvoLia.download.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.events.CourseAnalyticsEvent
import app.channel.AppHolder
import app.course.ui.VideoDownloadViewModel
import app.download.VideoDownloadViewModelFactory
import databinding.FragmentDownloadListBinding
import app.ixbeVex.IxbeVexViewModel
import app.ixbeVex.IxbeVexViewModelFactory
import app.share.CommonUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.selvoLia.download.LicenseExpiryBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.getErrorApi
import com.dornerio.tbapp.network.getErrorCode
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R
import course.navigation.SelvoLiaViewModel
import galralin.RevampedTestBundle
import retrofit2.HttpException
import java.util.ArrayList
import java.util.Date

class SelvoLiaDownloadFragment : BaseFragment() {

    /**
     * Set in onCreateView; every view-state method below reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentDownloadListBinding
    /**
     * Fragment-scoped; it supplies the module list result, the click tags and the selvoLiaLiveData
     * snapshot that onModuleClicked reads ids from.
     */
    private lateinit var viewModel: IxbeVexViewModel
    /**
     * Activity-scoped, so the host and sibling fragments share one instance; setUserVisibleHint
     * checks isInitialized because the hint can arrive before onViewCreated has run init.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * Null until the first non-empty module list arrives; after that the same adapter is reused
     * and each later load only submits a new list.
     */
    private var adapter: ModuleListAdapter? = null

    /**
     * Gives the empty string when the fragment has no arguments; if arguments exist but lack the
     * course id key, getString returns null and the !! throws.
     */
    private val courseId: String
        get() = if (arguments != null) arguments?.getString(FragmentFactory.BUNDLE_ARG_COURSE_ID)!! else ""


    /**
     * Inflates without attaching to container, as the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.download_list_fragment, container, false)
        return binding.root
    }

    /**
     * Reloads the module list on every resume, so changes made while the fragment was paused
     * appear without a manual retry.
     */
    override fun onResume() {
        super.onResume()
        retry()
        // The license check runs on resume only inside SelvoLiaDownloadActivity; in other
        // hosts it depends on the visibility hint instead.
        if (activity is SelvoLiaDownloadActivity) {
            selvoLiaViewModel.checkExpiredCourseExists(courseId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Pager-style hosts report visibility here; the check is skipped when the hint comes before
     * init has created selvoLiaViewModel, and the visible page then relies on the onResume path or
     * a later hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if(isVisibleToUser && ::selvoLiaViewModel.isInitialized) {
            selvoLiaViewModel.checkExpiredCourseExists(courseId)
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * View models must exist before initViewModelObservers reads them, and initNetworkContainer
     * wires buttons that live in the already inflated binding.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        // For a course that is both a skill course and free, the empty-state button gets the
        // go-to-dashboard text; its click still goes to onScheduleCtaClicked.
        if(getIsSkillCourse() && getIsFreeCourse()) {
            binding.stateLayout.emptyState.ctaButton.text = context?.getString(com.dornerio.tbapp.R.string.go_to_dashboard)
        }
    }

    private fun initAdapter(moduleList: ArrayList<Any>) {
        // The local adapter is either the stored one or a new one built once; viewModel fills two
        // of the constructor's argument positions.
        val adapter = adapter ?: ModuleListAdapter(requireContext(), viewModel, videoDownloadViewModel, viewModel).also {
            this.adapter = it
            binding.recyclerView.adapter = it
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Added only inside the creation block, so repeated loads do not stack decorations.
            binding.recyclerView.addItemDecoration(PurchasedModuleListItemDecorator())
        }

        adapter.submitList(moduleList)
    }

    /**
     * Both containers hold a view with the same retry id, so each is looked up inside its own
     * container; if a container is absent, ?.let leaves its button unwired.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this::onNetworkRetry)
        }
        view?.findViewById<View>(R.id.empty_state_error_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this::onServerRetry)
        }

        // The CTA only sets a flag on the shared view model; whatever observes
        // onScheduleCtaClicked decides what happens next.
        binding.stateLayout.emptyState.ctaButton.setOnClickListener (this::onScheduleCtaClicked)
    }

    private fun initRV() {
        // A plain vertical, non-reversed list.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }


    /**
     * The first two view models live as long as this fragment and are built by factories that take
     * the application; SelvoLiaViewModel uses the activity's store and the default factory.
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, IxbeVexViewModelFactory(AppHolder.getApplication()))
            .get(IxbeVexViewModel::class.java)
        videoDownloadViewModel = ViewModelProviders.of(this, VideoDownloadViewModelFactory(AppHolder.getApplication()))
            .get(VideoDownloadViewModel::class.java)

        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Each refresh signal from the download view model reloads the whole module list, not a
        // single row.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::onRequestResult)
        viewModel.clickTag.observe(viewLifecycleOwner, ::onModuleClicked)
        videoDownloadViewModel.getRefreshModulesLiveData().observe(viewLifecycleOwner, { retry() })


        // The four download observers differ only in the action text: each sends one event under
        // "Specific Course Internal" with course name, module id as label and module name. A null
        // payload still sends an event, with null fields and an action such as "Module Download
        // Paused - null".
        videoDownloadViewModel.getModuleDownloadPausedLiveData().observe(viewLifecycleOwner, {
            val courseName = it?.courseName
            val action = "Module Download Paused - ${it?.type}"
            val label = it?.selvoLiaModuleBundle?.moduleId
            val moduleName = it?.selvoLiaModuleBundle?.moduleName
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    action,
                    label,
                    moduleName
                ), context
            )
        })

        videoDownloadViewModel.getModuleDownloadStoppedLiveData().observe(viewLifecycleOwner, {
            val courseName = it?.courseName
            val action = "Module Download Stopped - ${it?.type}"
            val label = it?.selvoLiaModuleBundle?.moduleId
            val moduleName = it?.selvoLiaModuleBundle?.moduleName
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    action,
                    label,
                    moduleName
                ), context
            )
        })



        videoDownloadViewModel.getDownloadCompleteLiveData().observe(viewLifecycleOwner, {
            val courseName = it?.courseName
            val action = "Download Complete - ${it?.type}"
            val label = it?.selvoLiaModuleBundle?.moduleId
            val moduleName = it?.selvoLiaModuleBundle?.moduleName
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    action,
                    label,
                    moduleName
                ), context
            )
        })



        // The action text has two spaces before the dash, so any report matching on it has to use
        // this exact string.
        videoDownloadViewModel.getDownloadFailedLiveData().observe(viewLifecycleOwner, {
            val courseName = it?.courseName
            val action = "Download Failed  - ${it?.type}"
            val label = it?.selvoLiaModuleBundle?.moduleId
            val moduleName = it?.selvoLiaModuleBundle?.moduleName
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    action,
                    label,
                    moduleName
                ), context
            )
        })

        // Only content that getContentIfNotHandled hands out reaches
        // onVideoDownloadDialogParamsDataReceived; a null result starts nothing.
        videoDownloadViewModel.getVideoDownloadDialogParamsLiveData().observe(viewLifecycleOwner, { videoDownloadDialogParams ->
            videoDownloadDialogParams.getContentIfNotHandled()?.let { onVideoDownloadDialogParamsDataReceived(it) }
        })

        // This observer uses the activity as lifecycle owner instead of viewLifecycleOwner, so it
        // stays registered while the activity lives; the getActivity and isAdded guard stops it
        // from showing the sheet while the fragment is detached.
        activity?.let { activity ->
            selvoLiaViewModel.premiumCheck.observe(activity, {
                try {
                    if (getActivity() != null && isAdded) {
                        // A true value asks LicenseExpiryBottomSheet to show on the activity's
                        // fragment manager; a false value does nothing.
                        if (it) {
                            getActivity()?.supportFragmentManager?.let { fragmentManager ->
                                LicenseExpiryBottomSheet.newInstance().showIfNeeded(fragmentManager)
                            }
                        }
                    }
                }catch (ex: Exception){}
            })
        }
    }

    /**
     * Loading, Success and Error each map to one view path.
     */
    private fun onRequestResult(requestResult: RequestResult<*>) {
        when(requestResult) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> onSuccess(requestResult)
            is RequestResult.Error   -> onError(requestResult)
        }
    }
    /**
     * Both retry buttons do the same full reload of the module list.
     */
    private fun onNetworkRetry(view: View) = retry()

    private fun onServerRetry(view: View) = retry()

    private fun onScheduleCtaClicked(view: View) {
        selvoLiaViewModel.onScheduleCtaClicked.value = true
    }

    /**
     * Only starts the load; the result comes back through resultLiveData into onRequestResult.
     */
    private fun retry() {
        viewModel.loadCourseModules(courseId)
    }

    /**
     * The first four tags all open the same video screen. The mode comes from
     * selvoLiaLiveData: a non-course lesson, a course lesson, or a whole module. The
     * force-unwrapped ids must be set for the chosen mode, or this throws.
     */
    private fun onModuleClicked(moduleClickTag: Any?) {
        when (moduleClickTag) {
            ClickTagConstants.videoClickTag -> {
                if (viewModel.selvoLiaLiveData.isFromLessons && viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.CourseVideoLauncher.startMasterclassLesson(requireContext(), viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.parentId!!, viewModel.selvoLiaLiveData.parentType, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName )
                }
                else if(viewModel.selvoLiaLiveData.isFromLessons) {
                    CourseVideoActivity.CourseVideoLauncher.startFromLesson(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName)
                }
                else {
                    CourseVideoActivity.CourseVideoLauncher.startCourseVideo(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, false, null, viewModel.selvoLiaLiveData.courseName, null, viewModel.selvoLiaLiveData.courseName, null)
                }
            }

            ClickTagConstants.videoDownloadClickTag -> {
                if (viewModel.selvoLiaLiveData.isFromLessons && viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.CourseVideoLauncher.startMasterclassLesson(requireContext(), viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.parentId!!, viewModel.selvoLiaLiveData.parentType, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName )
                }
                else if(viewModel.selvoLiaLiveData.isFromLessons) {
                    CourseVideoActivity.CourseVideoLauncher.startFromLesson(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName)
                }
                else {
                    CourseVideoActivity.CourseVideoLauncher.startCourseVideo(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, false, null, viewModel.selvoLiaLiveData.courseName, null, viewModel.selvoLiaLiveData.courseName, null)
                }
            }

            ClickTagConstants.saveForLaterClickTag -> {
                if (viewModel.selvoLiaLiveData.isFromLessons && viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.CourseVideoLauncher.startMasterclassLesson(requireContext(), viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.parentId!!, viewModel.selvoLiaLiveData.parentType, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName )
                }
                else if(viewModel.selvoLiaLiveData.isFromLessons) {
                    CourseVideoActivity.CourseVideoLauncher.startFromLesson(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName)
                }
                else {
                    CourseVideoActivity.CourseVideoLauncher.startCourseVideo(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, false, null, viewModel.selvoLiaLiveData.courseName, null, viewModel.selvoLiaLiveData.courseName, null)
                }
            }

            ClickTagConstants.ppNotesClickTag -> {
                if (viewModel.selvoLiaLiveData.isFromLessons && viewModel.selvoLiaLiveData.isFromNonCourse) {
                    CourseVideoActivity.CourseVideoLauncher.startMasterclassLesson(requireContext(), viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.parentId!!, viewModel.selvoLiaLiveData.parentType, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName )
                }
                else if(viewModel.selvoLiaLiveData.isFromLessons) {
                    CourseVideoActivity.CourseVideoLauncher.startFromLesson(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, viewModel.selvoLiaLiveData.lessonId!!, viewModel.selvoLiaLiveData.courseName)
                }
                else {
                    CourseVideoActivity.CourseVideoLauncher.startCourseVideo(requireContext(), viewModel.selvoLiaLiveData.courseId!!, viewModel.selvoLiaLiveData.moduleId!!, false, null, viewModel.selvoLiaLiveData.courseName, null, viewModel.selvoLiaLiveData.courseName, null)
                }
            }

            // Passes empty strings as the two middle arguments; moduleId and courseId must be set,
            // or the !! throws.
            ClickTagConstants.notesClickTag -> {
                IxbeVexNotesActivity.IxbeVexNotesActivityCompanion.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.moduleId!!, "", "", viewModel.selvoLiaLiveData.courseId!!
                )
            }


            // moduleId must be set, or the !! throws.
            ClickTagConstants.statsClickTag -> {
                TestAnalysis2Activity.start(requireContext(), viewModel.selvoLiaLiveData.moduleId!!)
            }

            // Opens nothing when moduleId is null; a missing courseId or courseName is sent as an
            // empty string.
            ClickTagConstants.saveForLaterTestClickTag -> {
                viewModel.selvoLiaLiveData.moduleId?.let {
                    RevampedTestLauncher.startTest(
                        context, RevampedTestBundle(
                            screenName = "Live Courses Notes",
                            moduleId = it,
                            courseId = viewModel.selvoLiaLiveData.courseId ?: "",
                            courseName = viewModel.selvoLiaLiveData.courseName ?: "",
                            isPremium = viewModel.selvoLiaLiveData.isPremium
                        )
                    )
                }
            }

            ClickTagConstants.goToTestScheduleClickTag -> {
                // The params are built only when moduleName, courseId and moduleId are all
                // non-null, with the module name last and the current time as the Date; if any of
                // the three is null, nothing opens.
                val videoTestPromoStartParams = viewModel.selvoLiaLiveData.moduleName?.let {
                    viewModel.selvoLiaLiveData.courseId?.let { courseId ->
                        viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->

                        TestPromoStartParams(
                            moduleId,
                            -1,
                            true,
                            Date(),
                            "QUIZ",
                            courseId,
                            it,
                        )
                    }
                    }
                }
                videoTestPromoStartParams?.let {
                    TestPromotionActivity.start(requireContext(), it)
                }

            }

            // Opens the test in report mode with forReport = true; courseName and isPremium keep
            // the bundle's defaults, and a null moduleId opens nothing.
            ClickTagConstants.quizReportClickTag -> {
                viewModel.selvoLiaLiveData.moduleId?.let {
                    RevampedTestLauncher.startTest(
                        context, RevampedTestBundle(
                            screenName = "Quiz Analysis",
                            moduleId = it,
                            courseId = viewModel.selvoLiaLiveData.courseId ?: "",
                            forReport = true
                        )
                    )
                }

            }

        }
    }

    /**
     * Shows the state layout with only the progress container visible and hides the list.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

        binding.stateLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Connectivity is read when the error is handled: offline leads to the no-network state,
     * online to the server-error state plus an analytics event.
     */
    private fun onError(requestResult: RequestResult.Error<*>) {
        val throwable = requestResult.throwable

        if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            onNetworkError(throwable)
        } else {
            onServerError(throwable)
        }
    }

    /**
     * Unlike onServerError, this shows one fixed network-not-found message and posts no error
     * event.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        binding.stateLayout.root.visibility = View.VISIBLE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))

        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the error container with a message derived from the throwable, then records the
     * failure after the UI has been updated.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        binding.stateLayout.root.visibility = View.VISIBLE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))

        val errorMessage = NetworkUtils.getErrorMessage(
            requireContext(),
            throwable
        )

        CommonUtils.showErrorMessage(
            requireContext(),
            errorMessage
        )

        postServerError(throwable)
    }

    /**
     * Builds an error-state event from the current screen name, the message and the caller's
     * location; the code and API are filled only for an HttpException, with -1 and "" when those
     * helpers return null.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = getErrorCode(throwable) ?: -1
            errorStateEventAttributes.api = getErrorApi(throwable) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    /**
     * The cast throws ClassCastException if the success data is not a ModuleListViewType.
     */
    private fun onSuccess(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data as ModuleListViewType
        val moduleList = data.moduleList

        // A null or empty list shows the empty state and leaves any existing adapter and its old
        // rows untouched.
        if(moduleList.isNullOrEmpty()){
            showEmptyState()
        } else {
            initAdapter(moduleList)
            hideLoading()
        }
    }
    /**
     * This is the content state: the whole state layout is hidden and the list is shown.
     */
    private fun hideLoading(){
        (view?.findViewById<View>(R.id.progress_bar_container))?.visibility = View.GONE
        (view?.findViewById<View>(R.id.empty_state_no_network_container))?.visibility = View.GONE
        (view?.findViewById<View>(R.id.empty_state_error_container))?.visibility = View.GONE

        binding.stateLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Shows the state layout with its empty-state child, and hides the three other containers and
     * the list.
     */
    private fun showEmptyState(){
        binding.stateLayout.root.visibility = View.VISIBLE
        binding.stateLayout.emptyState.root.visibility = View.VISIBLE

        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        binding.recyclerView.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
    }


    /**
     * A download starts only when the params are non-null and DownloadComponents has a download
     * tracker; the ?. skips the call otherwise.
     */
    private fun onVideoDownloadDialogParamsDataReceived(
        videoDownloadDialogParams: VideoDownloadDialogParams?
    ) {
        if (videoDownloadDialogParams != null) {
            // childFragmentManager is handed to the tracker, so whatever it shows through that
            // manager belongs to this fragment.
            val fragmentManager = childFragmentManager

            if (fragmentManager != null) {
                DownloadComponents.getOrCreate(requireContext()).downloadTracker?.startDownload(
                    moduleId = videoDownloadDialogParams.moduleId,
                    size = videoDownloadDialogParams.duration,
                    manifestUrl = videoDownloadDialogParams.manifestUrl,
                    fragmentManager = fragmentManager,
                    moduleItemViewType = videoDownloadDialogParams.moduleItemViewType,
                    availableSizeList = videoDownloadDialogParams.downloadList
                )
            }
        }
    }

    // Caller's class, method and line number taken from the current stack trace
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame is
        // whoever called getFileLineNo, here postServerError. Moving this call into another helper
        // shifts the frame and reports the wrong location.
        val className = Thread.currentThread().stackTrace[3].className
        // Drops everything up to the first dot, so "com.dornerio.tbapp.X" becomes
        // "testbook.tbapp.X"; a class name with no dot gives indexOf -1 and the whole name is
        // kept.
        return className.substring(className.indexOf(".") + 1) +
                "." +
                Thread.currentThread().stackTrace[3].methodName +
                "():" +
                Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Both flag getters give false when there are no arguments, and also when the key is missing,
     * since Bundle.getBoolean returns false for an absent key.
     */
    private fun getIsFreeCourse(): Boolean {
        return if(arguments != null){
            arguments?.getBoolean(FragmentFactory.BUNDLE_ARG_FREE) ?: false
        } else false
    }
    private fun getIsSkillCourse(): Boolean {
        return if(arguments != null){
            arguments?.getBoolean(FragmentFactory.BUNDLE_ARG_IS_SKILL_COURSE) ?: false
        } else false
    }

    /**
     * The companion is named so the getters above can use the keys as FragmentFactory.X.
     */
    companion object FragmentFactory {
        private const val BUNDLE_ARG_COURSE_ID = "course_id"
        private const val BUNDLE_ARG_IS_SKILL_COURSE  = "is_skill_course"
        private const val BUNDLE_ARG_FREE  = "is_free"

        /**
         * A fragment built without this method has no arguments, so courseId reads as "" and both
         * flags as false.
         */
        fun newInstance(
            courseId: String,
            isSkillCourse: Boolean,
            isFree : Boolean
        ): SelvoLiaDownloadFragment =
            SelvoLiaDownloadFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        BUNDLE_ARG_COURSE_ID,
                        courseId
                    )
                    putBoolean(BUNDLE_ARG_IS_SKILL_COURSE, isSkillCourse)
                    putBoolean(BUNDLE_ARG_FREE, isFree)
                }
            }
    }
}
