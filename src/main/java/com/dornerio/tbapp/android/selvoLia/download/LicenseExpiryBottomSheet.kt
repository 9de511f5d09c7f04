/*
 * Shows a bottom sheet built from license_expiry_fragment whose close button dismisses it.
 * showIfNeeded decides from two counters kept in AppPrefs whether to show the sheet, and sets the
 * popup counter so the sheet does not appear again. The binding is created in onCreateView and
 * wired in onViewCreated.
 */
package com.dornerio.tbapp.android.selvoLia.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import bindings.LicenseExpiryFragmentBinding
import app.goal.state.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R

class LicenseExpiryBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): LicenseExpiryBottomSheet {
            return LicenseExpiryBottomSheet()
        }
    }

    /**
     * Assigned in onCreateView, so initViews can only run from onViewCreated or later, or this
     * lateinit throws.
     */
    private lateinit var binding: LicenseExpiryFragmentBinding

    private fun initViews() {
        binding.includedLayout.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }
    private fun onCloseClick(v: View) = dismiss()

    fun showIfNeeded(fragmentManager: FragmentManager) {
        val sessionCount = AppPrefs.getVideoLicenseSessionCount()
        val popupCount = AppPrefs.getVideoLicensePopupCount()
        // Example: a session count of 2 with a popup count of 0 shows the sheet, while a session
        // count of 3, or any popup count of 1, does not.
        if (sessionCount in listOf(1,2) && popupCount==0) {
            // Show popup once and record that it was shown
            show(fragmentManager, "LicenseExpiryBottomSheet")
            AppPrefs.setVideoLicensePopupCount(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.license_expiry_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

}
