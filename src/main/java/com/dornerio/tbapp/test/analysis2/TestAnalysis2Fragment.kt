/*
 * Reads the launch arguments into fields, adds a progress bar and a vertical list to the bound
 * root, then asks the activity-scoped TestSolutionSharedViewModel for the analysis of the test.
 * The analysis live data drives the screen. Loading shows the progress bar, success hides it and
 * hands the items to the adapter, and an error hides it and only logs. The prepared analysis is
 * requested again whenever the analysis-loaded flag turns true or the questions arrive
 * successfully. onViewCreated runs its steps in a fixed order: arguments first, because the
 * adapter and the request both use testId, then the adapter, the observers, and last the fetch.
 */
package com.dornerio.tbapp.test.analysis2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FragmentTestAnalysis2Binding
import app.postpurchase.dashboard.GalraVelDashboardViewModel
import app.testanalysis.adapter.TestAnalysisAdapter
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import my.TalneVikViewModel
import swot.analysis.TestAnalysis2ViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * The analysis tab of a test that is not a proficiency test: loads the test analysis through the
 * shared view model and shows its items (scores, sections, strengths and weaknesses, attempts,
 * discussion, ratings) in one list.
 */
class TestAnalysis2Fragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentTestAnalysis2Binding

    /** Shared with the solutions and leaderboard tabs, scoped to the activity. */
    val testSolutionSharedViewModel: TestSolutionSharedViewModel by activityViewModels()

    /**
     * Scoped to this fragment and used only by the adapter.
     */
    private val testAnalysis2ViewModel: TestAnalysis2ViewModel by viewModels()

    /**
     * Fragment-scoped and built through a typed factory whose dependencies come from this
     * fragment; only the adapter uses it.
     */
    private val galraVelDashboardViewModel: GalraVelDashboardViewModel by viewModels {
        TypedViewModelFactory(GalraVelDashboardViewModel::class, ViewModelDependenciesFactory(this))
    }

    /**
     * Activity-scoped, so the same instance is shared with the activity's other fragments.
     */
    private val talneVikViewModel: TalneVikViewModel by activityViewModels(factoryProducer = ViewModelFactoryInitializer)

    /**
     * Nullable until initAdapter runs, so results are submitted with a safe call.
     */
    private var adapter: TestAnalysisAdapter? = null
    private lateinit var analysisList: RecyclerView
    private lateinit var progressBar: ProgressBar

    /**
     * Defaults that stay in place when there are no arguments or a key is absent; attemptNo starts
     * at 1.
     */
    private var testId = ""
    private var pdfId = ""
    private var lessonId = ""
    private var parentId = ""
    private var parentType = ""
    private var attemptNo = 1
    private var isReattempt = false
    private var isFromTestAttempt = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_analysis2, container, false)
        // The cast requires the layout's root to be a LinearLayout; any other root throws a
        // ClassCastException here.
        val root = binding.root as LinearLayout
        // Both views are created in code and appended after the layout's own children. The
        // progress bar is added first so it sits above the list.
        progressBar = ProgressBar(requireContext())
        analysisList = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        root.addView(progressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The list takes MATCH_PARENT height and fills the rest of the root below the progress
        // bar.
        root.addView(analysisList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initAdapter()
        observeViewModel()
        fetchAnalysis()
    }

    private fun readArguments() {
        arguments?.let {
            // The keys match the extras that TestAnalysis2Activity puts, including the spelling
            // "is_reattemept_test". A missing string becomes "".
            testId = it.getString("key_test_id") ?: ""
            pdfId = it.getString("pdf_Id") ?: ""
            lessonId = it.getString("lesson_id") ?: ""
            parentId = it.getString("parent_id") ?: ""
            parentType = it.getString("parent_type") ?: ""
            attemptNo = it.getInt("attempt_no", 1)
            isReattempt = it.getBoolean("is_reattemept_test", false)
            isFromTestAttempt = it.getBoolean("is_from_test_attempt", false)
        }
    }

    private fun initAdapter() {
        // The test identifier is read once, here, from the shared view model's current value. If
        // it is not set yet, the adapter gets "" and keeps it.
        adapter = TestAnalysisAdapter(
            viewLifecycleOwner,
            testAnalysis2ViewModel,
            galraVelDashboardViewModel,
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            testSolutionSharedViewModel.getTestIdentifierLiveData().value ?: "",
            testId,
            requireContext(),
            testSolutionSharedViewModel,
            talneVikViewModel
        )
        analysisList.adapter = adapter
    }

    private fun observeViewModel() {
        // The repository builds the list items once both the analysis and the questions (loaded
        // for the solutions tab) have arrived, so each of the two asks for them as it arrives.
        testSolutionSharedViewModel.getTestAnalysisLoadedLiveData().observe(viewLifecycleOwner) { loaded ->
            if (loaded == true) testSolutionSharedViewModel.fetchPreparedTestAnalysis()
        }
        // Loading and error results of the questions trigger nothing; only a Success asks for the
        // prepared analysis.
        testSolutionSharedViewModel.getTestQuestionsLiveData().observe(viewLifecycleOwner) { questions ->
            if (questions is RequestResult.Success<*>) testSolutionSharedViewModel.fetchPreparedTestAnalysis()
        }
        testSolutionSharedViewModel.getTestAnalysisLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading<*> -> progressBar.visibility = View.VISIBLE
                is RequestResult.Success<*> -> {
                    progressBar.visibility = View.GONE
                    // A result whose data is not AnalysisData, or whose items are null, gives an
                    // empty list. Null entries are dropped, so [a, null, b] is submitted as [a,
                    // b].
                    val items = (result.data as? AnalysisData)?.items.orEmpty().filterNotNull()
                    adapter?.submitList(items)
                }
                is RequestResult.Error<*> -> {
                    progressBar.visibility = View.GONE
                    // The error is only logged, so the list keeps whatever items it showed before.
                    result.throwable.printStackTrace()
                }
            }
        }
    }

    private fun fetchAnalysis() {
        // The language is the shared view model's current value, or "" if none is set yet. The
        // three templates go as separate field selections.
        testSolutionSharedViewModel.fetchTestAnalysis(
            testId,
            SECTIONS_TEMPLATE,
            TEST_DETAILS_TEMPLATE,
            PREMIUM_CLASSES_TEMPLATE,
            testSolutionSharedViewModel.getLanguageLiveData().value ?: "",
            parentId,
            parentType,
            lessonId,
            attemptNo,
            isReattempt,
            isFromTestAttempt,
            pdfId
        )
    }

    companion object {
        // The field selections sent with the analysis request, as the SWOT analysis screen sends them.
        private const val SECTIONS_TEMPLATE =
            "{\"sections\":{\"qCount\" :1,\"title\":1,\"time\":1,\"isQualifyingSection\":1},\"examCutOffs\":1,\"editorNote\":1}"
        private const val TEST_DETAILS_TEMPLATE =
            "{\"testDetails\":{\"questionCount\":1,\"marksRange\":1,\"purchaseInfo\": 1, \"reattemptPurchaseInfo\": 1, \"hasPersonalitySection\":1, \"target\":1},\"cutOffs\":1,\"analysis\":{\"maxTscore\": 1, \"avgTscore\": 1, \"sectionalAnalysis\":1,\"rankers\":1,\"maxMarks\":1,\"avgMarks\":1,\"totalStudents\":1,\"rankMarksData\":1,\"testDiscussion\":1},\"ts\":{\"tscore\": 1, \"solveLia\":1,\"strengthAndWeaknesses\":1}}"
        private const val PREMIUM_CLASSES_TEMPLATE = "{\"items\":{\"premiumClasses\":1}}"

        /**
         * The bundle becomes the arguments as it is; TestAnalysis2Activity passes its intent
         * extras here.
         */
        fun newInstance(bundle: Bundle): TestAnalysis2Fragment {
            return TestAnalysis2Fragment().apply {
                arguments = bundle
            }
        }
    }
}
