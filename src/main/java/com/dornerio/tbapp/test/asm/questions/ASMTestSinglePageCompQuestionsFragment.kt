/*
 * Shows the questions of one test section as a list, fed from a view model shared across the
 * activity. After the view is created, init wires arguments, view model, list, observers and
 * buttons, then loadQuestions either requests the section's questions or just refreshes the list.
 * Each result from the view model's LiveData toggles the list against three state includes: empty
 * state while loading, header on server error, footer on network error. Both retry buttons re-run
 * loadQuestions. The shouldShowLoading flag keeps later loading results from hiding the list once
 * it has been shown.
 */
package com.dornerio.tbapp.test.asm.questions

import adapters.ASMTestQuestionNavigationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.databinding3.IncludeListBinding
import com.dornerio.tbapp.base.utils.ToastUtils as ToastHelper
import app.defaults.AsmTestSharedViewModel

class ASMTestSinglePageCompQuestionsFragment : BaseFragment() {

    private lateinit var binding: IncludeListBinding
    /**
     * Stays 0 when there are no arguments or the key is missing, and keys both the section details
     * and pageQuestionLists lookups.
     */
    private var sectionNumber: Int = 0

    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity gets the
     * same instance and the same cached questions.
     */
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var adapter: ASMTestQuestionNavigationAdapter

    /**
     * Set false by hideLoading after the first success, so later Loading results leave the list on
     * screen.
     */
    private var shouldShowLoading: Boolean = true

    companion object {
        /**
         * The "section_number" key must match the one readArguments reads.
         */
        fun newInstance(sectionNumber: Int): ASMTestSinglePageCompQuestionsFragment {
            val fragment = ASMTestSinglePageCompQuestionsFragment()
            val args = Bundle()
            args.putInt("section_number", sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArguments() {
        arguments?.let {
            sectionNumber = it.getInt("section_number")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_single_page_comp_questions_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come first, because loadQuestions calls the view model and the adapter that
        // init sets up.
        init()
        loadQuestions()
    }

    private fun init() {
        // Order matters: the section number is needed before any lookup, and the view model before
        // the adapter, which takes it; the adapter must exist before the observers that notify it.
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSaveButton()
    }

    private fun initNetworkContainer() {
        // Both retry buttons run the same reload, whichever error include is showing.
        binding.footerInclude.retry.setOnSafeClickListener { retry() }
        binding.headerInclude.retry.setOnSafeClickListener { retry() }
    }

    private fun initViewModel() {
        asmTestSharedViewModel =
            ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun loadQuestions() {
        // Example: total 10 and fetched 4 gives a call with 0 and 10. If the section details are
        // null, both counts are 0, so no request is made and the adapter is only refreshed.
        val questionsCount =
            asmTestSharedViewModel.getSectionDetails(sectionNumber)?.totalQuestionsCount ?: 0
        val fetchedQuestionsCount =
            asmTestSharedViewModel.getSectionDetails(sectionNumber)?.questionsFetchedCount ?: 0
        if (fetchedQuestionsCount != questionsCount) {
            asmTestSharedViewModel.loadSinglePageCompQuestions(sectionNumber, 0, questionsCount)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The fragment outlives its view, so the adapter is built once and reused when the view is
        // recreated: each new list gets that adapter.
        if (!::adapter.isInitialized) {
            adapter = ASMTestQuestionNavigationAdapter(asmTestSharedViewModel, null)
        }
        binding.list.adapter = adapter
    }

    private fun observeViewModel() {
        // Tied to the view's lifecycle, so the observers stop when the view is destroyed and are
        // added again on recreation.
        asmTestSharedViewModel.singlePageQuestionsResult.observe(
            viewLifecycleOwner,
            Observer {
                dispatchResult(it)
            }
        )
        asmTestSharedViewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // The emitted error value is ignored; any emission only redraws the current list.
                adapter.notifyDataSetChanged()
            }
        )
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success -> {
                handleSuccess()
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            else -> {
                // Result types other than Loading, Success and Error leave the screen unchanged.
                return
            }
        }
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        // Connectivity at the time of the error picks the branch: with a connection the failure is
        // treated as a server error and shows the header, otherwise as a network error that shows
        // the footer.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleLoading() {
        if (shouldShowLoading) {
            showLoading()
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.emptyStateInclude.root.visibility = View.GONE
        binding.footerInclude.root.visibility = View.VISIBLE
        binding.headerInclude.root.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.footerInclude.stateIv)
        ToastHelper.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.emptyStateInclude.root.visibility = View.GONE
        binding.footerInclude.root.visibility = View.GONE
        binding.headerInclude.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.headerInclude.stateIv)
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastHelper.show(
            requireContext(),
            errorMessage
        )
    }

    private fun handleSuccess() {
        // When no list is stored for the section, nothing is submitted, but loading is still
        // hidden.
        val files = asmTestSharedViewModel.pageQuestionLists[sectionNumber]
        if (files != null) {
            adapter.submitList(files)
        }
        hideLoading()
    }

    private fun retry() {
        loadQuestions()
    }

    private fun hideLoading() {
        shouldShowLoading = false
        binding.emptyStateInclude.root.visibility = View.GONE
        binding.footerInclude.root.visibility = View.GONE
        binding.headerInclude.root.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        binding.saveAndNextMb.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.emptyStateInclude.root.visibility = View.VISIBLE
        binding.footerInclude.root.visibility = View.GONE
        binding.headerInclude.root.visibility = View.GONE
        binding.list.visibility = View.GONE
    }

    private fun setupSaveButton() {
        binding.saveAndNextMb.setOnSafeClickListener {
            ToastUtils.showToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.answers_saved)
            )
        }
    }
}
