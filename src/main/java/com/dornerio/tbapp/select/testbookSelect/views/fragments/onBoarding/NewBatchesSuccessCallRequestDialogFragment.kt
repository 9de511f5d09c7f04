/*
 * A confirmation dialog with fixed content: its texts come from string resources, and both the
 * close icon and the button simply dismiss it, returning nothing to whoever showed it.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.onBoarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding4.RequestSubmitBaseBinding
import com.dornerio.tbapp.select.R

/**
 * Confirms that the call request for a new batch was sent; closing it or tapping the button
 * returns to the course.
 */
class NewBatchesSuccessCallRequestDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = NewBatchesSuccessCallRequestDialogFragment()
    }

    lateinit var binding: RequestSubmitBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built; later it has no effect.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_batch_success_dailog, container, false)
        // requestFeature must run before the dialog's content is set, which happens only after
        // onCreateView returns. The transparent background lets the layout's own corners show
        // instead of the default window frame.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are set in code, so the layout itself does not decide them.
        binding.requestSubmit.text = getString(com.dornerio.tbapp.resource_module.R.string.request_submitted)
        binding.infoText.text = getString(com.dornerio.tbapp.resource_module.R.string.new_batch_request_info)
        binding.exploreCourseMb.text = getString(com.dornerio.tbapp.resource_module.R.string.explore_course)
        binding.closeIv.setOnClickListener { dismiss() }
        // The button only closes the dialog, exactly like the close icon; the user is back on the
        // screen that showed it.
        binding.exploreCourseMb.setOnClickListener { dismiss() }
    }
}
