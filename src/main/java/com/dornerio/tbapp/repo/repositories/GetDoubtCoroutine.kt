/*
 * Builds a doubt's detail by fetching the doubt, its answers and, optionally, subject filters
 * concurrently in the caller's scope. All three results are then passed to the repo's
 * buildDoubtDetail.
 */
package com.dornerio.tbapp.repo.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class GetDoubtCoroutine(
    private val subjectFilterId: String?,
    private val repo: DoubtsRepo,
    private val fromExamScreen: Boolean,
    private val doubtId: String
) {
    suspend fun invoke(scope: CoroutineScope): ArrayList<Any> {
        val doubtCo = scope.async {
            DoubtFetchCoroutine(repo, doubtId).invoke()
        }
        // A null or empty filter id skips the filter request, and buildDoubtDetail receives null
        // in its place.
        val subCo = if (!subjectFilterId.isNullOrEmpty()) {
            scope.async {
                SubjectFiltersCoroutine(repo, subjectFilterId).invoke()
            }
        } else {
            null
        }
        val ansCo = scope.async {
            DoubtAnswersCoroutine(repo, doubtId).invoke()
        }
        // All requests are already started before the first await, so they run in parallel.
        return repo.buildDoubtDetail(doubtCo.await(), subCo?.await(), ansCo.await(), fromExamScreen)
    }
}
