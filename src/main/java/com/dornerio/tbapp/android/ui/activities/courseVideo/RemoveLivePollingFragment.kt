/*
 * Removes any live polling child fragment, and the commit does not throw after state is saved.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo


fun CourseVideoFragment.removeLivePollingFragment() {
    livePollingFragment?.let {
        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
    }
}
