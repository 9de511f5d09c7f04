/*
 * Shows the preparation list for one exam and switches between loading, list, no-network and
 * server-error states. Creating the view runs `init`, which reads `examId` from the arguments,
 * builds the view model and adapter, subscribes to the view model's result LiveData and wires both
 * retry buttons. Every `onResume` and each retry call `loadPreparationList(examId)`. The view
 * model then emits Loading, Error or Success results, and `handleResult` turns them into
 * visibility changes, list submissions, toasts and, for server errors, an analytics event.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import app.share.CommonUtils
import databinding.FragmentPreparationExamBinding
import privovan.PreparationAdapter
import privovan.PreparationItemDecoration
import privovan.CourseViewModel as PreparationViewModel
import retrofit2.HttpException

class PreparationFragment : BaseMobileVerificationFragment() {
    private var binding: FragmentPreparationExamBinding? = null
    private var adapter: PreparationAdapter? = null
    /**
     * Set in `initViewModel`; the adapter and the observer both use it, so it must be ready before
     * `setupRecyclerView` and `observeViewModel` run.
     */
    lateinit var viewModel: PreparationViewModel
    /**
     * Read from the `exam_id` argument; `retry` needs it, so the fragment must be created with
     * arguments.
     */
    lateinit var examId: String

    companion object Factory {
        private fun onNoNetworkRetryClick(fragment: PreparationFragment, view: View) {
            fragment.retry()
        }

        private fun onErrorRetryClick(fragment: PreparationFragment, view: View) {
            fragment.retry()
        }

        /**
         * The bundle is expected to hold `exam_id`, as `ExamPreparationActivity.start` builds it.
         */
        fun newInstance(bundle: Bundle): PreparationFragment {
            return PreparationFragment().apply { arguments = bundle }
        }
    }

    /**
     * Order matters: `examId` and `viewModel` are used by the later steps. All of them run from
     * `onViewCreated`, so the binding and view already exist.
     */
    private fun init() {
        setExamIdFromArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a view with id `retry`, so each one is looked up inside
        // its own container to attach the matching listener.
        view?.run {
            findViewById<View>(R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { view -> onNoNetworkRetryClick(this@PreparationFragment, view) }
        }
        view?.run {
            findViewById<View>(R.id.empty_state_error_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
                ?.setOnClickListener { view -> onErrorRetryClick(this@PreparationFragment, view) }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PreparationViewModel::class.java)
    }

    private fun setExamIdFromArguments() {
        // A missing `exam_id` string becomes the text "null" through `toString`, rather than
        // leaving `examId` unset.
        arguments?.let { args -> examId = args.getString("exam_id").toString() }
    }

    private fun setupRecyclerView() {
        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PreparationItemDecoration(requireContext()))
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            // The adapter is kept in a field so `submitItems` can reach it and can tell whether
            // setup has already run.
            this@PreparationFragment.adapter = PreparationAdapter(viewModel)
            adapter = this@PreparationFragment.adapter
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.run {
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        }
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_no_network_container))
        showNetworkNotFoundToast()
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.run {
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        }
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_error_container))
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun observeViewModel() {
        // Observing with `viewLifecycleOwner` ties the subscription to the view, so updates stop
        // when the view is destroyed.
        viewModel.getResultLiveData().observe(
            viewLifecycleOwner,
            Observer { result -> handleResult(result) })
    }

    private fun postServerError(throwable: Throwable) {
        ErrorStateEventAttributes().apply {
            val displayName = AnalyticsTracker.getCurrentScreenName()
            setScreen(displayName)
            setErrorMsg(NetworkUtils.getErrorMessage(context, throwable))
            setFileLineNo(getFileLineNo())
            setConstantAttributes(requireContext())

            if (throwable is HttpException) {
                // The error code defaults to -1 and the api to an empty string when
                // `RetrofitErrorUtils` yields null; non-HTTP errors set neither.
                setErrorCode(RetrofitErrorUtils.getErrorCode(throwable) ?: -1)
                setApi(RetrofitErrorUtils.getApi(throwable) ?: "")
            }
        }.also { postErrorEvent(it, throwable) }
    }

    // Frame 3 of the stack trace is the method that called this one.
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, leaving the caller.
        // This depends on call depth, so wrapping this call in another method changes what gets
        // reported.
        val className = Thread.currentThread().stackTrace[3].className
        val fileName = className
            .substring(className.lastIndexOf(".") + 1)

        return "$fileName.${Thread.currentThread().stackTrace[3].methodName}" +
                "():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    private fun handleError(result: RequestResult.Error<List<Any>?>) {
        val throwable = result.throwable
        // A failed request while connectivity is present counts as a server error. With no network
        // it gets the no-network state and toast instead, and no analytics event is posted.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun handleResult(result: RequestResult<List<Any>?>) {
        when (result) {
            is RequestResult.Error -> handleError(result)

            is RequestResult.Loading -> showLoading()

            is RequestResult.Success -> {
                // Items are submitted before `hideLoading` makes the list visible.
                submitItems(result.data)
                hideLoading()
            }
        }
    }

    /**
     * Also called from `onResume`, so the list is reloaded each time the fragment comes back to
     * the foreground.
     */
    private fun retry() {
        viewModel.loadPreparationList(examId)
    }

    private fun hideLoading() {
        view?.run {
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        }

        // `hideLoading` and `showLoading` each set all five views, so the states never overlap,
        // whatever state came before.
        requireBinding().recyclerView.visibility = View.VISIBLE
        requireBinding().loadingView.visibility = View.GONE
    }

    private fun showLoading() {
        view?.run {
            findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
            findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        }

        requireBinding().recyclerView.visibility = View.GONE
        requireBinding().loadingView.visibility = View.VISIBLE
    }

    private fun submitItems(list: List<Any>?) {
        if (adapter == null)
            setupRecyclerView()

        // The size before the update is captured so the callback refreshes only the items past it;
        // going from 5 to 8 items calls `notifyItemRangeChanged(5, 3)`.
        val itemCount = adapter?.itemCount ?: 0
        adapter?.submitList(list) {
            adapter?.notifyItemRangeChanged(itemCount, (adapter?.itemCount ?: 0) - itemCount)
        }
    }

    private fun showNetworkNotFoundToast() {
        CommonUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun showErrorToast(throwable: Throwable) {
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showToast(requireContext(), error)
    }

    /**
     * Throws if called before `onCreateView` has set the binding.
     */
    fun requireBinding(): FragmentPreparationExamBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_preparation_exam,
            container,
            false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the initial fetch starts here and not in
        // `init`.
        retry()
    }
}
