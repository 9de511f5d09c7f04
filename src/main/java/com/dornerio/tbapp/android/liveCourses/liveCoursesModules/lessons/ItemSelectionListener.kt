/*
 * For a selected series ID, calls joinMasterclassSeries with false, then sets the adapter's
 * enrollment state to false to match.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import app.listeners.StringCallback

class ItemSelectionListener(private val fragment: LessonsExploreFragment) : StringCallback {
    override fun onResult(itemID: String) {
        fragment.lessonViewModel.joinMasterclassSeries(false, itemID)
        fragment.adapter.updateSeriesEnrollment(false)
    }
}
