/*
 * Shows a vertical list of mini courses and switches between loading, list, network-error and
 * server-error panels as the view model's request result changes. onViewCreated builds both view
 * models, then wires the RecyclerView and adapter, subscribes to the result stream, and only then
 * asks for a load, so the first emission is observed. An Error result picks the network or server
 * panel by current connectivity, and a server error also posts an analytics error event. EventBus
 * delivers click attributes for tracking and load-more flags that make the view model append
 * programs, but only between onStart and onStop.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.miniCourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.utils.ToastUtils
import adapters.MiniCoursesTabAdapter
import app.course.dashboard.SectionSpacingDecoration
import databinding.MiniCoursesTabFragmentBinding
import app.extensions.LifecycleExtensions
import app.masterclass.adapter.ViewMoreFlag
import app.select.viewmodels.MiniCoursesTabViewModel
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.MiniCoursesTabRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import app.analytics.ClickEventAttributes
import analytics.events.SkillExploreActivityEvent
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory

class MiniCoursesTabFragment : BaseFragment() {
    lateinit var binding: MiniCoursesTabFragmentBinding
    lateinit var adapter: MiniCoursesTabAdapter
    lateinit var miniCoursesTabViewModel: MiniCoursesTabViewModel
    lateinit var testBookSelectViewModel: TestBookSelectViewModel

    /**
     * setupToolbar only touches the host activity's toolbar when this is true, and it starts
     * false.
     */
    private var showToolbar = false

    companion object {
        private val TAG = MiniCoursesTabFragment::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.mini_courses_tab_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, so the check stops a repeated
        // onStart from throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        // Unregistering here means that while the fragment is stopped, neither analytics clicks
        // nor load-more flags reach it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus finds these handlers by the onEventMainThread name and picks one by the posted
     * object's type, calling it on the main thread.
     */
    fun onEventMainThread(eventAttributes: ClickEventAttributes) {
        AnalyticsTracker.trackEvent(SkillExploreActivityEvent(eventAttributes), context)
    }

    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        // Flags with loadMore false, or with any type other than "MiniCourses", are ignored.
        if (viewMoreFlag.loadMore && viewMoreFlag.type == "MiniCourses") {
            miniCoursesTabViewModel.appendMorePrograms()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view models must exist before setupAdapter, which passes both to the adapter;
        // otherwise the lateinit read would throw.
        initViewModel()
        initViews()
        setupToolbar()
        setupAdapter()
        initNetworkContainer()

        observeData()
        loadData()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // handleResult never touches a dead binding.
        LifecycleExtensions.asLiveData(miniCoursesTabViewModel.requestResult)
            .observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun initViewModel() {
        // Both providers are scoped to this fragment, and each factory lambda runs only when no
        // instance is stored yet, so a recreated view reuses the same view models and repos.
        testBookSelectViewModel =
            ViewModelProvider(
                this,
                TypedViewModelFactory(TestBookSelectViewModel::class){
                    TestBookSelectViewModel(
                        testBookSelectRepo = TestBookSelectRepo(resources,true),
                        selvoLiaDashboardRepo = SelvoLiaDashboardRepo(resources,true),
                    )
                }
            ).get(
                TestBookSelectViewModel::class.java
            )
        miniCoursesTabViewModel =
            ViewModelProvider(
                this,
                TypedViewModelFactory(MiniCoursesTabViewModel::class){
                    MiniCoursesTabViewModel(
                        miniCoursesTabRepo = MiniCoursesTabRepo(resources),
                        testBookSelectRepo = TestBookSelectRepo(resources,true)
                    )
                }
            ).get(
                MiniCoursesTabViewModel::class.java
            )
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(SectionSpacingDecoration(requireContext(), true))
    }

    private fun setupToolbar() {
        if (showToolbar) {
            (activity as? BaseActivity)?.setToolBarTitle(
                getString(com.dornerio.tbapp.resource_module.R.string.skill_mini),
                ""
            )
            (activity as? BaseActivity)?.findViewById<LinearLayout>(com.dornerio.tbapp.ui.R.id.toolbar_texts)?.apply {
                // Clearing the listener stops taps on the toolbar text area from firing whatever
                // action the activity set.
                setOnClickListener(null)
            }
        }
    }

    private fun setupAdapter() {
        adapter =
            MiniCoursesTabAdapter(
                miniCoursesTabViewModel = miniCoursesTabViewModel,
                testBookSelectViewModel = testBookSelectViewModel,
                parentFragmentManager = parentFragmentManager,
                lifecycle = lifecycle
            )

        binding.recyclerView.adapter = adapter
    }

    private fun initNetworkContainer() {
        // Both retry buttons just reload. The Loading result that follows hides whichever error
        // panel was shown.
        binding.error2.retryBtn.setOnClickListener {
            retry()
        }

        binding.error.retryBtn.setOnClickListener {
            retry()
        }
    }

    fun retry() {
        loadData()
    }

    /**
     * Hides the list as well as both error panels, so only the spinner is visible during a load.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.loading.loadingContainer.visibility = View.VISIBLE
        binding.error2.networkErrorContainer.visibility = View.GONE
        binding.error.serverErrorContainer.visibility = View.GONE
    }

    private fun loadData() {
        miniCoursesTabViewModel.loadMiniCourses()
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                // If the data isn't a List, as? yields null and nothing is shown, leaving the
                // loading panel visible.
                val list = result.data as? List<Any>
                list?.let {
                    showItems(it)
                }
            }
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Error -> handleError(result.throwable)
        }
    }

    private fun handleError(throwable: Throwable) {
        // Connectivity is checked when the error is handled, not when the request failed. An
        // offline device gets the network panel, and an online one gets the server panel.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun showItems(list: List<Any>) {
        hideLoading()
        (list as? ArrayList<Any>)?.let {
            submitItems(it)
        }
        // Forces every visible row to rebind, even ones whose items compare equal to the old list.
        adapter.notifyDataSetChanged()
    }

    private fun submitItems(list: ArrayList<Any>) {
        val newList = list.toMutableList()
        // toMutableList gives the adapter a new list object rather than the view model's.
        // Submitting null first clears the previous list before the new one arrives.
        adapter.submitList(null)
        adapter.submitList(newList)
    }

    private fun hideLoading() {
        binding.loading.loadingContainer.visibility = View.GONE
        binding.error2.networkErrorContainer.visibility = View.GONE
        binding.error.serverErrorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.error2.networkErrorContainer.visibility = View.VISIBLE
        binding.error.serverErrorContainer.visibility = View.GONE
        binding.loading.loadingContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.error2.networkErrorContainer)

        ToastUtils.show(requireContext(),getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.error.serverErrorContainer.visibility = View.VISIBLE
        binding.error2.networkErrorContainer.visibility = View.GONE
        binding.loading.loadingContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.error.serverErrorContainer)
        // The same message is worked out again in postServerError for the analytics event.
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(),errorMsg)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // Called from postServerError, so the recorded location is that method's line in this
        // fragment, for example "MiniCoursesTabFragment.postServerError():254", not where the
        // throwable arose.
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        // Only Retrofit HTTP failures carry a status code and API. When getErrorCode returns null,
        // errorCode becomes -1.
        if (throwable is HttpException) {
            val error = RetrofitErrorUtils.getErrorCode(throwable)
            eventAttributes.errorCode = error?.toInt() ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }

        postErrorEvent(eventAttributes, throwable)
    }

    // Builds "SimpleClassName.method():line" for the caller from the current stack trace.
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and getFileLineNo, so the frame read
        // is postServerError, the method that called this one, not the code that raised the error.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, so "a.b.MiniCoursesTabFragment" becomes
        // "MiniCoursesTabFragment". A name with no dot gives index 0 and is kept whole.
        val callerClassName = fullClassName.substring(
            fullClassName.lastIndexOf(".") + 1
        )
        // Each call captures a fresh stack trace. They are all taken at the same call depth, so
        // index 3 names the same caller frame every time.
        return (callerClassName + "." + Thread.currentThread().stackTrace[3].methodName + "():"
                + Thread.currentThread().stackTrace[3].lineNumber)
    }
}
