/*
 * Returns the same fragment it was built with every time it is invoked.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
