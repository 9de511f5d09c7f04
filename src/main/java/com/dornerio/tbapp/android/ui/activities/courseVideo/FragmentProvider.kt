/*
 * Wraps one fixed fragment as a function that always returns it.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
