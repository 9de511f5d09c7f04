/*
 * Puts a non-null name into the held state, then refreshes the save button; a null value changes
 * nothing and no view-model field is set.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.runtime.MutableState

// saves the value only if non-null
internal class NonNullNameSaver(private val fragment: EditProfileFragment, private val nameState: MutableState<String>) : Function1<String?, Unit> {
    override operator fun invoke(value: String?) {
        if (value != null) {
            nameState.value = value
            fragment.toggleSaveButtonFromUi()
        }
    }
}
