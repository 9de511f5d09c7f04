/*
 * Shows the next activity dialog on the given manager, tagged with the class's TAG so it can be
 * found by that tag.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.nextActivity.NextActivityCentreDialogFragment

fun NextActivityCentreDialogFragment.showNextActivityDialog(it: FragmentManager) {
    show(it, NextActivityCentreDialogFragment.TAG)
}
