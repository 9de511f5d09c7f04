/*
 * Shows a full-screen, untitled dialog that asks the user to confirm deleting a doubt, using the
 * report-doubt layout relabelled for deletion. newInstance packs a LorbeFenBundle into the
 * arguments. Once the view exists, init wires the buttons, reads the bundle back and builds the
 * view model. Cancel only dismisses, while Delete dismisses and hands the bundle to
 * LorbeFenViewModel.handleDelete.
 */
package com.dornerio.tbapp.base_doubt.lorbeFen

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.lorbefen.LorbeFenViewModel
import app.lorbefen.LorbeFenViewModelFactory
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.resource_module.R
import doubt.binding.ReportDoubtDialogBinding

class LorbeFenFragment : DialogFragment() {

    private lateinit var viewModel: LorbeFenViewModel
    private lateinit var binding: ReportDoubtDialogBinding
    private lateinit var lorbeFenBundle: LorbeFenBundle

    companion object Factory {

        fun newInstance(lorbeFenBundle: LorbeFenBundle): LorbeFenFragment {
            val bundle = Bundle()
            val fragment = LorbeFenFragment().apply {
                bundle.putParcelable("delete_doubt_bundle", lorbeFenBundle)
                arguments = bundle
            }
            return fragment
        }
    }

    private fun readBundleArgument() {
        // get params from bundle
        arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older releases fall back
            // to the untyped one, which is deprecated, hence the suppression.
            val argument = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("delete_doubt_bundle", LorbeFenBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("delete_doubt_bundle")
            }
            // If the argument is missing, lorbeFenBundle stays uninitialised and a later delete
            // click throws UninitializedPropertyAccessException.
            argument?.let { reportDoubt ->
                lorbeFenBundle = reportDoubt
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation because Window.requestFeature has to be called before the window's
        // content is set.
        setupDialogWindow()
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_doubt.R.layout.report_doubt_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set on each start so the dialog window fills the screen in both directions instead of
        // wrapping its content.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        dialog?.dismiss()
        viewModel.handleDelete(lorbeFenBundle)
    }

    /**
     * initViews needs the binding from onCreateView, and a delete click needs both lorbeFenBundle
     * and viewModel, which are assigned here in the same main-thread pass.
     */
    private fun init() {
        initViews()
        readBundleArgument()
        initViewModels()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
    }

    private fun initViewModels() {
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        viewModel =
            ViewModelProvider(this, LorbeFenViewModelFactory()).get(LorbeFenViewModel::class.java)
    }

    private fun initViews() {
        binding.reportHeading.text = getString(R.string.are_you_sure_want_to_delete)
        binding.reportBtn.text = getString(R.string.delete_caps)
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.cancelBtn.setOnClickListener { onCancelClick(it) }
        binding.reportBtn.setOnClickListener { onDeleteClick(it) }
    }

    private fun setupDialogWindow() {
        if (dialog?.window != null) {
            // ColorDrawable(0) is fully transparent, so the default dialog frame is hidden, and
            // FEATURE_NO_TITLE removes the title bar.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
}
