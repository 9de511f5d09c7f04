/*
 * Wraps one fragment as a function that returns that same instance on every call.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
