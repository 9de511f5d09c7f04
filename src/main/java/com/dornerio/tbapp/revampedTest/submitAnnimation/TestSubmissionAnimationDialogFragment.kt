/*
 * Shows a full-window dialog with a transparent background, a looping Lottie animation and the
 * submitting texts. onCreate blocks cancelling. onCreateView inflates the binding and clears the
 * window background. onViewCreated fills the texts and starts the animation, and onStart stretches
 * the window. The binding is assigned in onCreateView and must exist before onViewCreated reads
 * it.
 */
package com.dornerio.tbapp.revampedTest.submitAnnimation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding3.SubmissionBindingBase
import com.airbnb.lottie.LottieDrawable
import com.dornerio.tbapp.test.R

/**
 * Covers the test screen with the submission animation while the test is being submitted; it
 * cannot be dismissed and goes away with the screen.
 */
class TestSubmissionAnimationDialogFragment : DialogFragment() {

    private lateinit var binding: SubmissionBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is shown, so it covers both back presses and touches outside the
        // content.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_asm_test_submission_animation_dialog, container, false)
        // The transparent background stops the window's default dialog background from showing
        // behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.test_submitting_title)
        binding.subTitle.text = getString(R.string.test_submitting_subtitle)
        binding.submissionAnimation.setAnimation(R.raw.super_success_animation)
        // INFINITE keeps the animation looping for as long as the dialog is shown, whatever the
        // length of the submission.
        binding.submissionAnimation.repeatCount = LottieDrawable.INFINITE
        binding.submissionAnimation.playAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so MATCH_PARENT in both directions
        // makes it cover the whole window area.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun newInstance(): TestSubmissionAnimationDialogFragment = TestSubmissionAnimationDialogFragment()

        /**
         * An alias of newInstance that returns a fresh fragment with no arguments.
         */
        fun create(): TestSubmissionAnimationDialogFragment = newInstance()
    }
}
