/*
 * Wraps one fragment as a function that returns that same instance on each call.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
