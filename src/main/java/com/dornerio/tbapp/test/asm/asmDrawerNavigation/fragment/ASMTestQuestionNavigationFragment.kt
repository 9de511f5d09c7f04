/*
 * Shows a drawer list of question entries for the current test section, plus a button that opens
 * the submit dialog. It shares the activity-scoped AsmTestSharedViewModel with the question
 * activity. Each currentPage value from the model is stored here and triggers loadNavigationData
 * for that page. The navigationDataResult stream then switches the view between progress, list,
 * no-network and server-error states, and retry reloads the same page. init runs from
 * onViewCreated because every step touches the binding made in onCreateView.
 */
package com.dornerio.tbapp.test.asm.asmDrawerNavigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import common.toast
import app.defaults.AsmTestSharedViewModel
import app.databinding3.SubmitTestBindingBase
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.submitTestDialog.fragment.ASMTestSubmitDialogFragment
import adapters.ASMTestQuestionNavigationAdapter

class ASMTestQuestionNavigationFragment : BaseFragment() {

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var binding: SubmitTestBindingBase
    private lateinit var adapter: ASMTestQuestionNavigationAdapter
    /**
     * Holds the last page number pushed by the view model, and starts at 0 until one arrives. It
     * is passed to the submit dialog as the current section and used to scroll the list.
     */
    var currentPage = 0
        private set

    /**
     * This is the only place that makes the list visible again after showLoading hid it; the error
     * handlers leave it hidden.
     */
    private fun hideLoading() {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.navRecyclerView.visibility = View.VISIBLE
    }

    private fun init() {
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSubmitButton()

    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClick { retry() }
        binding.errorState.retry.setDebouncedClick { retry() }
    }

    private fun initViewModel() {
        // Scoping to the activity returns the same instance the activity uses, so test state is
        // shared.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun setupSubmitButton() {
        binding.submitTestMb.setDebouncedClick {
            ASMTestSubmitDialogFragment.newInstance(
                currentSectionNumber = currentPage,
                totalSections = asmTestSharedViewModel.sectionDetails.size,
                isSubmittingTest = false
            ).show(childFragmentManager, "ASMTestSubmitDialogFragment")
        }
    }

    /**
     * Both the currentPage observer and retry go through here, so a retry reloads exactly the page
     * last shown.
     */
    private fun updateCurrentPage(pageNumber: Int) {
        this.currentPage = pageNumber
        asmTestSharedViewModel.loadNavigationData(pageNumber)
    }

    private fun setupRecyclerView() {
        binding.navRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        if (!::adapter.isInitialized) {
            adapter = ASMTestQuestionNavigationAdapter(asmTestSharedViewModel, null)
            binding.navRecyclerView.adapter = adapter
        }
    }

    private fun observeViewModel() {
        // Both observers follow the view lifecycle, so they stop with the view and are registered
        // again on each onViewCreated.
        asmTestSharedViewModel.navigationDataResult.observe(viewLifecycleOwner) { handleResult(it) }
        asmTestSharedViewModel.currentPage.observe(viewLifecycleOwner) { updateCurrentPage(it) }

    }

    /**
     * Loading shows only the progress bar, Success fills and shows the list, and Error picks one
     * of the two error panels.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }

            is RequestResult.Success -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        // Connectivity at the moment of failure picks the panel. When connected, the error counts
        // as a server error and its derived message is toasted. When offline, the no-network panel
        // and a fixed message are shown.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(binding.noNetworkState.root)
        requireContext().toast(getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils.fadeInIfNotNull(binding.errorState.root)
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)
        requireContext().toast(errorMessage)
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(data: RequestResult.Success<*>) {
        // The list is scrolled to currentPage - 1, so page 3 brings row 2 into view.
        adapter.submitList(data.data as MutableList<*>)
        binding.navRecyclerView.layoutManager?.scrollToPosition(currentPage - 1)
        hideLoading()
    }

    private fun retry() {
        updateCurrentPage(currentPage)
    }

    private fun showLoading() {
        binding.progressBar.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.navRecyclerView.visibility = View.GONE

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_question_navigation, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
