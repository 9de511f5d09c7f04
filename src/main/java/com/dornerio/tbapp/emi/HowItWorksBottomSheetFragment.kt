/*
 * Shows a bottom sheet dialog whose close icon and acknowledgement area both dismiss it. The
 * layout is inflated through data binding in onCreateView, and the click handlers are attached in
 * onViewCreated once that binding exists. The sheet's parent container is made transparent so the
 * inflated layout's own background is what shows.
 */
package com.dornerio.tbapp.emi

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.payment.R
import databinding.PayInPartsBottomsheetBinding

class HowItWorksBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before that throws, so setupCloseActions must run only
     * after inflation.
     */
    lateinit var binding: PayInPartsBottomsheetBinding

    private fun setupCloseActions() {
        binding.closeIv.setDebouncedClickListener {
            dismiss()
        }

        binding.understandCl.setDebouncedClickListener {
            dismiss()
        }
    }

    fun init() {
        setupCloseActions()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.pay_in_parts_bottomsheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView so the root view has been returned and binding is
        // set.
        init()
    }

    companion object {
        fun newInstance(): HowItWorksBottomSheetFragment {
            return HowItWorksBottomSheetFragment()
        }
    }
}
