/*
 * Wraps a fragment that is already held as a lambda that returns that same instance.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.fragment.app.Fragment

/**
 * Provider for Fragment instance
 */
class EnrollFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
