/*
 * Shows a full-screen confirmation bottom sheet, opened by LeadGenerationFragment after a lead
 * request succeeds. onViewCreated attaches a BottomSheetBehavior to the root constraint layout and
 * expands it. The fragment is dismissed when the sheet is dragged to hidden or the close button is
 * pressed. onStart stretches the dialog window to fill the screen, and onActivityCreated clears
 * the container background.
 */
package com.dornerio.tbapp.select.lead

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding4.LeadSuccessBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.resource_module.R

class LeadSuccessDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: LeadSuccessBinding
    /**
     * Set in setupBehavior. initViews registers a callback on it, so init must call setupBehavior
     * first.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    private fun init() {
        setupBehavior()
        initViews()
    }

    private fun initViews() {

        behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down dismisses the fragment, so no empty dialog is left
                // behind.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        binding.closeBtn.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun setupBehavior() {
        behavior = BottomSheetBehavior.from(binding.reqCallSuccessDialogCl)
        // Peek height is taken from the root layout's height at the moment init runs, and the
        // sheet is then forced open.
        behavior.peekHeight = binding.reqCallSuccessDialogCl.height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog is created before onCreateView, so its window background can be made
        // transparent here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.lead_success_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Sets both width and height to MATCH_PARENT in onStart, once the dialog window is
        // attached.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Takes no parameters, so the arguments bundle is empty.
         */
        fun newInstance() = LeadSuccessDialogFragment().apply {
            arguments = Bundle().apply { }
        }
    }
}
