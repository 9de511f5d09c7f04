/*
 * Shows the modules of one section of a purchased course in a RecyclerView and routes taps on them
 * to the matching screens. Creation goes through newInstance, which puts two parcelable bundles
 * and a few flags into the arguments, and every getter reads them again on each call. Each
 * onResume asks PurchasedModuleListViewModel for the module list and the student's EMI status, and
 * LiveData observers turn the Loading, Success and Error results into the spinner, the list or an
 * empty state. Taps come back as tags on viewModel.clickTag, with the tapped module in
 * viewModel.selvoLiaLiveData. EMI state gathered from the pending-EMI response can replace any tap
 * with the EMI access bottom sheet. Download actions from VideoDownloadViewModel are sent to
 * Analytics.
 */
package com.dornerio.tbapp.android.modulelist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.analytics.events.GkPageViewEvent
import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.SelectScreenClickEvent
import app.analytics.events.VideoDownloadedEvent

import app.analytics.BannerTexts
import app.analytics.AnalyticsEventBuilder2

import app.share.CommonUtils

import course.navigation.CourseModuleNavigator

import app.course.ui.VideoDownloadViewModel

import com.dornerio.tbapp.analytics.AnalyticsTracker as Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.download.LicenseExpiryBottomSheet
import com.dornerio.tbapp.android.selvoLia.emiAccess.EmiAccessBottomSheetFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.ui.R

import app.payment.instalment.InstalmentHelper

import app.channel.AppHolder
import app.channel.LegacyModule

import lifecycleobservers.DefaultObserver

import viewmodel.EmiAccessViewModel

import app.download.VideoDownloadViewModelFactory

import viewmodel.factory.TypedViewModelFactory

import galralin.RevampedTestBundle

import retrofit2.HttpException

/**
 * Build instances with newInstance so the arguments hold MODULE_LIST_BUNDLE and SECTION_BUNDLE.
 * The bundle getters force-unwrap those parcelables whenever arguments exist, so a fragment
 * created with an empty Bundle throws on its first read. With no arguments at all, the getters
 * fall back to bundles built here.
 */
class PurchasedModuleListFragment(): BaseFragment() {

    /**
     * Stays null until the first successful module-list result reaches initAdapter.
     * isAdapterInitialised treats null the same as an adapter with no rows.
     */
    private var adapter: ModuleListAdapter? = null
    /**
     * Scoped to the host activity rather than to this fragment. Here it is only used to set
     * startPayment when a payment tag is tapped.
     */
    private var moduleListViewModel: ModuleListViewModel? = null
    /**
     * Assigned in initViewModel, which runs from onViewCreated. onResume, the moduleList and
     * studentEmi getters and every click branch read it, so none of them may run before the view
     * is created.
     */
    lateinit var viewModel: PurchasedModuleListViewModel
    /**
     * Scoped to this fragment. Both initAdapter and the observers unwrap it with !!, so
     * initViewModel must run before either.
     */
    private var videoDownloadViewModel: VideoDownloadViewModel? = null
    /**
     * Read by this class only when getModuleListBundle has no arguments and builds its fallback
     * bundle.
     */
    var product: Product? = null
    var isSkillCourse = false
    /**
     * Set by onGetPendingEmiSuccess from the last InstalmentDetails in the pending-EMI list.
     * onModuleClicked checks isInitialized before reading it, so taps made before that response
     * arrives skip the EMI gate.
     */
    lateinit var instalmentDetails: InstalmentDetails
    /**
     * Scoped to the activity, so EmiAccessBottomSheetFragment and this fragment can share one
     * instance. The instalment payment result is observed on it.
     */
    private var emiAccessSharedViewModel: EmiAccessViewModel? = null
    /**
     * This class only ever sets it to true, when a CoursesResponseData item shows no access on a
     * course enrolled via EMI. Together with isEmiGracePeriodOngoing it makes onModuleClicked show
     * the EMI sheet instead of opening the module.
     */
    var emiAccessRevoked = false
    var languageInfo: MutableList<String> = ArrayList()
    /**
     * Holds InstalmentHelper.isInstalmentOverdue for the current instalmentDetails and is
     * refreshed each time a pending-EMI success arrives.
     */
    var isEmiGracePeriodOngoing = false
    /**
     * Each click branch writes this before the premium analytics at the end of onModuleClicked,
     * which puts it into the item identifier. The start-payment, lessons and assignment branches
     * leave it unchanged, so those events carry whatever value the previous tap set.
     */
    var moduleType = ""

    /**
     * Null when there are no arguments or when newInstance was given no goal id. The click
     * branches forward that null as it is, and startPromotedVideoActivity turns it into "".
     */
    private val goalId: String?
        get() = arguments?.getString(GOAL_ID)

    private val goalTitle: String?
        get() = arguments?.getString(GOAL_TITILE)

    /**
     * Reads the flag from a freshly rebuilt ModuleListBundle on every call instead of from the
     * isSkillCourse field.
     */
    private fun getIsSkillCourse(): Boolean = getModuleListBundle().isSkillCourse

    /**
     * Stored under the IS_SUPER_COURSE key. The result is false when the fragment has no
     * arguments, because getBoolean also returns false for a missing key.
     */
    private val isDalteVia: Boolean
        get() = arguments?.getBoolean(IS_SUPER_COURSE) ?: false

    /**
     * A property of type Unit, so simply reading it sends the request. onResume and retry use it
     * this way. It throws if courseId, sectionId or productName of the module-list bundle is null.
     */
    private val moduleList: Unit
        get() {
            val bundle = getModuleListBundle()
            // The result is not returned here. It arrives as RequestResult values on
            // viewModel.getModuleList, which initViewModelObservers passes to
            // onGetModuleListResponse.
            viewModel.getModuleList(
                courseId = bundle.courseId!!,
                sectionId = bundle.sectionId!!,
                courseName = bundle.productName!!,
                isSectionRestrictedAccess = false
            )
        }

    /**
     * On API 33 and above the class-typed getParcelable overload is used. Older releases need the
     * deprecated untyped one, hence the suppression. Either way a missing MODULE_LIST_BUNDLE entry
     * throws on the !!.
     */
    private fun getModuleListBundle(): ModuleListBundle {
        arguments?.let { arguments ->
            val bundle = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable<ModuleListBundle>(MODULE_LIST_BUNDLE, ModuleListBundle::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<ModuleListBundle>(MODULE_LIST_BUNDLE)!!
            }

            // sectionName and courseId are always overwritten from the section bundle, so the
            // values passed for them in MODULE_LIST_BUNDLE never reach callers. Both !! throw if
            // the section bundle lacks them.
            return bundle.apply {
                sectionName = getSectionBundle().sectionName!!
                courseId = getSectionBundle().productId!!
            }

        } ?: kotlin.run {
            // Only used when arguments is null. It is built from empty strings, fixed flags, 0 and
            // the product field.
            return ModuleListBundle("", "", "", false, true, 0, product)
        }
    }

    /**
     * Gives false when there are no arguments or no IS_PREMIUM entry. Only the quiz-analysis
     * launch reads it.
     */
    private fun getPremiumCourseInfo(): Boolean? = arguments?.getBoolean(IS_PREMIUM) ?: false

    /**
     * Uses the same API-level split as getModuleListBundle. Without arguments it returns a bundle
     * of empty strings, zeros and a false premium flag, so the premium-only analytics are skipped.
     */
    private fun getSectionBundle(): SelvoLiaSectionBundle {
        arguments?.let { arguments ->
            val bundle = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(SECTION_BUNDLE, SelvoLiaSectionBundle::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<SelvoLiaSectionBundle>(SECTION_BUNDLE)!!
            }

            return bundle

        } ?: kotlin.run {
            return SelvoLiaSectionBundle("", "", false, 0, "", "", 0, "")
        }
    }

    /**
     * Another Unit getter whose read sends a request, here for the course's EMI and access state.
     * The answer arrives on viewModel.pendingEmiResponse. courseId comes from the section bundle's
     * productId because getModuleListBundle overwrites it.
     */
    private val studentEmi: Unit
        get() {
            val bundle = getModuleListBundle()
            viewModel.getStudentEmiAndAccess(courseId = bundle.courseId!!)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(R.layout.module_list_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs requireView and viewLifecycleOwner, which only exist from this callback on.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from any screen opened here, so the list and
        // EMI state are fetched again. If the adapter already has rows, the Loading and Error
        // results of that refetch leave the list on screen.
        moduleList
        studentEmi
    }

    private fun init() {
        // View models come first because the observers registered next read all four of them.
        // initNetworkContainer then wires the retry buttons on the empty states.
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    private fun getFileLineNo(): String {
        // Index 3 of the current thread's stack trace is taken as the calling frame. Indexes 0
        // and 1 are the runtime's stack-trace calls and index 2 is this method, so when
        // postServerError calls this, the result names postServerError, for example
        // "PurchasedModuleListFragment.postServerError():926".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // When the name contains no dot, lastIndexOf gives -1 and the whole name is kept.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The first call creates the adapter and sets up the RecyclerView once: adapter, change
     * animations off, a vertical LinearLayoutManager and PurchasedModuleListItemDecorator. Later
     * calls only push new data. viewModel is passed in two constructor positions. data must be an
     * ArrayList, or the cast below throws ClassCastException.
     */
    private fun initAdapter(data: Any) {
        if (adapter == null) {
            adapter = ModuleListAdapter(
                requireContext(),
                viewModel,
                videoDownloadViewModel!!,
                viewModel,
                isDalteVia
            )
            // Kept inside the null check because each addItemDecoration call stacks another
            // decorator. Repeating it on every result would add the spacing again and again.
            requireView().findViewById<RecyclerView>(R.id.module_list_rv).adapter = adapter
            (requireView().findViewById<RecyclerView>(R.id.module_list_rv).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            requireView().findViewById<RecyclerView>(R.id.module_list_rv).layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.module_list_rv)
                .addItemDecoration(PurchasedModuleListItemDecorator())
        }
        // The list is submitted and then notifyDataSetChanged forces every visible row to rebind,
        // even when the list instance is unchanged.
        adapter?.submitList(data as ArrayList<*>)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Both empty-state containers hold a retry TextView with the id from com.dornerio.tbapp.R. The
     * safe calls skip wiring when a container or its button is missing from the layout. Both
     * buttons only request the module list again.
     */
    private fun initNetworkContainer() {
        requireView()
            .findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        requireView()
            .findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {}

    /**
     * Fills the toolbar from the list metadata. A progressPercentage of 45 becomes the text "45%"
     * and a progress bar value of 45. The subtitle is hidden, the progress container is shown, and
     * the navigation icon acts as the back button.
     */
    private fun initToolbar(metaData: ModuleListViewType.MetaData) {
        requireView().findViewById<TextView>(R.id.toolbar_title_tv).text = metaData.name
        requireView().findViewById<TextView>(R.id.toolbar_sub_title).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.section_progress_text).text =
            "${metaData.progressPercentage}%"
        requireView().findViewById<ProgressBar>(R.id.section_progress).progress =
            metaData.progressPercentage

        requireView().findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<LinearLayout>(R.id.section_progress_container).visibility =
            View.VISIBLE
    }

    /**
     * viewModel and videoDownloadViewModel are scoped to this fragment, so they are dropped along
     * with it. moduleListViewModel and emiAccessSharedViewModel use requireActivity(), so the host
     * and other fragments get the same instances. The TypedViewModelFactory lambda only runs when
     * the activity's store has no EmiAccessViewModel yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, ModuleListViewModelFactory(
            AppHolder.getApplication(),
            resources
        )).get(PurchasedModuleListViewModel::class.java)
        moduleListViewModel = ViewModelProvider(requireActivity()).get(ModuleListViewModel::class.java)
        videoDownloadViewModel = ViewModelProvider(
            this,
            VideoDownloadViewModelFactory(AppHolder.getApplication())
        ).get(VideoDownloadViewModel::class.java)
        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)

    }

    private fun initViewModelObservers() {
        // All observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again by the next onViewCreated. Null results are ignored.
        viewModel.getModuleList.observe(viewLifecycleOwner, { result ->
            result?.let {
                onGetModuleListResponse(it)
            }
        })

        // Comparing with true also covers a null Boolean, which shows nothing.
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) { showToast ->
            if (showToast == true) {
                ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
            }
        }

        viewModel.rescheduleInfo.observe(viewLifecycleOwner) { rescheduleInfo ->
            ToastUtils.showInfoToast(context, rescheduleInfo)
        }

        // The adapter reports taps through this LiveData, and onModuleClicked decides what to
        // open.
        viewModel.clickTag.observe(viewLifecycleOwner, {
            onModuleClicked(it)
        })

        // Supplies the instalment details and access flags that gate module clicks in
        // onModuleClicked.
        viewModel.pendingEmiResponse.observe(viewLifecycleOwner) { result ->
            onGetPendingEmiResponse(result)
        }

        // Any change in download status makes the view model recompute each module's download
        // state. The emitted value itself is not read.
        videoDownloadViewModel!!.getDownloadStatus().observe(viewLifecycleOwner, {
            viewModel.updateModuleDownloadState()
        })

        // The "Module Download Initiated" analytics event is sent even when the payload or its
        // fields are null, which then appear as null in the event. The separate VideoDownloaded
        // event needs both module id and module name.
        videoDownloadViewModel!!.getActionDownload().observe(viewLifecycleOwner, {
            Analytics.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    getModuleListBundle().productName,
                    "Module Download Initiated - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )

            if (it != null && it.selvoLiaModuleBundle?.moduleId != null
                && it.selvoLiaModuleBundle?.moduleName != null
            ) {
                val moduleId = it.selvoLiaModuleBundle?.moduleId
                val moduleName = it.selvoLiaModuleBundle?.moduleName
                postVideoDownloadEvent(moduleId!!, moduleName!!, it.target)
            }
        })

        // Pause, stop, complete and fail differ only in the label. They take the course name from
        // the download payload, while the initiate event above uses the bundle's productName.
        videoDownloadViewModel!!.getActionDownloadPause().observe(viewLifecycleOwner, {
            Analytics.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Module Download Paused - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })

        videoDownloadViewModel!!.getActionDownloadStop().observe(viewLifecycleOwner, {
            Analytics.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Module Download Stopped - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })

        videoDownloadViewModel!!.getActionDownloadCompleted().observe(viewLifecycleOwner, {
            Analytics.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Download Complete - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })

        videoDownloadViewModel!!.getActionDownloadFailed().observe(viewLifecycleOwner, {
            Analytics.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Download Failed  - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })

        // Fires after viewModel.doesExpiredLicenseExist(), which onGetModuleListSuccess calls
        // after every successful load. showIfNeeded on the activity's fragment manager decides
        // whether the sheet actually appears.
        viewModel.doesExpiredLicenseExist.observe(viewLifecycleOwner, {
            if (it) {
                activity?.let { supportedActivity ->
                    LicenseExpiryBottomSheet.newInstance().showIfNeeded(supportedActivity.supportFragmentManager)
                }
            }
        })

        videoDownloadViewModel!!.getOnClickForDownloadClicked().observe(viewLifecycleOwner, {
            // The payload is unwrapped with get(), and nothing happens when that returns null.
            it.get()?.let { itData ->
                onVideoDownloadDialogParamsDataReceived(itData)
            }
        })

        viewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) { lessonSubModuleClickedBundle ->
            CourseModuleNavigator.navigate(lessonSubModuleClickedBundle, requireContext())
        }

        // Results of the instalment payment request started from the shared EMI view model, for
        // example from the EMI access sheet, come back here.
        emiAccessSharedViewModel!!.getInstalmentPaymentResult().observe(viewLifecycleOwner, DefaultObserver { onStartInstalmentPaymentOfCourse(it) })
    }

    /**
     * True means nothing is on screen yet: there is no adapter, or it has zero rows. Loading and
     * error handling only change the screen in that case. A refetch whose Loading or Error arrives
     * while rows are shown leaves the existing list in place.
     */
    private fun isAdapterInitialised(): Boolean {
        return if (adapter == null) {
            true
        } else {
            adapter!!.itemCount == 0
        }
    }

    private fun isSelfPacedCourse(): Boolean {
        val bundle = getModuleListBundle()
        return bundle.isSelfPacedCourse
    }

    /**
     * Opens nothing unless the module has both a moduleId and a courseId. An active module opens
     * practice with a CytaNoNewBundle built from the arguments. An inactive one goes to
     * ModuleStateHandlingActivity as "Practice". The premium analytics below run either way.
     */
    private fun onCytaNoModuleClicked(data: SelvoLiaModuleBundle) {
        data.moduleId?.let { moduleId ->
            data.courseId?.let { courseId ->
                when (data.isActive) {
                    true -> {
                        val bundle = CytaNoNewBundle(
                            courseId = courseId,
                            entityId = moduleId,
                            secondaryId = getModuleListBundle().sectionId,
                            sectionName = getModuleListBundle().sectionName,
                            productName = getModuleListBundle().productName,
                            isPremium = getSectionBundle().isPremiumCourse,
                            isDalteVia = isDalteVia,
                            goalTitle = goalTitle,
                            goalId = goalId
                        )
                        CytaNoActivity.startPractice(requireContext(), bundle)
                    }
                    false -> {
                        ModuleStateHandlingActivity.start(
                            context = requireContext(),
                            moduleType = "Practice",
                            moduleId = moduleId,
                            courseId = courseId,
                            source = "from_module_list",
                            sectionName = getModuleListBundle().sectionName,
                            sectionId = getModuleListBundle().sectionId,
                            courseName = getModuleListBundle().productName,
                            isDalteVia = isDalteVia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }
            }
        }

        // For courseId C1 and moduleId M1 the caption is
        // "SelectCourseEntity~C1~practice~notDemo~M1". It reads viewModel.selvoLiaLiveData, the
        // same object onModuleClicked passes in as data.
        if (getSectionBundle().isPremiumCourse) {
            val bannerTexts = BannerTexts()
            bannerTexts.setHeading("SelectCourseEntity")
            bannerTexts.setCaption("SelectCourseEntity~" + viewModel.selvoLiaLiveData.courseId!! + "~practice~notDemo~" + viewModel.selvoLiaLiveData.moduleId)
            Analytics.trackEvent(GkPageViewEvent(bannerTexts), context)
        }
    }

    private fun onGetModuleListError(data: RequestResult.Error<*>) {

        // Only replaces an empty list. The network check then decides which state to show: with a
        // connection the failure counts as a server error, without one as a network error.
        if (isAdapterInitialised()) {
            val error = data.throwable
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(error)
            } else {
                onNetworkError(error)
            }

        }
    }

    private fun onGetModuleListLoading() {
        // Same rule as errors: the spinner only appears when no rows are shown yet.
        if (isAdapterInitialised()) showLoading()
    }

    private fun onGetModuleListResponse(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> onGetModuleListSuccess(result)
            is RequestResult.Error -> onGetModuleListError(result)
        }
    }

    private fun onGetModuleListSuccess(data: RequestResult.Success<*>) {
        // The payload must be a ModuleListViewType. Its moduleList feeds the adapter and its
        // metaData feeds the toolbar.
        val moduleListViewType = data.data as ModuleListViewType

        initAdapter(moduleListViewType.moduleList)
        initToolbar(moduleListViewType.metaData)
        hideLoading()
        // Called after each successful load. The answer comes back on doesExpiredLicenseExist,
        // whose observer may show LicenseExpiryBottomSheet.
        viewModel.doesExpiredLicenseExist()
    }

    private fun onGetPendingEmiResponse(result: RequestResult<*>) {
        // Only Success changes state. Loading and Error keep whatever EMI flags earlier responses
        // set.
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> onGetPendingEmiSuccess(result)
            else -> {}
        }
    }

    private fun onGetPendingEmiSuccess(data: RequestResult.Success<*>) {
        // The list mixes InstalmentDetails and CoursesResponseData entries, and other types are
        // skipped. With several InstalmentDetails the last one wins, for both instalmentDetails
        // and the overdue flag.
        val pendingEmiData = data.data as MutableList<*>

        for (item in pendingEmiData) {
            if (item is InstalmentDetails) {
                this.instalmentDetails = item
                this.isEmiGracePeriodOngoing =
                    InstalmentHelper.isInstalmentOverdue(instalmentDetails)
            }

            if (item is CoursesResponseData) {
                // Needs both conditions. A course without access that was not bought via EMI, or
                // an EMI course that still has access, leaves the flag as it is.
                if (!item.access && item.enrolledViaEmi) {
                    emiAccessRevoked = true
                }
            }

        }
    }

    private fun onModuleClicked(tag: Any?) {
        // Section progress is read here but not used
        getSectionBundle().percentComplete
        getSectionBundle().percentComplete?.toInt()
        languageInfo.add("English")
        languageInfo.add("Hindi")
        // This EMI gate is checked before any navigation. Once details are loaded and access is
        // revoked or the instalment is overdue, a tap opens the sheet until the shared view model
        // reports the sheet as shown. After that, taps navigate normally.
        if (this::instalmentDetails.isInitialized && (emiAccessRevoked || isEmiGracePeriodOngoing)
            && !emiAccessSharedViewModel!!.isEmiAccessSheetShown()
        ) {
            val bundle = Bundle()
            // The sheet gets the instalment details under "installmentDetails" and the premium
            // flag under "isPremiumCourse". The tapped module goes to the shared view model
            // instead.
            bundle.putParcelable("installmentDetails", instalmentDetails)
            bundle.putBoolean("isPremiumCourse", getSectionBundle().isPremiumCourse)
            emiAccessSharedViewModel!!.setSelvoLiaLiveData(viewModel.selvoLiaLiveData)
            val emiAccessBottomSheet = EmiAccessBottomSheetFragment.newInstance(bundle)
            // Shown with childFragmentManager under the tag "AccessEMI", so the sheet is a child
            // of this fragment.
            emiAccessBottomSheet.show(childFragmentManager, "AccessEMI")
        } else {
            // The tag comes from the adapter through viewModel.clickTag. The tapped module's data
            // is read from viewModel.selvoLiaLiveData, which has to be set before the tag
            // is emitted. Tags that match no branch do nothing.
            when (tag) {
                // Live-class taps always open CourseVideoActivity with an empty courseName. Unlike
                // the next three branches, there is no demo check here.
                ClickTagConstants.getSelectLiveClassTag() -> {
                    moduleType = "selectLiveClass"
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        shouldShow = true,
                        instanceFrom = "from_module_list", courseName = "",
                        sectionId = getModuleListBundle().sectionId,
                        productName = getModuleListBundle().productName,
                        sectionName = getModuleListBundle().sectionName,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = isDalteVia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }

                ClickTagConstants.getLiveClassTag() -> {
                    moduleType = "liveClass"
                    // A demo module of an isDalteVia course goes to the promoted video screen.
                    // Every other case opens CourseVideoActivity with the section's names and ids.
                    if (viewModel.selvoLiaLiveData.isDemo && isDalteVia) {
                        startPromotedVideoActivity()
                    } else {
                        CourseVideoActivity.startCourseVideo(
                            context = requireContext(),
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            shouldShow = true,
                            instanceFrom = "from_module_list",
                            courseName = "",
                            sectionId = getModuleListBundle().sectionId,
                            productName = getModuleListBundle().productName,
                            sectionName = getModuleListBundle().sectionName,
                            isSkillCourse = getIsSkillCourse(),
                            isDalteVia = isDalteVia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }
                ClickTagConstants.getDoubtClassTag() -> {
                    moduleType = "doubtClass"
                    if (viewModel.selvoLiaLiveData.isDemo && isDalteVia) {
                        startPromotedVideoActivity()
                    } else {
                        CourseVideoActivity.startCourseVideo(
                            context = requireContext(),
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            shouldShow = true,
                            instanceFrom = "from_module_list",
                            courseName = "",
                            sectionId = getModuleListBundle().sectionId,
                            productName = getModuleListBundle().productName,
                            sectionName = getModuleListBundle().sectionName,
                            isSkillCourse = getIsSkillCourse(),
                            isDalteVia = isDalteVia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }
                ClickTagConstants.getVideoClassTag() -> {
                    moduleType = "videoClass"
                    if (viewModel.selvoLiaLiveData.isDemo && isDalteVia) {
                        startPromotedVideoActivity()
                    } else {
                        // Unlike the other video branches, courseName is the module's course
                        // name here.
                        CourseVideoActivity.startCourseVideo(
                            context = requireContext(),
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            shouldShow = true,
                            instanceFrom = "from_module_list",
                            courseName = viewModel.selvoLiaLiveData.courseName,
                            sectionId = getModuleListBundle().sectionId,
                            productName = getModuleListBundle().productName,
                            sectionName = getModuleListBundle().sectionName,
                            isSkillCourse = getIsSkillCourse(),
                            isDalteVia = isDalteVia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }
                // Both ids are unwrapped before the active check, so a null id throws even for an
                // inactive module.
                ClickTagConstants.getNotesTag() -> {
                    moduleType = "notes"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    when (viewModel.selvoLiaLiveData.isActive) {
                        true -> {
                            // An active module with exactly one external resource opens that link
                            // in WebViewActivity. With zero or several, or when isExternal is not
                            // true, the in-app notes screen opens. The element must be an
                            // ExternalResource, or the cast throws.
                            if (viewModel.selvoLiaLiveData.isExternal == true && viewModel.selvoLiaLiveData.external?.size == 1) {
                                val externalResource =
                                    viewModel.selvoLiaLiveData.external?.get(0) as ExternalResource
                                WebViewActivity.launch(
                                    requireContext(),
                                    externalResource.link.toString(),
                                    externalResource.linkText.toString()
                                )
                            } else {
                                // courseId is passed as null and the section's course id goes in
                                // groupId, with the section name as groupName.
                                IxbeVexNotesActivity.start(
                                    context = requireContext(),
                                    moduleId = moduleId,
                                    moduleName = viewModel.selvoLiaLiveData.moduleName!!,
                                    productName = getModuleListBundle().productName!!,
                                    isPrintable = true,
                                    isEditable = true,
                                    courseId = null,
                                    secondaryId = getModuleListBundle().sectionId!!,
                                    isSkillCourse = false,
                                    groupId = getModuleListBundle().courseId,
                                    groupName = getModuleListBundle().sectionName,
                                    source = "from_module_list",
                                    goalId = goalId,
                                    goalTitle = goalTitle,
                                    isDalteVia = isDalteVia
                                )
                            }
                        }
                        false -> {
                            ModuleStateHandlingActivity.start(
                                context = requireContext(),
                                moduleType = "Notes",
                                moduleId = moduleId,
                                courseId = courseId,
                                source = "from_module_list",
                                sectionName = getModuleListBundle().sectionName,
                                sectionId = getModuleListBundle().sectionId,
                                courseName = getModuleListBundle().productName,
                                isDalteVia = isDalteVia,
                                goalId = goalId,
                                goalTitle = goalTitle
                            )
                        }
                    }
                }
                // The test tag and the test-module tag open the same "Test" state screen. They
                // differ only in the moduleType the analytics record: "test" versus the tag's own
                // value.
                ClickTagConstants.getTestTag() -> {
                    moduleType = "test"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleId = moduleId,
                        courseId = courseId,
                        source = "from_module_list",
                        sectionName = getModuleListBundle().sectionName,
                        sectionId = getModuleListBundle().sectionId,
                        courseName = getModuleListBundle().productName,
                        isDalteVia = isDalteVia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                // Launches the test directly, without the state screen. Nothing happens when
                // moduleId is null, and a missing courseId or productName is sent as "".
                ClickTagConstants.getStartTestTag() -> {
                    moduleType = "test"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId
                    moduleId?.let {
                        RevampedTestLauncher.launch(
                            context,
                            RevampedTestBundle(
                                testId = it,
                                courseId = viewModel.selvoLiaLiveData.courseId ?: "",
                                productName = getModuleListBundle().productName ?: "",
                                isPremiumCourse = viewModel.selvoLiaLiveData.isPremium,
                                showInstructions = false,
                                collectionName = "Live Courses Notes"
                            )
                        )
                    }

                }
                ClickTagConstants.getTestModuleTag() -> {
                    moduleType = ClickTagConstants.getTestModuleTag()
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleId = moduleId,
                        courseId = courseId,
                        source = "from_module_list",
                        sectionName = getModuleListBundle().sectionName,
                        sectionId = getModuleListBundle().sectionId,
                        courseName = getModuleListBundle().productName,
                        isDalteVia = isDalteVia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                // Quiz modules use secondCourseId as the course id. Unlike the other state-screen
                // calls, this one passes no isDalteVia or goal values.
                ClickTagConstants.getQuizTag() -> {
                    moduleType = "quiz"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val secondCourseId = viewModel.selvoLiaLiveData.secondCourseId!!
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleId = moduleId,
                        courseId = secondCourseId,
                        source = "from_module_list",
                        sectionName = getModuleListBundle().sectionName,
                        sectionId = getModuleListBundle().sectionId,
                        courseName = getModuleListBundle().productName
                    )
                }
                // Opens the solutions view directly. The premium flag comes from the IS_PREMIUM
                // argument, not from the module's own isPremium as in the start-test branch.
                ClickTagConstants.getQuizAnalysisTag() -> {
                    moduleType = "quiz"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId
                    moduleId?.let {
                        RevampedTestLauncher.launch(
                            context, RevampedTestBundle(
                                testId = it,
                                analyticsId = viewModel.selvoLiaLiveData.courseId ?: "",
                                secondaryId = viewModel.selvoLiaLiveData.secondCourseId,
                                isPremiumCourse = getPremiumCourseInfo() ?: false,
                                showSolution = true,
                                analyticsName = "class",
                                showInstructions = false,
                                collectionName = "Quiz Analysis"
                            )
                        )
                    }
                }
                // Behaves the same as the quiz tag: both open the "Quiz" state screen with
                // secondCourseId.
                ClickTagConstants.getStartQuizTag() -> {
                    moduleType = "quiz"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val secondCourseId = viewModel.selvoLiaLiveData.secondCourseId!!
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleId = moduleId,
                        courseId = secondCourseId,
                        source = "from_module_list",
                        sectionName = getModuleListBundle().sectionName,
                        sectionId = getModuleListBundle().sectionId,
                        courseName = getModuleListBundle().productName
                    )
                }
                ClickTagConstants.getCytaNoTag() -> {
                    moduleType = "practice"
                    onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                }
                ClickTagConstants.getStartPaymentTag() -> {
                    // Sets startPayment on the activity-scoped ModuleListViewModel to true and
                    // leaves moduleType unchanged.
                    moduleListViewModel!!.startPayment.value = true
                }
                ClickTagConstants.getLessonsTag() -> {
                    // Both ids may be null here. They go to LessonsExploreActivity as they are.
                    val moduleId = viewModel.selvoLiaLiveData.moduleId
                    val courseId = viewModel.selvoLiaLiveData.courseId
                    LessonsExploreActivity.launchCourse(requireContext(), courseId, moduleId, isDalteVia = isDalteVia)
                }
                ClickTagConstants.getPracticeTag() -> {
                    moduleType = "practice"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Practice",
                        moduleId = moduleId,
                        courseId = courseId,
                        source = "from_module_list",
                        sectionName = getModuleListBundle().sectionName,
                        sectionId = getModuleListBundle().sectionId,
                        courseName = getModuleListBundle().productName,
                        isDalteVia = isDalteVia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                ClickTagConstants.getAssignmentTag() -> {
                    // Every field is passed through from the tapped module's bundle, including
                    // availability, expiry and status, so the assignment screen gets the
                    // module-list state as it stood at tap time.
                    val purchaseCourseModuleBundle = viewModel.selvoLiaLiveData

                    AssignmentModuleActivity.start(
                        context = requireContext(),
                        assignmentName = purchaseCourseModuleBundle.moduleName,
                        availableDate = purchaseCourseModuleBundle.date,
                        deadlineData = purchaseCourseModuleBundle.deadLineDate,
                        courseId = purchaseCourseModuleBundle.courseId,
                        assignmentId = purchaseCourseModuleBundle.moduleId,
                        isAvailable = purchaseCourseModuleBundle.isActive,
                        isExpired = purchaseCourseModuleBundle.isExpired,
                        isFinallyExpired = purchaseCourseModuleBundle.isFinallyExpired,
                        finallyExpiredDate = purchaseCourseModuleBundle.finallyExpiredDate,
                        assignmentStatus = purchaseCourseModuleBundle.assignmentStatus
                    )
                }
            }
        }

        // Runs after every tap on a premium course, including taps that only opened the EMI sheet
        // or matched no branch. Each of the four module fields is force-unwrapped, so a null one
        // throws here.
        if (getSectionBundle().isPremiumCourse) {
            val courseId = viewModel.selvoLiaLiveData.courseId!!
            val courseName = viewModel.selvoLiaLiveData.courseName!!
            val moduleName = viewModel.selvoLiaLiveData.moduleName!!
            val moduleId = viewModel.selvoLiaLiveData.moduleId!!
            val selectScreenClickEventAttributes = getSelectScreenClickEventAttributes(
                courseId,
                courseName,
                "SelectCourseEntity",
                moduleName,
                moduleId
            )
            Analytics.trackEvent(SelectScreenClickEvent(selectScreenClickEventAttributes), context)
        }
    }

    /**
     * With courseId C1, widgetName "SelectCourseEntity", moduleType "quiz" and moduleId M1, the
     * item identifier becomes "SelectCourseEntity~C1~notDemoquiz~M1", and the screen identifier
     * becomes "SelectCourseInternal~C1".
     */
    private fun getSelectScreenClickEventAttributes(
        courseId: String,
        courseName: String,
        widgetName: String,
        moduleName: String,
        moduleId: String
    ): AnalyticsEventBuilder2 {
        val analyticsEventBuilder2 = AnalyticsEventBuilder2()
        analyticsEventBuilder2.setScreen("SelectCourseInternal")
        analyticsEventBuilder2.setScreenIdentifier("SelectCourseInternal~$courseId")
        analyticsEventBuilder2.setClickText(moduleName)
        analyticsEventBuilder2.setWidgetName(widgetName)
        analyticsEventBuilder2.setItemIdentifier(widgetName + "~" + courseId + "~" + "notDemo" + moduleType + "~" + moduleId)
        return analyticsEventBuilder2
    }

    /**
     * Shows the no-network state and hides the error state and the spinner. loading_items is made
     * visible, the container fades in, a message is shown, and the failure is logged through
     * postServerError.
     */
    private fun onNetworkError(error: Throwable) {
        requireView().findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items)?.visibility =
            View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(requireView().findViewById(R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        postServerError(error)
    }

    /**
     * Mirrors onNetworkError with the containers swapped. The shown message comes from
     * NetworkUtils.getErrorMessage for this throwable.
     */
    private fun onServerError(error: Throwable) {
        requireView().findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        requireView().findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items)?.visibility =
            View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(requireView().findViewById(R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
        postServerError(error)
    }

    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> onStartInstalmentPaymentOfCourseSuccess(result)
            is RequestResult.Error -> onStartInstalmentPaymentOfCourseError()
            is RequestResult.Loading -> onStartInstalmentPaymentOfCourseLoading()
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {

    }

    private fun onStartInstalmentPaymentOfCourseLoading() {

    }

    /**
     * Only a CourseResponse starts payment. It is tagged with its product id as itemId and
     * "selectCourse" as itemType. The host activity must be a BasePaymentActivity, or the cast
     * throws.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(data: RequestResult.Success<*>) {
        val courseRes = data.data
        if (courseRes is CourseResponse) {
            courseRes.itemId = courseRes.data.product.id
            courseRes.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(courseRes)
        }
    }

    private fun onUpdatedModuleListResponse(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> onUpdatedModuleListSuccess(result)
            else -> {}
        }
    }

    private fun onUpdatedModuleListSuccess(data: RequestResult.Success<*>) {
        val moduleListData = data.data as ArrayList<*>
        initAdapter(moduleListData)
    }

    private fun onVideoDownloadDialogParamsDataReceived(data: VideoDownloadDialogParams?) {
        data?.let {
            // Starts the download through the tracker from the DownloadComponents instance, and
            // does nothing if getDownloadTracker returns null. childFragmentManager is passed, so
            // any dialog the tracker shows belongs to this fragment.
            DownloadComponents
                .getInstance(requireContext())
                .getDownloadTracker()?.startDownload(
                    data.moduleId,
                    data.duration,
                    data.manifestUrl,
                    childFragmentManager,
                    data.moduleItemViewType,
                    data.downloadList
                )
        }
    }

    /**
     * getFileLineNo reads stack index 3, so it must be called directly from this method for the
     * recorded location to name postServerError. Moving the call into a helper would shift the
     * recorded frame.
     */
    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only Retrofit HttpExceptions carry a status code and an API. A missing code is recorded
        // as -1 and a missing API as "". Other throwables keep the attribute defaults.
        if (error is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(error)
            errorStateEventAttributes.errorCode = errorCode?.toInt() ?: -1
            val api = RetrofitErrorUtils.getApi(error)
            errorStateEventAttributes.api = api ?: ""
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * For a non-premium product named Physics, the screen is "Specific Course Internal - Physics"
     * and the product type is "LearnCourse". Premium products use the "Specific Select Course
     * Internal - " prefix and "SelectCourse". A null productName ends up in the screen text as
     * "null".
     */
    private fun postVideoDownloadEvent(moduleId: String, moduleName: String, target: String?) {
        val attributes = VideoDownloadedEventAttributes()
        getSectionBundle().productId?.let { attributes.productId = it }
        attributes.type = "Paid"
        attributes.entityId = moduleId
        getSectionBundle().productName?.let { attributes.productName = it }
        if (getSectionBundle().isPremiumCourse) {
            attributes.screen = "Specific Select Course Internal - " + getSectionBundle().productName
            attributes.productType = "SelectCourse"
        } else {
            attributes.screen = "Specific Course Internal - " + getSectionBundle().productName
            attributes.productType = "LearnCourse"
        }
        attributes.target = target
        attributes.clickText = moduleName
        attributes.entityName = moduleName
        Analytics.trackEvent(VideoDownloadedEvent(attributes), context)
    }

    /**
     * Only the module list is requested again. EMI state waits for the next onResume.
     */
    private fun retry() {
        moduleList
    }

    /**
     * Used only while no rows are shown. It hides the list and both empty states and shows the
     * progress container and loading_items.
     */
    private fun showLoading() {
        requireView().findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        requireView().findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items)?.visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.module_list_rv).visibility = View.GONE
    }

    /**
     * Undoes showLoading and any empty state. It is called on every successful load, so an error
     * screen from an earlier attempt is cleared once data arrives.
     */
    private fun hideLoading() {
        requireView().findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        requireView().findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.module_list_rv).visibility = View.VISIBLE
    }

    /**
     * Used only for demo modules of isDalteVia courses. Instead of starting an activity directly,
     * it sends a START_PROMOTED_VIDEO_ACTIVITY event through LegacyModule, with a missing goal id
     * sent as "".
     */
    private fun startPromotedVideoActivity() {
        val bundle = PromotedVideoLessonActivityBundle(
            goalId ?: "",
            viewModel.selvoLiaLiveData.courseId!!,
            viewModel.selvoLiaLiveData.moduleId!!,
            null,
            "class"
        )

        LegacyModule.sendEvent(
            Triple(
                requireContext(),
                bundle,
                LegacyModule.NavigationEvent.START_PROMOTED_VIDEO_ACTIVITY
            )
        )
    }

    /**
     * These keys are shared between newInstance and the argument getters. Changing one on only one
     * side makes the getters fall back to null or false, or throw for the two bundles.
     */
    companion object {
        private const val MODULE_LIST_BUNDLE = "moduleListBundle"
        private const val SECTION_BUNDLE = "sectionBundle"
        private const val IS_PREMIUM = "isPremium"
        private const val IS_SUPER_COURSE = "isDalteVia"
        private const val GOAL_TITILE = "goal_title"
        private const val GOAL_ID = "goal_id"


        /**
         * Fills every argument the getters read. Null goal values are stored as null, so goalId
         * and goalTitle return null. isPremium and isDalteVia default to false.
         */
        fun newInstance(
            moduleListBundle: ModuleListBundle,
            sectionBundle: SelvoLiaSectionBundle,
            isPremium: Boolean = false,
            isDalteVia: Boolean = false,
            goalTitle: String? = null,
            goalId: String? = null
        ): PurchasedModuleListFragment {
            val fragment = PurchasedModuleListFragment()
            val bundle = Bundle()
            bundle.putParcelable(MODULE_LIST_BUNDLE, moduleListBundle)
            bundle.putParcelable(SECTION_BUNDLE, sectionBundle)
            bundle.putBoolean(IS_PREMIUM, isPremium)
            bundle.putBoolean(IS_SUPER_COURSE, isDalteVia)
            bundle.putString(GOAL_ID, goalId)
            bundle.putString(GOAL_TITILE, goalTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

}
