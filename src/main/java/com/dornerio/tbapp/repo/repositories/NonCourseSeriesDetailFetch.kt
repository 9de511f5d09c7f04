package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse

/**
 * Series details come from masterclassService itself rather than one of the repo's
 * sub-repositories, and seriesId is the only key.
 */
internal class NonCourseSeriesDetailFetch(
    private val repo: LessonsExploreRepo,
    private val seriesId: String
) {
    suspend operator fun invoke(): MasterclassSeriesResponse? {
        // Only the id is passed; the second parameter keeps its default value.
        return repo.masterclassService.getMasterclassSeriesByID(seriesId)
    }
}
