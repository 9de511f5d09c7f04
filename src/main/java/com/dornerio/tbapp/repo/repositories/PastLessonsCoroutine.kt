/*
 * Suspending wrapper that fetches lessons for one masterclass series through the masterclass
 * service obtained from CourseVideoRepo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import kotlinx.coroutines.CoroutineScope

class PastLessonsCoroutine (private val courseVideoRepo: CourseVideoRepo,private val seriesId: String){
    suspend operator fun invoke(scope: CoroutineScope): MasterclassSeriesLessonResponse {
        val masterclassCommonService = courseVideoRepo.getMasterclassService()
        // Every argument except seriesId is fixed: false, "past", 0 and 10. Each call therefore
        // asks for the same listing.
        return masterclassCommonService.getMasterclassLessonByMcSeriesID(seriesId, false, "past", 0, 10)

    }
}
