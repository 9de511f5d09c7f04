/*
 * Offers three buttons on a bottom sheet backed by the activity's EditProfileViewModel. Confirm
 * sets mobileVerifiedFlag to true and closes the sheet, and stay only closes it. Discard ends the
 * host activity with RESULT_OK and an empty intent.
 */
package com.dornerio.tbapp.userprofile.edit.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import bindings.LeaveWithoutSavingBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.userprofile.R
import app.userprofile.edit.EditProfileViewModel

class LeaveWithoutSavingDialog : BottomSheetDialogFragment() {
    lateinit var binding: LeaveWithoutSavingBottomSheetBinding
    private lateinit var sharedEditProfileViewModel: EditProfileViewModel

    private fun initViews() {
        binding.confirmButton.setOnClickListener {
            onConfirmLeave(it)
        }
        binding.stayButton.setOnClickListener {
            onStayClicked(it)
        }
        binding.discardButton.setOnClickListener {
            onDiscardClicked(it)
        }
    }

    private fun initViewModel() {
        sharedEditProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }


    private fun onConfirmLeave(v: View?) {
        // Nothing in this sheet reads the flag; it only sets the flag and then closes.
        sharedEditProfileViewModel.mobileVerifiedFlag?.value = true
        dismiss()
    }
    private fun onStayClicked(v: View?) {
        dismiss()
    }

    private fun onDiscardClicked(v: View?) {
        val intent = Intent()
        // The result is set before finishing so that the caller receives RESULT_OK.
        // finishAndRemoveTask then ends the activity and removes its whole task.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finishAndRemoveTask()
    }

    // MARK: Base lifecycle methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the view model is fetched. This works because they only
        // read it when clicked.
        initViews()
        initViewModel()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_without_saving_bottom_sheet, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the background of the container that holds this view.
        val parentLayout: View? = requireView().parent as View
        parentLayout?.setBackgroundColor(Color.TRANSPARENT)
    }
}
