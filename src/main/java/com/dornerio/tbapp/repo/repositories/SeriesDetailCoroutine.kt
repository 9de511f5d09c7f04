/*
 * Fetches one masterclass series by id through the masterclass service from CourseVideoRepo.
 * Unlike its sibling wrappers, its invoke takes no scope.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse

class SeriesDetailCoroutine(private val courseVideoRepo:CourseVideoRepo,private val seriesId: String) {
    /**
     * A null from the service passes straight through, and exceptions are not caught.
     */
    suspend operator fun invoke(): MasterclassSeriesResponse? {
        val masterclassCommonService = courseVideoRepo.getMasterclassService()
        return masterclassCommonService.getMasterclassSeriesByID(seriesId)

    }
}
