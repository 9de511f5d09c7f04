/*
 * Shows the courses of one exam as a scrolling list and scrolls to the section named by the launch
 * arguments. onCreateView inflates the data binding. onViewCreated reads the exam id and course
 * type, starts observing the view model's request results, and wires up the list, the back arrow
 * and the retry buttons. onResume then asks the view model to load courses for that exam id. Each
 * result that arrives switches the screen to a loading, success or error state by toggling the
 * list, the progress bar and two empty-state containers, and server errors are also reported as an
 * analytics event.
 */
package com.dornerio.tbapp.android.ui.activities.examcourses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import bindings.ExamCoursesFragmentBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.models.exam.ExamCoursesResponse
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import app.dashboard.ExamRepository
import com.dornerio.tbapp.ui.R.id.back_arrow_iv
import com.dornerio.tbapp.ui.R.id.empty_state_error_container
import com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
import com.dornerio.tbapp.ui.R.id.progress_bar_container
import com.dornerio.tbapp.ui.R.id.title_tv
import app.share.CommonUtils
import app.courses.CourseListAdapter
import app.courses.ExamCoursesViewModel
import app.courses.ExamCoursesViewModelFactory
import app.courses.TitleItemDecoration
import retrofit2.HttpException

class ExamCoursesFragment : BaseFragment() {

    private lateinit var binding: ExamCoursesFragmentBinding
    private lateinit var linearLayoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: CourseListAdapter
    private lateinit var examCourseItemDecorator: TitleItemDecoration
    lateinit var examId: String
    lateinit var courseType: String
    private var examCoursesResponse: ExamCoursesResponse? = null
    private lateinit var items: List<Any>
    /**
     * Index in items of the title row that matches courseType; it keeps its previous value, 0 at
     * first, when no title matches.
     */
    private var selectedPosition: Int = 0

    companion object {

        /**
         * Creates a new instance of the fragment
         *
         * @return ExamCoursesFragment with passed arguments
         */
        fun newInstance(bundle: Bundle): ExamCoursesFragment {
            return ExamCoursesFragment().apply { arguments = bundle }
        }
    }

    private fun bindTitle(response: ExamCoursesResponse) {
        val title = response.examDetailsResponse.examData.details.title
        view?.findViewById<TextView?>(title_tv)?.text = title
    }

    private fun bindResponse(response: ExamCoursesResponse) {
        bindTitle(response)
    }

    private fun showItems(items: ArrayList<Any>) {
        this.items = items
        updateSelectedPosition()
        adapter.submitList(this.items)
        // The scroll is posted to the view's message queue, so it runs after this call returns and
        // the new list has been handed to the adapter, instead of aiming at an index the recycler
        // view may not hold yet.
        binding.recyclerView.post {
            val recyclerView = binding.recyclerView
            val layoutManager = recyclerView.layoutManager as SmoothScrollLayoutManager
            layoutManager.smoothScrollToPosition(
                recyclerView,
                null,
                selectedPosition
            )
        }
    }

    /**
     * The fixed frame index assumes a fixed call depth, so moving the call into another method or
     * wrapper changes which frame is reported; the class name is cut after its last dot, turning a
     * full package path into just ExamCoursesFragment.
     */
    private fun getFileLineNo(): String {
        // Frame 3 of the stack trace is the caller of this method, so postServerError yields
        // something like "ExamCoursesFragment.postServerError():221".
        return "${
            Thread.currentThread().stackTrace[3]
                .className
                .substring(Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1)
        }.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Created lazily on first access, which is observeResult during onViewCreated; the factory
     * builds its repository from this fragment's resources, so the fragment must be attached by
     * then.
     */
    private val viewModel: ExamCoursesViewModel by viewModels { newViewModel(this) }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        view?.apply {
            findViewById<View>(progress_bar_container).visibility = View.VISIBLE
            findViewById<View>(empty_state_no_network_container).visibility = View.GONE
            findViewById<View>(empty_state_error_container).visibility = View.GONE
        }
    }

    /**
     * Also hides both empty states, so a successful retry clears an earlier error screen.
     */
    private fun hideLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        view?.apply {
            findViewById<View>(progress_bar_container).visibility = View.GONE
            findViewById<View>(empty_state_no_network_container).visibility = View.GONE
            findViewById<View>(empty_state_error_container).visibility = View.GONE
        }
    }

    /**
     * Order matters: the arguments must be read before onResume calls fetchCourses with examId,
     * and the views the later steps look up exist only once onViewCreated has a view.
     */
    private fun init() {
        readArguments()
        observeResult()
        initRV()
        initBackButton()
        initNetworkContainer()

    }

    private fun initNetworkContainer() {

        // Both retry buttons reload the same exam; if the layout lacks one of them, that container
        // silently gets no listener.
        view?.findViewById<View?>(empty_state_no_network_container)?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View?>(empty_state_error_container)?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        linearLayoutManager = SmoothScrollLayoutManager(this.activity, RecyclerView.VERTICAL, false)
        // The adapter and layout manager are created again each time init runs, that is for each
        // new view.
        adapter = CourseListAdapter(requireContext(),"Exam Courses")
        examCourseItemDecorator = TitleItemDecoration(requireContext())
        binding.recyclerView.apply {
            this.layoutManager = linearLayoutManager
            addItemDecoration(examCourseItemDecorator)
            adapter = this@ExamCoursesFragment.adapter
        }
    }

    /**
     * Used when the request failed while the device reports no connection; unlike onServerError,
     * it sends no analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(view?.findViewById(empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(view?.findViewById(empty_state_error_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
        postServerError(throwable)
    }

    private fun newViewModel(fragment: Fragment): ExamCoursesViewModelFactory {
        val examCoursesRepository = ExamRepository(resources)
        return ExamCoursesViewModelFactory(
            examCoursesRepository,
            fragment
        )
    }

    /**
     * Error code and API are filled only for Retrofit HTTP errors, with -1 and an empty string
     * when they cannot be read; other throwables leave those fields at the event's defaults.
     */
    private fun postServerError(throwable: Throwable) {
        ErrorStateEventAttributes().apply {
            val event = this
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(
                this@ExamCoursesFragment.context,
                throwable
            )
            fileLineNo = this@ExamCoursesFragment.getFileLineNo()
            setConstantAttributes(requireContext())

            if (throwable is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApi(throwable) ?: ""
            }
            postErrorEvent(event, throwable)

        }
    }

    private fun initBackButton() {
        view?.findViewById<ImageView?>(back_arrow_iv)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Sends the same request again; the observer set up in init then shows loading and the new
     * result.
     */
    private fun retry() {
        fetchCourses()
    }

    private fun readArguments() {
        arguments?.apply {
            // A missing key yields the text "null", because the template turns a null String into
            // that word; with no arguments at all, both fields stay unset.
            examId = "${getString("exam_id")}"
            courseType = "${getString("course_type")}"
        }
    }

    private fun observeResult() {
        // Bound to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // init adds a new one for the next view.
        viewModel.getExamCourses().observe(viewLifecycleOwner, object :
            Observer<RequestResult<*>> {
            override fun onChanged(result: RequestResult<*>) {
                handleResult(result)
            }
        })
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // The branch is chosen by connectivity at the moment the error arrives, not by the
        // throwable's type: for example, a timeout while offline counts as a network error.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun onSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        // Any other payload is ignored, which leaves the loading state on screen.
        if (data is ExamCoursesResponse) {
            examCoursesResponse = data
            bindResponse(data)
            hideLoading()
            showItems(data.items as ArrayList<Any>)
        }
    }

    private fun updateSelectedPosition() {
        // Maps the argument key to its section's display title, for example enrolledCourses
        // becomes Enrolled Courses; the field is overwritten, so later calls match no key and keep
        // the title.
        if(courseType=="fullLengthCourses"){
            courseType = "Full Length Courses"
        }else if(courseType=="enrolledCourses"){
            courseType = "Enrolled Courses"
        }else if(courseType=="subjectMasteryCourse"){
            courseType = "Subject Mastery Courses"
        }
        var index = 0
        // There is no break, so the last matching title wins: with items [Full Length Courses
        // title, course, course, Enrolled Courses title, course] and Enrolled Courses,
        // selectedPosition becomes 3.
        for (item in items) {
            if (item is TitleItem) {
                if (item.getTitleString(requireContext()) == courseType) {
                    selectedPosition = index
                }
            }
            index++
        }
    }

    private fun fetchCourses() {
        // Only starts the request; results arrive through the LiveData observed in observeResult.
        viewModel.getExamCoursesResponse(examId)
    }


    /**
     * binding is set before the root is returned, so it is ready for init in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ExamCoursesFragmentBinding>(
        inflater,
        R.layout.exam_courses_fragment,
        container,
        false
    ).apply { binding = this }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the courses and scrolls to the
        // selected section again.
        fetchCourses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * init() runs once per view, in onViewCreated; running it here as well would add the observer,
     * the listeners and the item decoration a second time.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
