/*
 * Shows a test series leaderboard, with a row of exam-stage chips and the user's own rank row,
 * built on a view model scoped to the host activity. On each resume, fetchLeaderboard asks the
 * view model for the stages of tsid. When stageChipsLiveData delivers the chips, every selected
 * chip starts a leaderboard load, and leaderboardLiveData then feeds bindLeaderboard. Both streams
 * share the same loading, no-network and server-error containers, and a failure picks between the
 * last two by checking connectivity at that moment. Server failures are also logged as an
 * analytics event.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.LeaderboardDataForTestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id.empty_state_error_container
import com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
import com.dornerio.tbapp.ui.R.id.progress_bar_container
import com.dornerio.tbapp.base.utils.ToastUtils
import retrofit2.HttpException
import testseries.analysis.TestSeriesAnalysisViewModel
import testseries.leaderboard.LeaderboardAdapter
import testseries.adapters.StagesChipsAdapter
import testseries.result.ResultBaseBinding
import viewmodels.BaseRepository as SectionsViewModelFactory
import testseries.spacing.SpacingItemDecoration

class TestSeriesLeaderboardFragment : BaseFragment() {
    /**
     * Stays empty unless readArguments finds a non-null "tsid" argument; stage and leaderboard
     * requests send it as it stands.
     */
    private var tsid: String = ""
    private var examStage: String = ""
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData values.
     */
    private lateinit var viewModel: TestSeriesAnalysisViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: LeaderboardAdapter
    private lateinit var stageAdapter: StagesChipsAdapter
    private lateinit var stageLinearLayoutManager: LinearLayoutManager
    private lateinit var binding: ResultBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil
            .inflate(
                inflater,
                R.layout.fragment_test_series_leaderboard,
                container, false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until bindMyRank has a rank to show, so no empty rank row appears while loading.
        binding.userRankContainer.visibility = HIDDEN_VISIBILITY
        init()
    }

    private fun init() {
        // The order matters: arguments must be read before any fetch, and the view model must
        // exist before the observers and the StagesChipsAdapter that receives it.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        initAdapter()
        initStageList()
    }

    private fun initAdapter() {
        // The guard keeps the adapter from being created twice while the fragment instance lives
        // on; each new view gets its own layout manager and a single spacing decoration.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        if (!::adapter.isInitialized) {
            adapter = LeaderboardAdapter(requireContext())
        }

        // 24 dp converted to pixels for the gap between leaderboard rows.
        val space24 = ToolbarUtils.DimenResolver.dpToPx(24)
        val spacingItemDecoration = SpacingItemDecoration(space24)

        binding.leaderboardRv.adapter = adapter
        binding.leaderboardRv.layoutManager = linearLayoutManager
        // Without an animator, list updates are redrawn at once rather than animated.
        binding.leaderboardRv.itemAnimator = null
        binding.leaderboardRv.addItemDecoration(spacingItemDecoration)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity(), SectionsViewModelFactory(requireContext()))[TestSeriesAnalysisViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Tied to the view lifecycle, so the observers are removed with the view and added again
        // for each new one; a value the LiveData already holds is delivered as soon as observing
        // starts.
        viewModel.leaderboardLiveData.observe(viewLifecycleOwner) {
            handleResult(it, true)
        }
        viewModel.stageChipsLiveData.observe(viewLifecycleOwner) {
            // A null emission is ignored, which leaves the current chips and state as they are.
            it?.let { handleStageResult(it) }
        }
    }

    private fun readArguments() {
        // A missing key or a null value leaves the field's previous value, which is empty on first
        // use.
        arguments?.let { args ->
            if (args.containsKey("tsid")) (args.getString("tsid"))?.let { tsid = it }

            if (args.containsKey("exam_stage")) (args.getString("exam_stage"))?.let { examStage = it }
        }
    }

    private fun handleResult(result: RequestResult<*>?, shouldShow: Boolean) {
        // Called only with shouldShow true here, so every Loading emission shows the spinner; null
        // results and other states fall to the empty branch.
        when (result) {
            is RequestResult.Loading -> {
                if (shouldShow) {
                    showLoading()
                }
            }
            is RequestResult.Success -> {
                bindLeaderboard(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            else -> {
            }
        }
    }

    private fun initNetworkContainer() {
        // Both retry buttons lead to the same reload. They are found through view, which is
        // already set when this runs from onViewCreated.
        view?.findViewById<View>(empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
    }

    private fun retry() {
        fetchLeaderboard()
    }

    private fun fetchLeaderboard() {
        // Only stages are requested here; the leaderboard load follows from handleStageSuccess
        // once the selected chip is known.
        viewModel.loadStages(tsid)
    }

    private fun bindLeaderboard(result: RequestResult.Success<*>) {
        hideLoading()
        (result.data as? LeaderboardDataForTestSeries)?.let { leaderboardData ->
            if (leaderboardData.noOfFullTestAttempted > 2) {
                bindMyRank(leaderboardData.myRankData)
                val rankersData = leaderboardData.rankersData
                if (rankersData.isNotEmpty()) {
                    binding.leaderboardRv.visibility = View.VISIBLE
                    binding.emptyLeaderboardLayout.visibility = HIDDEN_VISIBILITY
                    adapter.submitList(rankersData)
                } else {
                    // With no rankers, the rank row is hidden as well, even though bindMyRank may
                    // just have shown it.
                    binding.userRankContainer.visibility = HIDDEN_VISIBILITY
                    binding.leaderboardRv.visibility = HIDDEN_VISIBILITY
                    binding.emptyLeaderboardLayout.visibility = View.VISIBLE
                }
            } else {
                adapter.submitList(leaderboardData.rankersData)
                binding.userRankContainer.visibility = HIDDEN_VISIBILITY
                binding.leaderboardRv.visibility = View.VISIBLE
                binding.emptyLeaderboardLayout.visibility = HIDDEN_VISIBILITY
            }
        }
    }

    private fun bindMyRank(myRankData: LeaderboardItem?) {
        // A null myRankData hides the rank row instead of showing empty values.
        if (myRankData == null) {
            binding.userRankContainer.visibility = HIDDEN_VISIBILITY
            return
        }
        binding.userRankTv.text = myRankData?.rank.toString()
        binding.userNameTv.text = myRankData?.name.toString()
        // The marks are formatted to two decimals in the default locale, so in a locale that uses
        // a dot, 87.456 becomes "87.46 %ile".
        binding.userMarksTv.text = StringBuilder().append(
            String.format("%.2f", myRankData?.marks)
        ).append(" %ile").toString()
        context?.let { ImageLoader.load(it, binding.userImageIv, ImageLoader.buildUrl(myRankData?.dp.toString())) }

        binding.userRankContainer.visibility = View.VISIBLE
        binding.marksHeaderTv.text = "Percentile"
    }

    private fun initStageList() {
        // Chips scroll horizontally. Like the leaderboard adapter, the chip adapter is kept across
        // views, but its layout manager is created for each new view.
        stageLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        if (!::stageAdapter.isInitialized) {
            stageAdapter = StagesChipsAdapter(viewModel)
        }
        binding.stagesRv.adapter = stageAdapter
        binding.stagesRv.layoutManager = stageLinearLayoutManager
        binding.stagesRv.itemAnimator = null
    }

    private fun handleStageResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                // Unlike leaderboard loading, stage loading always shows the spinner.
                showLoading()
            }
            is RequestResult.Success -> {
                handleStageSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            else -> {}
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = HIDDEN_VISIBILITY
        view?.findViewById<View>(empty_state_error_container)?.visibility = HIDDEN_VISIBILITY
        binding.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        view?.findViewById<View>(progress_bar_container)?.visibility = HIDDEN_VISIBILITY
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = HIDDEN_VISIBILITY
        view?.findViewById<View>(empty_state_error_container)?.visibility = HIDDEN_VISIBILITY
    }

    private fun handleStageSuccess(result: RequestResult.Success<*>) {
        // The cast checks only that data is a List, not the type of its elements. Each selected
        // chip triggers its own leaderboard load with its title and attempt count, so no selection
        // means no load and two selections mean two loads.
        val stages = (result.data) as? List<TestSeriesAnalysisStagesChip>
        stages?.let { it ->
            for (i in stages) {
                if (i.isSelected) {
                    viewModel.loadLeaderboard(tsid, i.title, i.noOfFullTestAttempted)
                }
            }
            // A first chip titled "none" means there are no stages to show
            val stagesChips = it.getOrNull(0)
            // An empty list gives a null first chip, whose title is not "none", so an empty list
            // is still submitted.
            if (stagesChips?.title != "none") {
                stageAdapter.submitList(it)
                // Forces a full redraw even when submitList receives the same list instance, for
                // example after the chips' selection changed in place.
                stageAdapter.notifyDataSetChanged()
            } else {
                binding.stagesRv.visibility = HIDDEN_VISIBILITY
            }
        }
    }

    private fun handleError(errorResult: RequestResult.Error<*>) {
        val error = errorResult.throwable
        // Connectivity is checked when the error arrives, not when the request failed, so the
        // choice of screen reflects the current network state.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(error)
        } else {
            hideLoading()
            onNetworkError(error)
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_error_container)?.visibility = HIDDEN_VISIBILITY
        view?.findViewById<View>(progress_bar_container)?.visibility = HIDDEN_VISIBILITY

        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(empty_state_no_network_container)
        )
        // Unlike the server-error path, no analytics event is sent here.
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = HIDDEN_VISIBILITY
        view?.findViewById<View>(progress_bar_container)?.visibility = HIDDEN_VISIBILITY

        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(empty_state_error_container)
        )
        val errorMessage = NetworkUtils.errorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
        // Runs last, after the error screen and toast are shown.
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.errorMessage(context, error)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // Only HTTP errors carry a code and an API; unresolved values fall back to -1 and "",
            // and other errors keep the defaults of ErrorStateEventAttributes.
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            attributes.api = RetrofitErrorUtils.getApi(error) ?: ""
        }
        postErrorEvent(attributes, error)
    }

    // Index 3 of the stack trace is the method that called this one
    private fun getFileLineNo(): String {
        // Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so moving
        // this call into a helper would report the helper instead of the real caller.
        val ste: StackTraceElement = Thread.currentThread().stackTrace[3]
        val className = ste.className
        // A class name of "a.b.TestSeriesLeaderboardFragment" with method postServerError gives
        // "TestSeriesLeaderboardFragment.postServerError():N", where N is the caller's line
        // number; a name with no dot is kept whole because lastIndexOf returns -1.
        return "${className.substring(className.lastIndexOf(".") + 1)}.${ste.methodName}():${ste.lineNumber}"
    }

    companion object Factory {
        /**
         * GONE, so hidden views take up no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
        /**
         * The bundle is stored as the fragment's arguments, and readArguments picks up "tsid" and
         * "exam_stage" from it.
         */
        fun newInstance(bundle: Bundle): TestSeriesLeaderboardFragment {
            val fragment = TestSeriesLeaderboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        // Runs on every resume, so coming back to the screen reloads the stages and, through the
        // selected chip, the leaderboard as well.
        fetchLeaderboard()
        super.onResume()
    }
}
