/*
 * Wraps one fragment as a no-argument function that returns it on every call.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import androidx.fragment.app.Fragment

/**
 * Supplies the given [fragment].
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
