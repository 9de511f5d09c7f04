/*
 * Shows a test's leaderboard list and the signed-in user's rank card, using a view model scoped to
 * this fragment and a TestSolutionSharedViewModel taken from the activity. init reads the
 * arguments, gets the shared view model, builds the adapter and registers observers. A successful
 * test-questions load calls loadData, which picks which view model fetches the leaderboard.
 * Results come back through handleResult and either fill the list or show the info layout. A
 * successful analysis load refreshes the rank card, and errors switch between no-network and
 * server-error states, whose retry buttons call loadData again.
 */
package com.dornerio.tbapp.test.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import analysis.ui.AttemptClickListener
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.sectionSelect.SectionCardClickListener
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base.utils.ToastUtils
import app.databinding3.ResultCardBinding
import app.goal.state.AppPrefs
import app.welnonex.TestSolutionSharedViewModel
import test.leaderboard.TestLeaderboardViewModel
import leaderboard.ui2.LeaderboardAdapter
import viewmodel.factory.TypedViewModelFactory
import retrofit2.HttpException

class TestLeaderBoardFragment : BaseFragment() {
	companion object Factory {
		/**
		 * readArguments reads the keys key_test_id, pdf_Id, attempt_no and is_reattemept_test from
		 * this bundle, and a missing key leaves the field at its default.
		 */
		fun newInstance(bundle: Bundle): TestLeaderBoardFragment {
			return TestLeaderBoardFragment().apply { arguments = bundle }
		}
	}

	/**
	 * This view model is scoped to this fragment, while testSolutionSharedViewModel comes from the
	 * activity; the factory builds it with no arguments.
	 */
	private val viewModel: TestLeaderboardViewModel by viewModels(
		factoryProducer = {
			TypedViewModelFactory(TestLeaderboardViewModel::class) { TestLeaderboardViewModel() }
		}
	)

	/**
	 * These defaults stay when the bundle lacks the key, so an empty testId and pdfId are passed
	 * on to the load calls as they are.
	 */
	private var testId: String = ""
	private var attemptNo: Int = 1
	private var pdfId: String = ""

	lateinit var binding: ResultCardBinding
	lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
	private lateinit var linearLayoutManager: LinearLayoutManager
	private lateinit var adapter: LeaderboardAdapter

	private var isReattemptTest: Boolean = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_leaderboard, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	override fun onResume() {
	    super.onResume()
	}

	private fun refreshRankData() {
		testSolutionSharedViewModel.loadLeaderBoardRank()
	}

	/**
	 * Order matters: initAdapter casts testSolutionSharedViewModel, so initSharedViewModel must
	 * run first, and readArguments must run before any observer can reach loadData, which reads
	 * testId and pdfId.
	 */
	private fun init() {
		readArguments()
		initSharedViewModel()
		initAdapter()
		initViewModelObservers()
		observeViewModel()
		initNetworkContainer()
	}

	private fun initAdapter() {
		// The guard keeps a single adapter and layout manager for each view of this fragment, even
		// when init runs again.
		if (!::adapter.isInitialized || binding.itemList.adapter == null) {
			linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
			// Row clicks go straight to the view models through these casts, so each view model
			// type must implement the matching listener interface or the cast throws
			// ClassCastException.
			adapter = context?.let {
				LeaderboardAdapter(
					it,
					viewModel as SectionCardClickListener,
					viewModel as ReattemptTestClickInterface,
					testSolutionSharedViewModel as AttemptClickListener
				)
			}!!
			binding.itemList.adapter = adapter
			binding.itemList.layoutManager = linearLayoutManager
			// Without an item animator, rows swap in place when submitList replaces the data, with
			// no change animation.
			binding.itemList.itemAnimator = null
		}
	}

	private fun initNetworkContainer() {
		// Both empty states use the same retry view id, and the null-safe lookups mean a layout
		// that lacks either container just gets no listener.
		view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
			?.setOnClickListener {
				retry()
			}
		view?.findViewById<View>(UiIdResources.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
			?.setOnClickListener {
				retry()
			}
	}

	private fun initViewModelObservers() {
		// Passing true makes a Loading value on this stream show the progress container, while the
		// shared section-result stream passes false and updates without it.
		viewModel.leaderboardResult.observe(viewLifecycleOwner) { result ->
			handleResult(result, true)
		}

		viewModel.sectionView.observe(viewLifecycleOwner) { data ->
			loadSection(data)
		}

		// Null values are ignored, and showReattemptDialog calls clearReattemptData after each
		// navigation.
		viewModel.reattemptData.observe(viewLifecycleOwner) { dataForReattemptingTest ->
			dataForReattemptingTest?.let { showReattemptDialog(it) }
		}
	}

	private fun bindUserRank(item: LeaderBoardRankItem?) {

		// A null rank hides the whole rank card instead of leaving old values on screen.
		if (item != null) {
			val originalUrl = AppPrefs.getDpUrl()
			ImageLoader.loadImage(
				requireContext(),
				binding.userImageIv,
				ImageLoader.toImageUrl(originalUrl)
			)

			binding.footerText.text = "${item.rank}"
			// For example, marksSecured 45 and totalMarks 60 give "45/60".
			val text = "${item.marksSecured}/${item.totalMarks}"
			binding.countText.text = text
			val name = AppPrefs.getDecryptedName()
			// The stored name is followed directly by the localized "you" string in parentheses,
			// with no space between them.
			val actionText = "$name(${requireContext().getString(com.dornerio.tbapp.resource_module.R.string.you)})"
			binding.actionText.text = actionText

			bindInfoTooltip(item)
		}
		else {
			binding.rootLayout.visibility = View.GONE
		}
	}

	private fun bindInfoTooltip(item: LeaderBoardRankItem) {
		// An empty tooltip text hides the info icon, so the tooltip card can only open for items
		// that have text.
		if (item.infoTooltipText.isEmpty()) {
			binding.iconView.visibility = View.GONE
		} else {
			binding.iconView.visibility = View.VISIBLE
			binding.iconView.setOnClickListener {
				showTooltip(item)
			}
		}
	}

	/**
	 * Both the leaderboard stream and the section stream use this method: Success fills the list,
	 * and Error picks the network or server state.
	 */
	private fun handleResult(result: RequestResult<*>?, showLoader: Boolean) {
		when (result) {
			is RequestResult.Loading -> {
				if(showLoader) {
					showLoading()
				}
			}
			is RequestResult.Success<*> -> {
				handleSuccess(result)
			}
			is RequestResult.Error -> {
				handleError(result)
			}
			null -> Unit
		}
	}

	private fun handleSuccess(result: RequestResult.Success<*>) {
		hideLoading()
		// The payload is cast to a list, and an empty list hides both the rank card and the list
		// and shows infoLayout instead.
		val value = result.data as MutableList<Any>
		if (value.isNotEmpty() == true) {
			adapter.submitList(value)
		} else {
			binding.rootLayout.visibility = View.GONE
			binding.itemList.visibility = View.GONE
			binding.infoLayout.visibility = View.VISIBLE
		}
	}

	private fun handleError(result: RequestResult.Error<*>) {
		// Connectivity is checked when the error arrives, not read from the throwable: with a
		// network present, any failure is shown as a server error and logged, otherwise the
		// no-network state appears.
		if (NetworkUtils.isNetworkAvailable(requireContext())) {
			hideLoading()
			onServerError(result.throwable)
			return
		}
		hideLoading()
		onNetworkError(result.throwable)
	}

	/**
	 * This drives the first load: the leaderboard request starts only after the shared
	 * test-questions load succeeds.
	 */
	private fun handleDataResult(result: RequestResult<*>?) {
		when (result) {
			is RequestResult.Loading -> {
				showLoading()
			}
			is RequestResult.Success<*> -> {
				loadData()
			}
			is RequestResult.Error -> {
				handleError(result)
			}
			null -> Unit
		}
	}

	private fun loadData() {
		// With premium access and percentile section data, the shared view model fetches with
		// SectionViewData(null, 0), the rank card is hidden, and results return on the
		// section-result stream. Otherwise the fragment's view model loads by the current section
		// index and answers on leaderboardResult.
		if (testSolutionSharedViewModel.hasPremiumAccess()) {
			if (testSolutionSharedViewModel.getPercentileSectionData() != null) {
				testSolutionSharedViewModel.fetchLeaderBoardData(testId, SectionViewData(null, 0), testSolutionSharedViewModel.isLoadedFromCache(), pdfId)
				binding.rootLayout.visibility = View.GONE
			} else
				viewModel.loadLeaderboardData(testId, testSolutionSharedViewModel.getSectionIndex(), testSolutionSharedViewModel.isLoadedFromCache(), testSolutionSharedViewModel.getTestState(), testSolutionSharedViewModel.getReattemptResumeStateData(), pdfId)

		} else {
			viewModel.loadLeaderboardData(testId, testSolutionSharedViewModel.getSectionIndex(), testSolutionSharedViewModel.isLoadedFromCache(), testSolutionSharedViewModel.getTestState(), testSolutionSharedViewModel.getReattemptResumeStateData(), pdfId)
		}
	}

	private fun showReattemptDialog(dataForReattemptingTest: DataForReattemptingTest) {
		TestAttemptNavigator.onReattemptRequested(
			dataForReattemptingTest,
			activity,
			context,
			childFragmentManager,
			true
		)
		viewModel.clearReattemptData()
	}

	private fun loadSection(data: SectionViewData) {
		with(testSolutionSharedViewModel) {
			// Section picks are sent through the shared view model, so their results return
			// through getSectionResultLiveData rather than leaderboardResult.
			fetchLeaderBoardData(testId, data, isLoadedFromCache(), pdfId)
		}
	}

	private fun initSharedViewModel() {
		testSolutionSharedViewModel = requireActivity().run {
			// Keying to the activity gives this fragment the same instance the activity holds, and
			// requireActivity throws if the fragment is not attached.
			ViewModelProvider(this).get(TestSolutionSharedViewModel::class.java)
		}
	}

	private fun readArguments() {
		arguments?.apply {
			if (containsKey("key_test_id")) {
				// The !! throws if the key is present but maps to null, and the key strings must
				// match the caller's, spelling included.
				testId = getString("key_test_id")!!
			}
			if (containsKey("pdf_Id")) {
				pdfId = getString("pdf_Id")!!
			}
			if (containsKey("attempt_no")) {
				attemptNo = getInt("attempt_no")
			}
			if (containsKey("is_reattemept_test")) {
				isReattemptTest = getBoolean("is_reattemept_test", false)
			}
		}
	}

	private fun observeViewModel() {
		testSolutionSharedViewModel.getTestQuestionsLiveData().observe(viewLifecycleOwner) { result ->
			handleDataResult(result)
		}

		// Each successful analysis load reloads the user's rank, which then arrives on the rank
		// stream below.
		testSolutionSharedViewModel.getTestAnalysisLiveData().observe(viewLifecycleOwner) { result ->
			handleLoadResult(result)
		}

		testSolutionSharedViewModel.getLeaderBoardRankLiveData().observe(viewLifecycleOwner) {
			bindUserRank(it)
		}

		testSolutionSharedViewModel.getSectionResultLiveData().observe(viewLifecycleOwner) { result ->
			handleResult(result, false)
		}
	}

	private fun handleLoadResult(result: RequestResult<*>?) {
		// An error here hides only the rank card and leaves the list and the empty states as they
		// are.
		when (result) {
			is RequestResult.Loading -> {
			}
			is RequestResult.Error -> {
				binding.rootLayout.visibility = View.GONE
			}
			is RequestResult.Success<*> -> {
				refreshRankData()
			}
			null -> Unit
		}
	}

	/**
	 * The three containers are meant to show one at a time, so each state helper sets all three
	 * and no earlier state stays visible.
	 */
	private fun showLoading() {
		view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
		view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
	}

	private fun hideLoading() {
		view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
	}

	/***
	 * Retry to load the leaderboard data
	 */
	private fun retry() {
		// Retry reruns the premium and section choice in loadData without reloading the test
		// questions.
		loadData()
	}

	private fun showTooltip(it: LeaderBoardRankItem) {
		binding.titleText.text = it.infoTooltipText
		binding.cardView.visibility = View.VISIBLE
		// The card hides itself 4000 ms after each tap, through a runnable posted on cardView.
		binding.cardView.postDelayed({
		    binding.cardView.visibility = View.GONE
		}, 4000)
	}

	private fun onNetworkError(it: Throwable) {
		it.printStackTrace()
		view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
		view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
		// Visibility is set first, then the same container is faded in; the null-safe call allows
		// for the view being absent.
		view?.findViewById<View>(UiIdResources.empty_state_no_network_container).fadeInIfNotNull()
		ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
	}

	private fun onServerError(it: Throwable) {
		it.printStackTrace()
		view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
		view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
		view?.findViewById<View>(UiIdResources.empty_state_error_container).fadeInIfNotNull()
		// The toast and the analytics event both build their message with
		// NetworkUtils.getErrorMessage from the same throwable.
		ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), it))
		postServerError(it)
	}

	private fun postServerError(it: Throwable) {
		val errorStateEventAttributes = ErrorStateEventAttributes()

		errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
		errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, it)
		errorStateEventAttributes.fileLineNo = getFileLineNo()
		errorStateEventAttributes.setConstantAttributes(requireContext())

		if (it is HttpException)  {
			// Only HTTP failures fill in the status code and API, falling back to -1 and an empty
			// string when the helper returns null; other throwables leave both attributes at their
			// defaults.
			errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(it) ?: -1
			errorStateEventAttributes.api = RetrofitErrorUtils.getApi(it) ?: ""
		}

		postErrorEvent(errorStateEventAttributes, it)
	}

	// Builds a "Class.method():line" tag from the caller's stack frame
	private fun getFileLineNo(): String {
		// Index 3 skips the runtime's stack-trace methods at [0] and [1] and this method at [2],
		// which leaves the caller, postServerError. Calling this from another depth tags the wrong
		// frame. Only the text up to the first dot is dropped, so "com.dornerio.a.B" becomes
		// "testbook.a.B".
		val className = Thread.currentThread().stackTrace[3].className
		return className.substring(className.indexOf(".") + 1) + "." +
			Thread.currentThread().stackTrace[3].methodName + "():" +
			Thread.currentThread().stackTrace[3].lineNumber
	}
}
