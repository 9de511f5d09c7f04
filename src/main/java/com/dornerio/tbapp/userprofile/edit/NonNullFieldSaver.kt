/*
 * Writes a non-null value into the held state and refreshes the save button; null is ignored, and
 * the view-model is not touched.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.runtime.MutableState

// saves the value only if non-null
internal class NonNullFieldSaver(private val fragment: EditProfileFragment, private val degreesState: MutableState<String>) : Function1<String?, Unit> {
    override operator fun invoke(value: String?) {
        if (value != null) {
            degreesState.value = value
            fragment.toggleSaveButtonFromUi()
        }
    }
}
