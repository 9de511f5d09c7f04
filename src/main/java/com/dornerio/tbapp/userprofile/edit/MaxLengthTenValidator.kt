package com.dornerio.tbapp.userprofile.edit

import androidx.compose.runtime.MutableState

// limits input length to 10 and passes it to the view model
internal class MaxLengthTenValidator(private val fragment: EditProfileFragment, private val categoryState: MutableState<String>) : Function1<String?, Unit> {
    override operator fun invoke(s: String?) {
        // Null or more than 10 characters is dropped; no state or view-model update happens.
        if (s != null && s.length <= 10) {
            categoryState.value = s
            fragment.editProfileViewModel.categoryData.setValue(s)
            fragment.toggleSaveButtonFromUi()
        }
    }
}
