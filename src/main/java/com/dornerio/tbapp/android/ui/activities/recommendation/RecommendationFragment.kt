/*
 * Shows a list of recommended tests for a single test id and lets the user open one as a quiz. In
 * onViewCreated it reads the id and type from its arguments, observes the ViewModel's results and
 * sets up the RecyclerView. Each onResume asks the ViewModel to fetch again. Results come back
 * through handleResult: Loading shows a progress container, Success hides it and submits the list
 * to the adapter, and Error hides it and shows a toast. Server errors are also reported as an
 * analytics event with the caller's location and, for HTTP failures, the code and API name.
 */
package com.dornerio.tbapp.android.ui.activities.recommendation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R as UI
import com.dornerio.tbapp.base.utils.ToastUtils
import app.dashboard.RecommendationRepo
import databinding.RecommendationFragmentBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import galralin.RevampedTestBundle
import recommendation.RecommendationAdapter
import recommendation.RecommendationItemDecoration
import recommendation.RecommendationViewModel
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory

class RecommendationFragment : BaseFragment() {

    private lateinit var binding: RecommendationFragmentBinding
    lateinit var adapter: RecommendationAdapter
    /**
     * The ViewModel is created lazily on first access and scoped to this fragment. Its repository
     * is built from the fragment's resources, so the first access must come after attachment; here
     * that is observeViewModel, called from onViewCreated.
     */
    private val viewModel: RecommendationViewModel by viewModels(
        factoryProducer = {
            TypedViewModelFactory(RecommendationViewModel::class) {
                RecommendationViewModel(RecommendationRepo(resources))
            }
        }
    )
    /**
     * An empty testId means no usable start parameter was found, and fetchRecommendations then
     * does nothing.
     */
    private var testId: String = ""
    private var type: String = ""

    private fun initArguments() {
        arguments?.let {
            if (it.containsKey("start_params")) {
                // API 33 and later use the typed getParcelable; older versions use the untyped one
                // and a cast. The cast is nullable, so a missing value becomes null, but a value
                // of another type would throw ClassCastException.
                val startParam = (if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(
                        "start_params",
                        RecommendationActivity.RecommendationStartParam::class.java
                    )
                } else {
                    it.getParcelable<Parcelable>("start_params")
                }) as RecommendationActivity.RecommendationStartParam?
                startParam?.let { param ->
                    testId = param.testId
                    // A null type is stored as an empty string; for example, testId "42" with type
                    // null gives testId "42" and type "".
                    type = param.type ?: ""
                }
            }
        }
    }

    private val languages = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.recommendation_fragment,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here, not in onCreateView, so the binding exists and viewLifecycleOwner can
        // be used for observing.
        init()
    }

    override fun onResume() {
        super.onResume()
        // onResume always follows onViewCreated, so testId is already read; the list is fetched
        // again each time the fragment comes back to the foreground, such as after returning from
        // a launched test.
        fetchRecommendations()
    }

    private fun init() {
        // Order matters: arguments come first so testId is set, and initRV must run before
        // initClickListeners because the lateinit adapter is used there and would throw
        // UninitializedPropertyAccessException.
        initArguments()
        observeViewModel()
        initRV()
        initClickListeners()
        initNetworkContainer()
    }

    private fun initClickListeners() {

        languages.run {
            add("English")
            add("Hindi")
        }

        // The clicked item is passed to openTest, which ignores items without an id.
        adapter.setOnItemClick {
            openTest(this@RecommendationFragment, it)
        }
    }

    private fun initRV() {

        adapter = RecommendationAdapter(requireContext(), "Recommendation")
        binding.recyclerView.addItemDecoration(
            RecommendationItemDecoration(
                requireContext()
            )
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

    }

    private fun initNetworkContainer() {

    }

    private fun fetchRecommendations() {
        if (testId.isNotEmpty()) {
            viewModel.fetchRecommendations(testId = testId, type = type)
        }
    }

    private fun observeViewModel() {
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed and is not stacked on a new view.
        viewModel.getResults()
            .observe(viewLifecycleOwner, { handleResult(it) })
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> onSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun handleError(requestError: RequestResult.Error<*>) {
        hideLoading()
        // Connectivity is checked when the error arrives, and it only chooses the message: offline
        // shows a fixed toast, otherwise the server error is shown and also posted to analytics.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(requestError.throwable)
        } else {
            onNetworkError(requestError.throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun onNetworkError(t: Throwable) {
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(t: Throwable) {
        ToastUtils.show(requireContext(), NetworkUtils.getErrorMessage(requireContext(), t))
        postServerError(t)
    }

    private fun onSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        // The cast checks only that the data is an ArrayList; any other type would throw
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val list: ArrayList<Any> =
            success.data as ArrayList<Any>
        submitList(list)
    }

    private fun postServerError(t: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, t)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only HttpException carries a code and API name; a missing code becomes -1 and a missing
        // name becomes "". Other throwables keep the attribute defaults.
        if (t is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(t)
            errorStateEventAttributes.errorCode = errorCode ?: -1
            val apiName = RetrofitErrorUtils.getApiName(t)
            errorStateEventAttributes.api = apiName ?: ""
        }

        postErrorEvent(errorStateEventAttributes, t)
    }

    // Simple class name, method and line of the caller, taken from the stack trace
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so it names the
        // caller, postServerError.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, so the result has the form
        // "RecommendationFragment.postServerError():<line>".
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return "$className.${Thread.currentThread().stackTrace[3].methodName}():${
            Thread.currentThread()
                .stackTrace[3].lineNumber}"
    }

    private fun submitList(list: ArrayList<Any>) {
        adapter.submitList(list)
    }

    private fun hideLoading() {
        // This and showLoading switch between the list and the progress container, and both always
        // hide the no-network and error containers; view?.run skips the lookups when the view is
        // already gone.
        binding.recyclerView.visibility = View.VISIBLE
        view?.run {
            findViewById<View>(UI.id.progress_bar_container).visibility = View.GONE
            findViewById<View>(UI.id.empty_state_no_network_container).visibility =
                View.GONE
            findViewById<View>(UI.id.empty_state_error_container).visibility = View.GONE
        }
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        view?.run {
            findViewById<View>(UI.id.progress_bar_container).visibility = View.VISIBLE
            findViewById<View>(UI.id.empty_state_no_network_container).visibility =
                View.GONE
            findViewById<View>(UI.id.empty_state_error_container).visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(bundle: Bundle): RecommendationFragment {
            // The arguments are set before the fragment is added, so initArguments finds
            // "start_params" once the view is created.
            val fragment = RecommendationFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The method lives in the companion and so takes the fragment explicitly. The test opens
         * as a quiz with the source label "All Quizzes", using the fragment's possibly null
         * context.
         */
        private fun openTest(fragment: RecommendationFragment, it: Test) {
            val id = it.id
            if (id != null) {
                val testNavigator = RevampedTestBundle(
                    testId = id,
                    isQuiz = true,
                    source = "All Quizzes"
                )
                RevampedTestLauncher.RevampedTestNavigator.launch(
                    context = fragment.context,
                    revampedTestBundle = testNavigator
                )
            }
        }
    }
}
