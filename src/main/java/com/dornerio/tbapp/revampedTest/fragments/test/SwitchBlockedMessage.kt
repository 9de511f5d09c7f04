/*
 * Shows a toast explaining why the section cannot be switched. While a section is in progress, the
 * toast asks the user to wait or submit. Otherwise it says switching is not allowed. The two
 * conditions are exclusive, so each tap shows exactly one toast.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.view.View
import com.dornerio.tbapp.base.utils.ToastUtils

class SwitchBlockedMessage(
    private val sectionInProgress: Boolean,
    private val fragment: TestTypeTestAttemptViewPagerFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (sectionInProgress) {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(com.dornerio.tbapp.test.R.string.please_wait_or_submit_section)
            )
        }
        if (!sectionInProgress) {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections)
            )
        }
    }

}
