/*
 * Returns the subject filters for a subject id from the repo's subject filter repository, as a map
 * that keeps insertion order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

internal class SubjectFiltersCoroutine(
    private val repo: DoubtsRepo,
    private val subjectId: String
) {
    suspend fun invoke(): LinkedHashMap<String, SubjectFilter> {
        return repo.subjectFilterRepo.getSubjectFilters(subjectId)
    }
}
