/*
 * Wraps a paged individual-year filters request in an object whose suspend invoke sends it to
 * previousYearPaperService. The useStageFilters flag decides which filter value and which
 * repo-held value go in the last argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

fun PreviousYearPaperRepo.individualYearFiltersCoroutine(
        examId: String,
        filterKey: String,
        cursor: Int?,
        page: Int,
        limit: Int,
        useStageFilters: Boolean
) = object {
    suspend operator fun invoke(): IndividualYearFiltersTargetResponse =
        if (useStageFilters) {
            // Stage branch: the caller's filterKey is sent together with stageFiltersJsonOf.
            previousYearPaperService
                .getIndividualYearFilters(
                    examId, filterKey, cursor, page, limit, stageFiltersJsonOf
                )
        } else {
            // Here filterKey is not sent at all; the repo's joinedFilters takes its place, paired
            // with pypJsonOf.
            previousYearPaperService
                .getIndividualYearFilters(
                    examId, joinedFilters, cursor, page, limit, pypJsonOf
                )
        }
}
