/*
 * Fetches one page of question papers for a section, then passes the response to the repo's
 * loadTestsOf and returns its result. The filter JSON is the extra-details JSON when called from
 * the exam screen and the search JSON otherwise.
 */
package com.dornerio.tbapp.repo.repositories

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class QuesDataFetchFn(
    private val repo: PreviousYearPaperRepo,
    private val isFromExamScreen: Boolean,
    private val sectionName: String,
    private val pageNumber: Int
) {
    suspend operator fun invoke() = coroutineScope {
        val targetSearchFilterJson: String =
            if (!isFromExamScreen) repo.getPypSearchJsonOf() else repo.getExtraDetailsJsonOf()
        val searchQuesResponse = async {
            val repoInstance = repo.getPreviousYearPaperService()
            repoInstance.getQuesPaperList(sectionName,"pyp", targetSearchFilterJson, pageNumber)
        }

        val searchQuesResponseResolved = searchQuesResponse.await()

        repo.loadTestsOf(searchQuesResponseResolved, sectionName, isFromExamScreen)
    }
}
