package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.j
import androidx.fragment.app.q
import androidx.fragment.app.s

/**
 * Does nothing when no polling fragment is attached; otherwise the transaction removes it from the
 * child fragment manager.
 */
fun CourseVideoFragment.removeLivePollingFragment() {
    livePollingFragment?.let {
        childFragmentManager.q().s(it).j()
    }
}
