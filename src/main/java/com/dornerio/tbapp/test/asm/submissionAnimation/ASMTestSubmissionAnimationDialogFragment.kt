/*
 * Shows a non-cancelable, full-screen dialog with a transparent background and a looping
 * animation. On its first creation it submits the whole test with the body built for the given
 * section and the "submit" action. The result, observed through the activity-scoped
 * AsmTestSharedViewModel, decides what happens next. Success turns syncing off and finishes the
 * activity. An error shows a connection toast and dismisses the dialog, which leaves the test
 * screen open.
 */
package com.dornerio.tbapp.test.asm.submissionAnimation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding3.SubmissionBindingBase
import app.defaults.AsmTestSharedViewModel
import app.extensions.mirror
import com.airbnb.lottie.LottieDrawable
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R

/**
 * Covers the ASM test screen with the submission animation while the whole test is submitted from
 * the given section; the screen closes once the submission went through.
 */
class ASMTestSubmissionAnimationDialogFragment : DialogFragment() {

    companion object {
        private const val SECTION_NUMBER = "section_number"

        fun newInstance(sectionNumber: Int): ASMTestSubmissionAnimationDialogFragment {
            val args = Bundle()
            args.putInt(SECTION_NUMBER, sectionNumber)
            val fragment = ASMTestSubmissionAnimationDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: SubmissionBindingBase
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    /**
     * Read from the arguments in onViewCreated; 0 if they are absent.
     */
    private var sectionNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog; only the submit result does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_asm_test_submission_animation_dialog, container, false)
        // The transparent window background means only the layout's own content covers the test
        // screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionNumber = arguments?.getInt(SECTION_NUMBER) ?: 0
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
        binding.title.text = getString(R.string.test_submitting_title)
        binding.subTitle.text = getString(R.string.test_submitting_subtitle)
        binding.submissionAnimation.setAnimation(R.raw.super_success_animation)
        // The animation loops until the dialog or the activity goes away, however long the
        // submission takes.
        binding.submissionAnimation.repeatCount = LottieDrawable.INFINITE
        binding.submissionAnimation.playAnimation()
        // The observer is attached before the submit request is sent.
        observeSubmitResult()
        // Only the first creation submits; a recreated dialog waits for the same result.
        if (savedInstanceState == null) {
            asmTestSharedViewModel.submitSectionalOrTest(
                asmTestSharedViewModel.buildQuestionBody(sectionNumber, "submit")
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart so that the dialog window fills the screen each time the dialog
        // starts.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun observeSubmitResult() {
        asmTestSharedViewModel.submitResult.mirror().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Success -> {
                    // As in the pause dialog: nothing is synced any more and the test screen closes.
                    asmTestSharedViewModel.syncEnabled = false
                    // Finishing the activity also removes this dialog.
                    activity?.finish()
                }
                is RequestResult.Error -> {
                    ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.error_unable_to_connect))
                    // Dismissing returns the student to the test screen. Syncing stays enabled
                    // there.
                    dismiss()
                }
                else -> {}
            }
        }
    }
}
