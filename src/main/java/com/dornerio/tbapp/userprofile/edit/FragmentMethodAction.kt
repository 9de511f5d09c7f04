/*
 * No-argument action that calls the fragment's loadUserDetailsFromBack each time it runs.
 */
package com.dornerio.tbapp.userprofile.edit

internal class FragmentMethodAction(private val fragment: EditProfileFragment) : Function0<Unit> {
    override operator fun invoke() { fragment.loadUserDetailsFromBack() }
}
