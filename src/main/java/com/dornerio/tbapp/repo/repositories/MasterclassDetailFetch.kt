/*
 * Wraps the series details lookup for one masterclass id as a callable object.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel

internal class MasterclassDetailFetch(
    private val repo: LessonsExploreRepo,
    private val masterclassId: String?
) {
    suspend operator fun invoke(): SeriesDetailsModel {
        // A null id is passed on as an empty string.
        return repo.entityRepo.getSeriesDetails(masterclassId.orEmpty())
    }
}
