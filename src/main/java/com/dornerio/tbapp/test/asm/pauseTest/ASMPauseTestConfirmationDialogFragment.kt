/*
 * Confirmation dialog shown before pausing a timed test section, or before submitting it once time
 * is up. It reads the section number from its arguments and gets view models scoped to the host
 * activity. On confirm it either closes the activity (when the section's pager entry is an
 * instruction page) or builds a "submit" or "sync" body and submits it. The shared submit result
 * drives a loading overlay: success turns sync off and finishes the activity, while an error shows
 * a toast. Window flags are set in onCreateView, and everything that needs the view models runs in
 * onViewCreated.
 */
package com.dornerio.tbapp.test.asm.pauseTest

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import bindings.FragmentAsmResumeTestConfirmationDialogBinding
import app.defaults.AsmTestSharedViewModel
import app.defaults.CountDownTimerViewModel
import app.extensions.mirror
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

class ASMPauseTestConfirmationDialogFragment : DialogFragment() {

    companion object {
        private const val CURRENT_SECTION_NUMBER = "current_section_number"

        /**
         * The number is kept in the arguments bundle so it survives fragment recreation;
         * readArguments reads it back.
         */
        fun newInstance(sectionNumber: Int): ASMPauseTestConfirmationDialogFragment {
            val args = Bundle()
            args.putInt(CURRENT_SECTION_NUMBER, sectionNumber)
            val fragment = ASMPauseTestConfirmationDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentAsmResumeTestConfirmationDialogBinding
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var currentSectionNumber: Int = 0
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel

    private fun readArguments() {
        arguments?.let {
            currentSectionNumber = it.getInt(CURRENT_SECTION_NUMBER)
        }
    }

    fun getSectionNumber(): Int {
        return currentSectionNumber
    }

    private fun initialize() {
        // initViewModel must run before observeSubmitResult and setupButtons, since both use the
        // lateinit view model and would throw if it were unset.
        readArguments()
        initViewModel()
        observeSubmitResult()
        setupButtons()
    }

    private fun initViewModel() {
        // Both providers use the activity as owner, so this dialog shares the same instances as
        // the host activity.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
        countDownTimerViewModel = ViewModelProvider(requireActivity()).get(CountDownTimerViewModel::class.java)
    }

    private fun setupButtons() {
        binding.proceedMb.setDebouncedClickListener {
            // Once time is up the section is always submitted with "submit", whatever page is
            // showing.
            if (asmTestSharedViewModel.timeUp) {
                val body = asmTestSharedViewModel.buildQuestionBody(getSectionNumber(), "submit")
                asmTestSharedViewModel.submitSectionalOrTest(body)
            } else {
                // Section numbers are treated as 1-based: section 3 reads entry 2. getOrNull gives
                // null for section 0 or past the end, which falls through to the "sync" branch.
                val viewPagerDetails = asmTestSharedViewModel.viewPagerFragmentDetails.getOrNull(getSectionNumber() - 1)

                if (viewPagerDetails != null && viewPagerDetails.isInstructionFragment) {
                    // On an instruction page nothing is sent; the activity just closes.
                    activity?.finish()
                } else {
                    val body = asmTestSharedViewModel.buildQuestionBody(currentSectionNumber, "sync")
                    asmTestSharedViewModel.submitSectionalOrTest(body)
                }
            }
        }
        binding.cancelMb.setDebouncedClickListener {
            dismiss()
        }
    }

    private fun updateMessage() {
        if (asmTestSharedViewModel.timeUp) {
            binding.message.text = requireContext().getString(R.string.are_you_sure)
        } else {
            binding.message.text = requireContext().getString(R.string.are_you_sure_you_want_to_pause_test)
        }
    }

    private fun observeSubmitResult() {
        // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        asmTestSharedViewModel.submitResult.mirror().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Loading -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }
                is RequestResult.Success -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    // Sync is switched off before the activity finishes.
                    asmTestSharedViewModel.syncEnabled = false
                    activity?.finish()
                }
                is RequestResult.Error -> {
                    // On error the loading layout is hidden, and the dialog stays open so the
                    // user can retry or cancel.
                    binding.loadingLayout.root.visibility = View.GONE
                    ToastUtils.showToast(requireContext(), getString(R.string.error_unable_to_connect))
                }
            }
        }
    }

    private fun setupDialogWindow() {
        if (dialog != null) {
            if (dialog?.window != null) {
                // A colour value of 0 is fully transparent, so only the layout's own background
                // shows.
                dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                // requestFeature only works before the window content is set, which is why this
                // runs from onCreateView before the view is returned.
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                binding.root.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        )
                // When the bars reappear, the immersive flags are applied again.
                dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
                    setImmersiveMode(it)
                }
            }
        }
    }

    private fun setImmersiveMode(it: Int) {
        // Sticky immersive mode hides bars again on its own after the user swipes them into view.
        dialog?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.test.R.layout.fragment_asm_resume_test_confirmation_dialog, container, false)
        setupDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the observer needs viewLifecycleOwner,
        // which exists only once the view has been created.
        initialize()
        // Must follow initialize, since the message depends on the view model's timeUp flag.
        updateMessage()
    }
}
