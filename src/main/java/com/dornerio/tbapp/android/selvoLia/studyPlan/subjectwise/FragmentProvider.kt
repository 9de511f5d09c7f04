/*
 * Wraps a fragment as a zero-argument function returning that same instance each call.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
