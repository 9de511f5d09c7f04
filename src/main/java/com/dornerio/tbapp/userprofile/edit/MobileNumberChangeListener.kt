/*
 * Applies each edited mobile number. A null value is ignored; any other value is stored in state
 * and the view model's mobileData, and then the fragment re-checks its save button.
 */
package com.dornerio.tbapp.userprofile.edit

import kotlin.jvm.internal.Lambda
import l0.y0_2

internal class MobileNumberChangeListener(
    private val fragment: EditProfileFragment,
    private val state: y0_2<String>
) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(value: String?) {
        val newValue: String = value ?: return
        state.value = newValue
        fragment.editProfileViewModel.mobileData.value = newValue
        fragment.toggleSaveButtonFromUi()
    }
}
