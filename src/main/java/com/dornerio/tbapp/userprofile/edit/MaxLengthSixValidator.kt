/*
 * Accepts typed text up to six characters, writing it to the field state and the view-model's
 * otpData before refreshing the save button.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.runtime.MutableState

// validates maximum length of 6 for input
internal class MaxLengthSixValidator(private val fragment: EditProfileFragment, private val pinState: MutableState<String>) : Function1<String?, Unit> {
    override operator fun invoke(text: String?) {
        // A seven-character or null entry is ignored, leaving the field unchanged.
        if (text != null && text.length <= 6) {
            pinState.value = text
            val vm = fragment.editProfileViewModel
            vm.otpData.setValue(text)
            fragment.toggleSaveButtonFromUi()
        }
    }
}
