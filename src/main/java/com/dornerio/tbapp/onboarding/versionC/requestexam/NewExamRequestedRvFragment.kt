/*
 * Confirmation dialog that shows how many exams are selected in the activity-scoped
 * OnboardingSharedViewModel and lets the user cancel or confirm. onCreateView binds the layout and
 * sets up the window. onViewCreated then gets the shared view model before wiring the buttons and
 * filling in the count, because both of those read from it. Confirming sets the model's
 * examSelectedFlag to true when at least one exam is selected, and whatever observes that flag on
 * the shared model handles what happens next.
 */
package com.dornerio.tbapp.onboarding.versionC.requestexam

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import databinding.NewExamRequestedFragmentBinding
import viewmodel.factory.TypedViewModelFactory
import app.onboarding2.OnboardingSharedViewModel

class NewExamRequestedRvFragment : DialogFragment() {

    /**
     * Scoped to the host activity, so the selection it holds is the same one that other fragments
     * of that activity read and write.
     */
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    lateinit var binding: NewExamRequestedFragmentBinding

    companion object {

        fun show(fm: FragmentManager) {
            val dialogFragment = NewExamRequestedRvFragment()
            dialogFragment.show(fm, "NewExamRequestedFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.dornerio.tbapp.resource_module.R.style.DialogStyle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.onboarding.R.layout.new_exam_requested_fragment,
            container,
            false
        )
        // Called here because the dialog already exists by onCreateView, and the no-title window
        // feature has to be requested before any content is set on the window.
        configureDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupViewModel()
        initClickListeners()
        updateSelectedCount()
    }

    private fun setupViewModel() {
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        ).get(OnboardingSharedViewModel::class.java)
    }

    /**
     * Shows the number of selected exams.
     */
    private fun updateSelectedCount() {
        // The replacement is case-sensitive and fills the {num} placeholder, so with three
        // selected exams the placeholder becomes 3.
        binding.txtNumber.text = getString(com.dornerio.tbapp.resource_module.R.string.x_exams_selected).replace(
            "{num}",
            onboardingSharedViewModel.selectedExams.size.toString(),
            false
        )
    }

    private fun initClickListeners() {
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            dismiss()
            // Confirm and submit behave the same way: the dialog is dismissed first, and then the
            // selection is checked.
            confirmSelection()
        }
        binding.submit.setOnClickListener {
            dismiss()
            confirmSelection()
        }
    }

    private fun confirmSelection() {
        // With an empty selection, examSelectedFlag is left unchanged.
        if (onboardingSharedViewModel.selectedExams.size > 0) {
            onboardingSharedViewModel.examSelectedFlag.value = true
        } else {
            dismiss()
        }
    }

    private fun configureDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full width and height of the screen once the dialog is
        // starting, after its window has been created.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }
}
