/*
 * Shows a dialog asking the user to confirm a reattempt. Pressing agree fires the eventChannel of
 * the activity-scoped ReattemptViewModel, then closes the dialog. Callers open it through show(),
 * which adds a new instance to the given FragmentManager. The view is inflated in onCreateView,
 * texts and the click listener are set in onViewCreated, and the window is resized in onStart.
 */
package com.dornerio.tbapp.base_study_module.ui.components.reattempt_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentPracticeReattemptDialogBinding
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

class ReattemptDialog : DialogFragment() {
    lateinit var binding: FragmentPracticeReattemptDialogBinding

    /**
     * Built on first use, in the agree click. It is scoped to the activity, so any part of that
     * activity asking the provider for ReattemptViewModel gets this same instance and sees the
     * event. The factory runs only if no instance exists yet.
     */
    val viewModel: ReattemptViewModel by lazy {
        val factory = TypedViewModelFactory(ReattemptViewModel::class) { ReattemptViewModel(CytaNoRepo()) }
        ViewModelProvider(requireActivity(), factory).get(ReattemptViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Clears the default window background so only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_study_module.R.layout.fragment_practice_reattempt_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Dialog takes 92% of the screen width
            val width = (resources.displayMetrics.widthPixels * .92).toInt()
            it.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run after onCreateView, because its steps read the lateinit binding.
        init()
    }

    private fun init() {
        setupHeader()
        initClickListeners()
        bindTexts()
        setupFooter()
    }

    private fun setupHeader() {}

    private fun setupFooter() {}

    private fun initClickListeners() {
        binding.agreeButton.setOnClickListener {
            // The event is triggered before dismiss, so it is sent while the fragment is still
            // attached.
            viewModel?.eventChannel?.trigger()
            dismiss()
        }
    }

    private fun bindTexts() {
        binding.titleText.text = resources.getString(com.dornerio.tbapp.resource_module.R.string.confirm_to_reattempt)
        binding.descriptionText.text = resources.getString(com.dornerio.tbapp.resource_module.R.string.all_the_progress_in_your_previous_attempt)
        binding.agreeText.text = resources.getString(com.dornerio.tbapp.resource_module.R.string.i_agree)
    }

    companion object {
        fun show(fm: FragmentManager): ReattemptDialog {
            val dialog = ReattemptDialog()
            dialog.show(fm, "ReattemptDialog")
            return dialog
        }
    }
}
