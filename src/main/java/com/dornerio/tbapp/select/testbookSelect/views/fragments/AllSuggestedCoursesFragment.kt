/*
 * Shows a vertical list of suggested courses, or of skill courses when the fragment's boolean
 * argument is set, fed by a view model's LiveData of RequestResult values. onViewCreated runs
 * init, which wires the list, adapter, observers and buttons. Each emitted result switches the
 * screen among a progress bar, the list and two empty-state panels. Errors are split by current
 * connectivity, and the connected case is also posted as an analytics error event. The Intercom
 * launcher is shown when the view is set up and on resume, and hidden on pause.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.course.dashboard.CourseCategoryAdapter
import app.course.dashboard.OffsetItemDecoration
import app.databinding4.RecyclerListBaseBinding
import app.extensions.EndlessScrollListener
import app.select.viewmodels.AllSuggestedCoursesViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.SuggestedCoursesRepo
import com.dornerio.tbapp.select.R
import viewmodel.factory.TypedViewModelFactory
import retrofit2.HttpException

class AllSuggestedCoursesFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every helper below reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var binding: RecyclerListBaseBinding
    /**
     * Set in initAdapter; handleSuccess reads it, so initAdapter must have run before any result
     * reaches the observer.
     */
    private lateinit var adapter: CourseCategoryAdapter

    // Class, method and line of the caller
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this helper, so the frame read is
        // the caller, here postServerError; moving the call into another helper shifts the frame it
        // reports.
        return Thread.currentThread().stackTrace[3].className.let {
            it.substring(it.lastIndexOf(".") + 1)
        } + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Called only on success: it reveals the list and hides the progress bar and both empty-state
     * panels.
     */
    private fun hideLoading() {
        binding.progressBarBinding.progressBar.visibility = View.GONE
        binding.emptyStateErrorBinding.root.visibility = View.GONE
        binding.emptyStateNoNetworkBinding.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Called once per view creation; observers are registered after the adapter exists, so a
     * delivered result never meets an uninitialized adapter.
     */
    private fun init() {
        setupTitle()
        initRV()
        initAdapter()
        initViewModelObservers()
        initNetworkContainer()
        registerListeners()
        IntercomManager.showLauncher(Gravity.BOTTOM)
    }

    private fun initAdapter() {
        adapter =
            CourseCategoryAdapter(
                requireContext(),
                parentFragmentManager,
                "Suggested Course",
                isSkillCourse()
            )
        binding.recyclerView.adapter = adapter
        // A new binding comes with each view, so this decoration is added once per RecyclerView
        // and does not stack.
        binding.recyclerView.addItemDecoration(OffsetItemDecoration(requireContext()))
    }

    private fun initNetworkContainer() {
        // Both panels retry the same way, through viewModel.reload.
        binding.emptyStateErrorBinding.retry.setOnClickListener { retry() }
        binding.emptyStateNoNetworkBinding.retry.setOnClickListener { retry() }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            // page and totalItemsCount are ignored; each trigger only asks the view model to
            // refresh with the skill flag, so paging is decided there.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.refreshSuggestedCourses(isSkillCourse())
            }
        })
    }

    private fun initViewModelObservers() {
        // Bound to the view lifecycle, so delivery stops when the view is destroyed; null values
        // are dropped here.
        viewModel.suggestedCourses.observe(viewLifecycleOwner, Observer {
            it?.let {
                handleResult(it)
            }
        })
    }

    /**
     * Missing arguments or a missing key both read as false; the flag picks the title, the adapter
     * mode, the refresh call and the repository.
     */
    private fun isSkillCourse() = arguments?.getBoolean(IS_SKILL_COURSE) ?: false

    private fun onNetworkError(throwable: Throwable) {
        // Used when the device reports no connection; unlike onServerError it posts no analytics
        // event.
        throwable.printStackTrace()
        binding.emptyStateErrorBinding.root.visibility = View.VISIBLE
        binding.emptyStateNoNetworkBinding.root.visibility = View.GONE
        binding.progressBarBinding.progressBar.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(binding.emptyStateErrorBinding.root)
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.emptyStateNoNetworkBinding.root.visibility = View.VISIBLE
        binding.emptyStateErrorBinding.root.visibility = View.GONE
        binding.progressBarBinding.progressBar.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(binding.emptyStateNoNetworkBinding.root)
        // The message may be null and is passed to the toast as is.
        val errMsg: String? = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errMsg)
        postServerError(throwable)
    }

    private fun setupTitle() {
        binding.panelBinding.titleText.text = if (isSkillCourse()) {
            requireActivity().getString(R.string.tb_select_upcoming_skill_courses)
        } else {
            requireActivity().getString(com.dornerio.tbapp.resource_module.R.string.suggested_courses)
        }
    }

    private fun postServerError(throwable: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            // Only HttpException carries a code and API; missing values become -1 and an empty
            // string, and other throwables leave both fields at their defaults.
            if (throwable is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApi(throwable) ?: ""
            }
        }

        postErrorEvent(errorEventAttributes, throwable)
    }

    private fun handleResult(result: RequestResult<Any>?) {
        // Exhaustive over the three result kinds plus null, so a new RequestResult subtype must be
        // added here.
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            null -> Unit
        }
    }

    private fun handleError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        // Connectivity is checked when the error arrives, not when the request failed, so a
        // connection that returned meanwhile counts as a server error.
        if (requireContext().let { NetworkUtils.isNetworkConnected(it) }) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }

    }

    private fun registerListeners() {
        binding.panelBinding.backButton.setOnClickListener {
            activity?.finish()
        }
    }

    private fun retry() {
        viewModel.reload()
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        hideLoading()

        @Suppress("UNCHECKED_CAST")
        val data = result.data as List<Any>
        // An empty list skips submitList, so the adapter keeps whatever it already holds.
        if (!data.isEmpty()) {
            adapter.submitList(data)
        }
    }

    private fun showLoading() {
        binding.progressBarBinding.progressBar.visibility = View.VISIBLE
        binding.emptyStateErrorBinding.root.visibility = View.GONE
        binding.emptyStateNoNetworkBinding.root.visibility = View.GONE
        // The list is hidden as well, so every Loading emission, including one from load-more,
        // hides the list until the next Success.
        binding.recyclerView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false; the container only supplies layout params, and the fragment
        // manager attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.all_suggested_coursed_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the launcher is visible only while this fragment is resumed.
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        IntercomManager.showLauncher(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        private const val IS_SKILL_COURSE = "is_skill_course"
        /**
         * The only way shown to set the flag; a fragment built with the bare constructor reads
         * false.
         */
        fun newInstance(isSkillCourse: Boolean): AllSuggestedCoursesFragment {
            val fragment = AllSuggestedCoursesFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(IS_SKILL_COURSE, isSkillCourse)
            }
            return fragment
        }
    }

    /**
     * The fragment itself is the store owner, so the view model is scoped to this fragment's
     * ViewModelStore; the lazy uses no synchronization.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Resolved on first access, which happens in initViewModelObservers; the factory runs only
     * when the store has no instance yet, building the repository from resources and the skill
     * flag at that moment.
     */
    private val viewModel by createViewModelLazy(
        AllSuggestedCoursesViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            TypedViewModelFactory(AllSuggestedCoursesViewModel::class) {
                AllSuggestedCoursesViewModel(
                    SuggestedCoursesRepo(resources, isSkillCourse())
                )
            }
        }
    )
}
