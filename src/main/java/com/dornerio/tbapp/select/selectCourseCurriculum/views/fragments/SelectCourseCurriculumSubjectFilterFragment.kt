/*
 * Shows the curriculum of one course filtered to one subject, as a vertical list with loading,
 * no-network and server-error states. When the view is created, init reads the fragment arguments,
 * sets up the list and retry buttons, starts observing, then asks filterViewModel for data. Each
 * RequestResult from resultLiveData passes through dispatchResult, which switches the visible
 * container. On success, initAdapter sorts the payload into course progress, section ids and list
 * rows, and builds a new adapter. When the goal id is valid and isDalteVia is set, it also asks
 * sectionViewModel for a pitch card, which the observer appends to adapterItems.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.RequestCallbackViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import app.course.unpurchased.CourseViewModel
import databinding.SkippableUpdater
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import app.selectcourse.viewmodel.SelectCourseCurriculumSubjectFilterViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import app.obredex.landing.ObreDexLandingRepo
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.CourseModuleListRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import retrofit2.HttpException
import syrilin.adapter.SyriLinAdapter

class SelectCourseCurriculumSubjectFilterFragment : BaseFragment() {

    /**
     * readArguments fills these from the bundle before any request is sent, and the defaults
     * remain when there are no arguments.
     */
    private var courseId = ""
    private var subjectId = ""
    private var goalId = ""
    private var goalTitle = ""
    private var isSkillCourse = false
    private var isDalteVia = false

    /**
     * The success payload must contain a CourseResponse, because initAdapter passes this property
     * to the adapter; if none was assigned, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseResponse: CourseResponse

    lateinit var courseDemoResponse: CourseDemoResponse
    private lateinit var adapter: SyriLinAdapter
    lateinit var binding: SkippableUpdater
    /**
     * This list grows across successful loads and is never cleared, so after a retry it keeps ids
     * from earlier payloads; the contains check stops duplicates.
     */
    private var sectionIds = ArrayList<String>()
    /**
     * Holds the last list given to the adapter, without the pitch card, so the pitch observer
     * always appends to this base list.
     */
    private var adapterItems: List<Any>? = null

    private val filterViewModel: SelectCourseCurriculumSubjectFilterViewModel by viewModels {
        ViewModelFactory(SelectCourseCurriculumSubjectFilterViewModel::class) { SelectCourseCurriculumSubjectFilterViewModel(SelectCourseCurriculumRepo(), SuperCommonRepo()) }
    }
    /**
     * The factory lambda runs only on first access, which happens in initViewModelObservers after
     * readArguments, so courseId has already been read when CourseViewModel is built.
     */
    private val sectionViewModel: CourseViewModel by viewModels { ViewModelFactory(CourseViewModel::class) { CourseViewModel(CourseRepo(resources), courseId, CourseModuleListRepository(resources)) } }
    private val filterRepository: RequestCallbackViewModel by viewModels { ViewModelFactory(RequestCallbackViewModel::class) { RequestCallbackViewModel(ObreDexLandingRepo(), AlnoLiaPageRepo()) } }
    /**
     * It starts at 0 and only this class can set it; while it is 0 or null, the scroll listener
     * skips its position check.
     */
    var currentPosition: Int? = 0
        private set

    /**
     * Collects distinct section ids in first-seen order; sections with ids a, b, a add [a, b]. A
     * null response, data or sectionModule leaves the list unchanged.
     */
    private fun addSectionIds(courseDemoResponse: CourseDemoResponse?) {
        if (courseDemoResponse != null && courseDemoResponse.data != null && courseDemoResponse.data.sectionModule != null) {
            val sectionList = courseDemoResponse.data.sectionModule
            for (section in sectionList) {
                if (!sectionIds.contains(section.sectionId)) {
                    sectionIds.add(section.sectionId)
                }
            }
        }
    }

    private fun getFileLineNo(): String { // get class name, method name and line number
        // Frames 0 and 1 are the runtime's stack-trace methods and 2 is this method, so frame 3 is
        // the caller; e.g. "a.b.Frag" in method postServerError at line 195 gives
        // "b.Frag.postServerError():195".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val classMethodLine = (fullClassName.substring(fullClassName.indexOf(".") + 1) + "." + Thread.currentThread().stackTrace[3].methodName.toString() + "():" + Thread.currentThread().stackTrace[3].lineNumber.toString())
        return classMethodLine
    }

    /**
     * Reverses showLoading: the list is shown, and the loading and both error containers are
     * hidden.
     */
    private fun hideLoading() {
        binding.loadingLayout.loadingView.visibility = View.GONE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Order matters: arguments must be read before the observers create sectionViewModel and
     * before loadData sends courseId and subjectId, and observers are registered before the first
     * request.
     */
    private fun init() {
        readArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadData()
    }

    /**
     * The payload is cast to MutableList, so a null or non-list payload throws. Each element is
     * sorted by type: [CourseResponse, CourseDemoResponse, X, Y] stores the two responses, saves
     * an (id, percentCompleted) pair per product item, and leaves two rows, X and Y.
     */
    private fun initAdapter(any: Any?) {
        val adapterList = ArrayList<Any>()
        val progressMap = ArrayList<Pair<String, Int>>()
        (any as MutableList<Any>).forEach {
            when (it) {
                is CourseResponse -> {
                    courseResponse = it
                    courseResponse.data.product.items.forEach { item ->
                        progressMap.add(Pair(item.id, item.percentCompleted))
                    }
                }
                is CourseDemoResponse -> {
                    courseDemoResponse = it
                    addSectionIds(courseDemoResponse)
                }
                else -> {
                    adapterList.add(it)
                }
            }
        }
        // A new adapter is built on every success, because course progress and section ids are
        // passed in through its constructor.
        adapter = SyriLinAdapter(sectionIds, requireActivity(), courseResponse, progressMap, isSkillCourse, isDalteVia, goalId, goalTitle, filterRepository, filterViewModel)
        binding.recyclerView.adapter = adapter
        adapterItems = adapterList
        adapter.submitList(adapterList)
        // The pitch card arrives later through cardPitchEvent and is added after the rows
        // submitted just above.
        if (!DependencyRepository.isInvalidId(goalId) && isDalteVia) {
            sectionViewModel.fetchCardPitch(goalId)
        }
    }

    private fun initNetworkContainer() {
        binding.noNetworkLayout.retryButton.setOnClickListener { retry() }
        binding.serverErrorLayout.errorRetryButton.setOnClickListener { retry() }
    }

    /**
     * Calls animateReqCallback while scrolling in two cases. The first is when the first
     * completely visible item is the one just before currentPosition; for example, with
     * currentPosition 5 it fires when position 4 is first. The second is when the list cannot
     * scroll further down.
     */
    private fun initRV() {
        val homeScreenLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = homeScreenLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (currentPosition != 0 && currentPosition != null && (currentPosition!! - 1 == homeScreenLayoutManager.findFirstCompletelyVisibleItemPosition())) {
                    filterRepository.animateReqCallback()
                    return
                }

                if (!recyclerView.canScrollVertically(1)) {
                    filterRepository.animateReqCallback()
                }
            }
        })
    }

    private fun initViewModelObservers() {
        // Appends the pitch card to the current list
        sectionViewModel.cardPitchEvent.observe(viewLifecycleOwner, Observer { syriLinCardPitchItem ->
            if (syriLinCardPitchItem != null) {
                // Copies the list, so adapterItems keeps the version without the card, and
                // repeated pitch events each add one card to that base list.
                val modifiedAdapterItemList = adapterItems?.toMutableList()
                modifiedAdapterItemList?.add(syriLinCardPitchItem)
                adapter.submitList(modifiedAdapterItemList)
            }
        })

        // Null values are skipped; every other result goes to dispatchResult, including those from
        // retry.
        filterViewModel.resultLiveData
                .observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        dispatchResult(it)
                    }
                })
    }

    /**
     * The recycler view is not changed here; showLoading has already hidden it for this request.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.noNetworkLayout.errorContainer.visibility = View.VISIBLE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.loadingLayout.loadingView.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(binding.noNetworkLayout.errorContainer)
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Unlike the network case, this also sends an analytics error event through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.serverErrorLayout.errorContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.loadingLayout.loadingView.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(binding.serverErrorLayout.errorContainer)
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))
        postServerError(throwable)
    }

    private fun loadData() {
        filterViewModel.getFilterData(courseId, subjectId)
    }

    /**
     * Builds the analytics attributes for the error. For an HttpException it also adds the error
     * code and API name, using -1 and an empty string when they are missing.
     */
    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (error is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(error as HttpException)
            errorStateEventAttributes.errorCode = errorCode ?: -1
            val apiName = RetrofitErrorUtils.getApiName(error)
            errorStateEventAttributes.api = apiName ?: ""
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * Sends the same request as loadData; its Loading result goes through showLoading and hides
     * the error containers again.
     */
    private fun retry() {
        filterViewModel.getFilterData(courseId, subjectId)
    }

    private fun showLoading() {
        binding.loadingLayout.loadingView.visibility = View.VISIBLE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * A missing string key becomes the text "null" through string interpolation, not an empty
     * string; missing booleans default to false.
     */
    private fun readArguments() {
        arguments?.apply {
            courseId = "${getString("course_id")}"
            subjectId = "${getString("subject_id")}"
            goalId = "${getString("goal_id")}"
            goalTitle = "${getString("goal_title")}"
            isSkillCourse = getBoolean("is_skill_course", false)
            isDalteVia = getBoolean("is_super_course", false)
        }
    }

    /**
     * Maps each request state to a view change: Loading shows the spinner, Success fills the list,
     * and Error shows an error container.
     */
    private fun dispatchResult(data: RequestResult<*>) {
        when (data) {
            is RequestResult.Loading<*> -> onLoading()
            is RequestResult.Success<*> -> handleSuccess(data)
            is RequestResult.Error<*> -> handleError(data)
        }
    }

    /**
     * Picks the error view by connectivity at the moment of failure, not by the type of the
     * throwable, so a timeout while connected counts as a server error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * The adapter is built before hideLoading shows the list, so the list is never visible without
     * its items.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {

            initAdapter(result.data)
            hideLoading()




    }

    /**
     * The binding is created here, and every other method reads it, so they can run only after
     * this call.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.select.R.layout.fragment_select_course_curriculum_subject_filter, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Arguments are read in readArguments using the keys course_id, subject_id, goal_id,
         * goal_title, is_skill_course and is_super_course; the last one sets isDalteVia.
         */
        fun newInstance(bundle: Bundle): SelectCourseCurriculumSubjectFilterFragment {
            return SelectCourseCurriculumSubjectFilterFragment().apply {
                arguments = bundle
            }
        }
    }
}
