/*
 * Returns the same fragment it was built with on every call, as a zero-argument function.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
