/*
 * Fetches the details of a single test by its id through the repo's previous-year-paper service
 * and returns the wrapped BaseResponse unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.TestResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class TestInfoFetchFn(
    private val repo: PreviousYearPaperRepo,
    private val testId: String
) {
    suspend operator fun invoke(): BaseResponse<TestResponse> {
        return repo.getPreviousYearPaperService().getTestDetails(testId)
    }
}
