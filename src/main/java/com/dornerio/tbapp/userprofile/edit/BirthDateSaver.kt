/*
 * Stores a picked birth date in Compose state, shows its formatted text through the view-model,
 * then refreshes the save button.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.runtime.MutableState

// saves date and updates view-model
internal class BirthDateSaver(private val fragment: EditProfileFragment, private val dateState: MutableState<Long>) : Function1<Long?, Unit> {
    override operator fun invoke(value: Long?) {
        @Suppress("UNCHECKED_CAST")
        (dateState as MutableState<Long?>).value = value
        val vm = fragment.editProfileViewModel
        // A date that formats to null is shown as empty text.
        vm.screenNameData.setValue(fragment.formatDateOf(value) ?: "")
        fragment.toggleSaveButtonFromUi()
    }
}
