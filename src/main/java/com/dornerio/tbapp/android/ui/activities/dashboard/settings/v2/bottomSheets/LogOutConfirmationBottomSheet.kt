/*
 * Has two buttons: confirm sets the activity-scoped SettingsViewModel's logoutPrompt to true and
 * closes the sheet, and cancel only closes it.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.bottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornerio.tbapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import settings.viewmodel.SettingsViewModel

/**
 * Asks before logging out; confirming raises the settings screen's logout prompt, whose observer
 * clears the session.
 */
class LogOutConfirmationBottomSheet : BottomSheetDialogFragment() {

    /**
     * activityViewModels returns the instance the hosting activity holds, so the value set here
     * reaches the activity's observers.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_logout_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks a button, findViewById gives null and that button is never wired.
        view.findViewById<View>(R.id.logout_confirm_btn)?.setOnClickListener {
            settingsViewModel.logoutPrompt.value = true
            dismiss()
        }
        view.findViewById<View>(R.id.logout_cancel_btn)?.setOnClickListener { dismiss() }
    }
}
