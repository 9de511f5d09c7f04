/*
 * Wraps a fixed fragment as a no-argument function that returns that same instance on every call.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import androidx.fragment.app.Fragment

class ObreDexLandingFragmentFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
