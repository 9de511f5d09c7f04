/*
 * A full-screen dialog that asks for a ten-character mobile number for one course and sends it
 * through a view model. The course id travels in the fragment arguments, and onViewCreated reads
 * it back. The flow then prefills the number field from the stored verified number, starts
 * observing callResult and wires the two buttons. A submit posts the id and number, and the
 * observed result then drives showResult. Success opens a follow-up dialog and closes this one,
 * Error shows a toast, and Loading does nothing.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.onBoarding.NewBatchesSuccessCallRequestDialogFragment
import app.databinding4.FormCardBaseBinding
import app.goal.state.AppPrefs
import app.select.viewmodels.NewBatchesRequestACallViewModel
import viewmodel.factory.TypedViewModelFactory

class NewBatchesRequestACallDialogFragment: DialogFragment() {

    companion object {
        /**
         * The "course_id" key written here is the one readCourseIdArgument reads back, so both
         * must stay the same.
         */
        fun newInstance(courseId: String) = NewBatchesRequestACallDialogFragment().apply {
            arguments = Bundle().apply {
               putString("course_id",courseId)
            }

        }
    }

    /**
     * Stays empty when there are no arguments. If the key is missing, toString() on the null
     * result stores the text "null".
     */
    private var courseId:String = ""

    lateinit var binding: FormCardBaseBinding
    /**
     * The factory builds the view model with this fragment's resources, and viewModels scopes it
     * to this fragment.
     */
    private val viewModel by viewModels<NewBatchesRequestACallViewModel> { TypedViewModelFactory(NewBatchesRequestACallViewModel::class) { NewBatchesRequestACallViewModel(resources) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= DataBindingUtil.inflate(inflater, R.layout.new_batch_mobile_number_request ,container,false)
        // The window settings are applied while the view is being created, before the dialog's
        // content is shown.
        makeDialogBackgroundTransparent()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog window is showing, so that it fills the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The course id is read before the click listeners exist, so every submit sends the value
        // taken from the arguments.
        readCourseIdArgument()
        prefillMobileNumber()
        observeResults()
        initClickListeners()
    }

    private fun initClickListeners(){
        binding.imageView.setOnClickListener(::onCloseClicked)
        binding.actionButton.setOnClickListener(::onSubmitClicked)
    }

    private fun readCourseIdArgument() {
        arguments?.let {
            courseId = it.getString("course_id").toString()
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        // Only ten-character numbers are sent
        if (binding.editText.text.length == 10) {
            // Only the length is checked, so any ten characters pass: "1234567890" is posted,
            // while "12345" shows the toast instead.
            var mobileNumber = binding.editText.text.toString()
            viewModel.postMobileNumber(courseId, mobileNumber)
        }else{
            ToastUtils.showToast(requireContext(),"Please enter valid mobile number.")
        }
    }

    private fun observeResults(){
        // Tied to viewLifecycleOwner, so results stop arriving once this dialog's view is
        // destroyed.
        viewModel.callResult.observe(viewLifecycleOwner){
            showResult(it)
        }
    }

    private fun showResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> {
                // The success dialog is shown on the parent's fragment manager before dismiss(),
                // so it stays on screen after this dialog closes.
                NewBatchesSuccessCallRequestDialogFragment.newInstance().show(parentFragmentManager, "SuccessDialog")
                dismiss()
            }
            is RequestResult.Error -> ToastUtils.showToast(context, "Something went wrong, Please try again later.")
            is RequestResult.Loading -> Unit
        }
    }

    private fun makeDialogBackgroundTransparent() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun prefillMobileNumber() {
        // An empty stored value leaves the field blank. A 12-character stored value leaves 10
        // characters, which meets the submit check.
        val mobileNumber = AppPrefs.getVerifiedMobileNumber()
        if (mobileNumber.isNotEmpty()) {
            // Shows the verified number without its first two characters
            binding.editText.setText(mobileNumber.substring(2))
        }
    }

}
