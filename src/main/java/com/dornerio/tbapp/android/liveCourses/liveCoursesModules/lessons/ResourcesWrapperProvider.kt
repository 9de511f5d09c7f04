/*
 * Builds a new LessonsExploreViewModel2 from the fragment's resources on each call, so the
 * fragment must be attached by then.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import lesson.ui.LessonsExploreViewModel2

internal class ResourcesWrapperProvider(val fragment: LessonsExploreFragment) :
    () -> LessonsExploreViewModel2 {
    override fun invoke(): LessonsExploreViewModel2 {
        return LessonsExploreViewModel2(fragment.resources)
    }
}
