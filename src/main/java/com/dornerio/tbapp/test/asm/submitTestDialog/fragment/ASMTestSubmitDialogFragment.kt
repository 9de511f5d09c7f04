/*
 * Shows a full-screen dialog that lists question-navigation data for the current section and asks
 * the user to confirm submitting that section or the whole test. The arguments from newInstance
 * are copied into fields first. Then the activity-scoped AsmTestSharedViewModel and
 * CountDownTimerViewModel are fetched, and the adapter, observers, title and buttons are wired up
 * in that order. Only after that does loadSubmitDialogData start the fetch. The
 * submitDialogDataResult observer switches between loading, list, no-network and server-error
 * views, and the retry buttons reload. Proceeding either hands off to the submission animation
 * dialog, or posts a sectional submit whose result, observed through submitResult, dismisses this
 * dialog.
 */
package com.dornerio.tbapp.test.asm.submitTestDialog.fragment

import adapters.ASMTestQuestionNavigationAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.base.utils.MessageUtils
import com.dornerio.tbapp.base.utils.clicks
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.submissionAnimation.ASMTestSubmissionAnimationDialogFragment
import databinding.FragmentAsmTestSubmitDialogBinding
import app.extensions.mirror
import com.dornerio.tbapp.base.utils.ToastUtils
import app.defaults.AsmTestSharedViewModel
import app.defaults.CountDownTimerViewModel

class ASMTestSubmitDialogFragment : DialogFragment() {

    companion object {

        /**
         * Puts the three values in the fragment's arguments Bundle, so they are restored along
         * with the fragment and read back by readArguments.
         */
        fun newInstance(
            currentSectionNumber: Int,
            totalSections: Int,
            isSubmittingTest: Boolean
        ): ASMTestSubmitDialogFragment {

            val args = Bundle()
            args.putBoolean("is_submitting_test", isSubmittingTest)
            args.putInt("current_section_number", currentSectionNumber)
            args.putInt("total_sections", totalSections)
            val fragment = ASMTestSubmitDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: FragmentAsmTestSubmitDialogBinding
    /**
     * These defaults stay if arguments are missing. With both section values at 0, the check
     * currentSectionNumber == totalSections in the proceed handler is true, so it takes the
     * final-submit path.
     */
    private var currentSectionNumber = 0
    private var totalSections = 0
    private var isSubmittingTest = false

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    /**
     * Created at most once per fragment instance. The isInitialized check in setupRecyclerView
     * reuses it when the view is rebuilt.
     */
    private lateinit var adapter: ASMTestQuestionNavigationAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_submit_dialog,
            container,
            false
        )
        // requestFeature only takes effect before the dialog's content is set, so the window is
        // configured here during view creation rather than later.
        setupWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window is in use, so the dialog fills the whole
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadSubmitDialogData()
    }

    private fun init() {
        // Order matters. The fields must be read before setSubmitText and the proceed handler use
        // them. The view models must exist before the adapter is built with them. The adapter must
        // exist before the timer observer calls notifyDataSetChanged on it.
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModels()
        setSubmitText()
        initNetworkContainer()
        setupSubmitButtons()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.clicks {
            retry()
        }
        binding.errorState.retry.clicks {
            retry()
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this dialog shares submit state, timer and section data with
        // the screen that opened it.
        asmTestSharedViewModel = ViewModelProvider(requireActivity())[AsmTestSharedViewModel::class.java]
        countDownTimerViewModel =
            ViewModelProvider(requireActivity())[CountDownTimerViewModel::class.java]
    }

    private fun readArguments() {
        // A missing key yields false or 0, the same as the field defaults.
        arguments?.let { isSubmittingTest = it.getBoolean("is_submitting_test") }
        arguments?.let { currentSectionNumber = it.getInt("current_section_number") }
        arguments?.let { totalSections = it.getInt("total_sections") }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // Shows only the no-network state and leaves the navigation list's visibility as it was.
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(binding.noNetworkState.networkAnimation)

        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(error: Throwable) {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils.fadeInIfNotNull(binding.errorState.errorAnimation)
        // The message text is derived from the throwable by NetworkUtils.
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMsg)
    }

    private fun setupSubmitButtons() {
        binding.submitLayout.cancelMb.clicks {
            // Clears the shared submit state before closing, so nothing is left pending.
            asmTestSharedViewModel.updateSubmitState(null)
            dismiss()
        }
        binding.submitLayout.proceedMb.clicks {
            // Example: in section 3 of 3, the final path runs. In section 2 of 3, with
            // isSubmittingTest false and isLastSection false, a sectional submit is sent instead.
            // The final path stops the timer and sets submitted to true, which makes the
            // submitResult observer ignore later results. It then shows the animation dialog and
            // closes this one.
            if (currentSectionNumber == totalSections || isSubmittingTest || asmTestSharedViewModel.isLastSection()) {
                countDownTimerViewModel.cancelCountDown()
                asmTestSharedViewModel.submitted = true
                ASMTestSubmissionAnimationDialogFragment.newInstance(currentSectionNumber)
                    .show(parentFragmentManager, "ASMTestSubmissionAnimationDialogFragment")
                dismiss()
            } else {
                // The dialog stays open here. The outcome arrives through the submitResult
                // observer below.
                asmTestSharedViewModel.submitSectionalOrTest(
                    asmTestSharedViewModel.buildQuestionBody(currentSectionNumber, "sectionalSubmit")
                )
            }
        }
    }

    private fun loadSubmitDialogData() {
        asmTestSharedViewModel.loadSubmitDialogData(currentSectionNumber)
    }

    private fun setupRecyclerView() {
        binding.navRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        if (!::adapter.isInitialized) {
            adapter =
                ASMTestQuestionNavigationAdapter(
                    asmTestSharedViewModel,
                    countDownTimerViewModel
                )
        }
        binding.navRecyclerView.adapter = adapter
    }

    private fun retry() {
        loadSubmitDialogData()
    }

    private fun setSubmitText() {
        // When submitting a section that is not the last one, the title is submit_section. When
        // submitting the test or on the last section, it is are_you_sure.
        binding.submitLayout.titleTv.text = when {
            !isSubmittingTest && !asmTestSharedViewModel.isLastSection() -> {
                getString(com.dornerio.tbapp.resource_module.R.string.submit_section)
            }
            else -> {
                getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure)
            }
        }
    }

    private fun showLoading() {
        binding.progressBar.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        // The list is hidden while loading and shown again only by hideLoading on success.
        binding.navRecyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.navRecyclerView.visibility = View.VISIBLE
    }

    private fun observeViewModels() {
        asmTestSharedViewModel.submitDialogDataResult.observe(
            viewLifecycleOwner,
            { result ->
                handleResult(result)
            }
        )
        countDownTimerViewModel.timerText.observe(
            viewLifecycleOwner,
            {
                // Rebinds every row on each timer update, so the rows redraw in step with the
                // timer.
                adapter.notifyDataSetChanged()
            }
        )
        asmTestSharedViewModel.submitResult.mirror().observe(viewLifecycleOwner) { resourceState ->

            resourceState?.let { result ->
                if (!asmTestSharedViewModel.submitted) {
                    when (result) {
                        is RequestResult.Loading -> {
                            binding.progressBar.root.visibility = View.VISIBLE
                        }

                        is RequestResult.Success -> {
                            // Lets other observers of the shared view model know that a section
                            // finished before this dialog closes.
                            asmTestSharedViewModel.sectionSubmitted.value = true
                            asmTestSharedViewModel.updateSubmitState(null)
                            dismiss()
                        }

                        is RequestResult.Error -> {
                            binding.progressBar.root.visibility = View.GONE
                            MessageUtils.showMessage(
                                requireContext(),
                                getString(com.dornerio.tbapp.resource_module.R.string.error_unable_to_connect)
                            )
                        }
                    }
                    // Reset to null after handling, so the same result is not handled again when
                    // it is observed again. Null values are skipped by the let above.
                    asmTestSharedViewModel.submitResult.value = null
                }
            }
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                handleLoading()
            }

            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }

            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // A failure while connectivity is available is treated as a server error. Otherwise the
        // no-network state is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The data must be a MutableList; any other type throws ClassCastException at this cast.
        adapter.submitList(
            success.data as MutableList<*>
        )
        hideLoading()
    }

    private fun setupWindow() {
        if (dialog != null) {
            if (dialog?.window != null) {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);
                // Hides the status bar on the dialog window and hides both bars on the content
                // view.
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                binding.root.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

                // Re-apply immersive full screen whenever the system bars come back
                dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
                    // Whenever the visibility changes, sticky immersive full screen is set again.
                    dialog?.window?.decorView?.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                }
            }
        }
    }
}
