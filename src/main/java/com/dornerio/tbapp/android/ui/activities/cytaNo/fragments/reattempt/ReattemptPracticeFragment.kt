/*
 * Builds the reattempt list. onViewCreated reads the arguments, subscribes to the view model's
 * live data and then asks it to load, in that order. A Success carrying a list becomes the
 * adapter's items. The other streams turn into navigation through the activity-scoped practice
 * model, a purchase through BasePaymentActivity, or a reattempt through the activity's course view
 * model. The adapter is built from the first list and reused for every later one.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.reattempt

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.saveditems.SavedQuestionsViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice.CytaNoFragment
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import practice.PracticeViewModelProvider
import practice.reattempt.PracticeAdapter
import practice.reattempt.PracticeItemDecoration
import practice.reattempt.ReattemptPracticeViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * The reattempt screen of an attempted study-tab practice: the practice's summary, filters and
 * questions (ReattemptPracticeViewModel's screen data). A question tapped here goes to the practice
 * screen through the shared practice model; a pass picked here is bought through the activity.
 */
class ReattemptPracticeFragment : Fragment() {

    companion object {
        const val tag = "ReattemptPracticeFragment"
        private const val FROM_VIEW_SOLUTIONS_KEY = "is_from_view_solutions"

        fun newInstance(bundle: Bundle?, isFromViewSolutions: Boolean) = ReattemptPracticeFragment().apply {
            // The caller's bundle is copied before the flag is added, so the caller's Bundle is
            // left unchanged. A null bundle gives a Bundle holding only the flag.
            arguments = Bundle(bundle ?: Bundle()).apply { putBoolean(FROM_VIEW_SOLUTIONS_KEY, isFromViewSolutions) }
        }
    }

    private lateinit var recyclerView: RecyclerView
    private var adapter: PracticeAdapter? = null
    private var practiceBundle: CytaNoNewBundle? = null
    private var isFromViewSolutions = false

    /**
     * The view model is made lazily on first use, in observeViewModel, after the fragment is
     * attached. It is scoped to this fragment, so it outlives a recreated view.
     */
    private val viewModel: ReattemptPracticeViewModel by lazy {
        ViewModelProvider(
            this,
            TypedViewModelFactory(ReattemptPracticeViewModel::class) { ReattemptPracticeViewModel(resources) }
        )[ReattemptPracticeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_reattempt_practice, container, false) as LinearLayout
        recyclerView = RecyclerView(root.context).apply {
            layoutManager = LinearLayoutManager(root.context)
            addItemDecoration(PracticeItemDecoration(root.context))
        }
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        observeViewModel()
        loadData()
    }

    private fun readArguments() {
        val key = CytaNoFragment.factory.practiceTag
        practiceBundle = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(key, CytaNoNewBundle::class.java)
            else @Suppress("DEPRECATION") it.getParcelable(key)
        }
        // With no arguments the flag reads as false.
        isFromViewSolutions = arguments?.getBoolean(FROM_VIEW_SOLUTIONS_KEY, false) ?: false
    }

    private fun observeViewModel() {
        // Only a Success whose data is a list updates the screen. Loading, errors and non-list
        // data are ignored, and null entries are dropped before the list is shown.
        viewModel.requestResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                (result.data as? List<*>)?.let { showList(it.filterNotNull()) }
            }
        }
        // The picked question is set as the value of the shared model's reattempt-click event.
        viewModel.questions.observe(viewLifecycleOwner) { question ->
            PracticeViewModelProvider.getViewModel(requireActivity()).reattemptQuestionClickedEvent().value = question
        }
        viewModel.tbPass.observe(viewLifecycleOwner) { pass ->
            (activity as? BasePaymentActivity)?.buy(pass)
        }
        // Only true reloads; false or null is ignored.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { refresh ->
            if (refresh == true) loadData()
        }
        // "Reattempt now": the practice's responses are cleared, and the activity restarts it.
        viewModel.sectionEvents.observe(viewLifecycleOwner) {
            // Nothing happens without a bundle or when the activity is not a CytaNoActivity.
            practiceBundle?.let { (activity as? CytaNoActivity)?.courseViewModel?.reattempt(it) }
        }
        // Back to the practice, at its first question.
        viewModel.practiceEvents.observe(viewLifecycleOwner) {
            val practiceModel = PracticeViewModelProvider.getViewModel(requireActivity())
            // With no responses or no questions the event is set to null.
            practiceModel.reattemptQuestionClickedEvent().value =
                practiceModel.practiceResponses?.questionsResponse?.cytaNoQuestions?.firstOrNull()
        }
    }

    private fun showList(items: List<Any>) {
        // The adapter captures the responses and models as they are when the first list arrives,
        // and later lists go to that same adapter.
        val currentAdapter = adapter ?: PracticeAdapter(
            requireContext(),
            childFragmentManager,
            viewModel,
            requireActivity(),
            PracticeViewModelProvider.getViewModel(requireActivity()).practiceResponses ?: CytaNoResponses(),
            ViewModelProvider(requireActivity())[SavedQuestionsViewModel::class.java],
            (activity as? CytaNoActivity)?.courseViewModel
        ).also {
            adapter = it
            recyclerView.adapter = it
        }
        currentAdapter.submitList(items)
    }

    private fun loadData() {
        // Without a bundle nothing is requested and the list stays empty.
        practiceBundle?.let { viewModel.loadReattemptPracticeScreenData(it) }
    }

    /** After a purchase the screen data (passes, locked questions) is loaded again. */
    fun onPaymentCompleted() {
        loadData()
    }
}
