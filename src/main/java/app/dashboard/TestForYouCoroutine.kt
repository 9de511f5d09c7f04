/*
 * Suspend callable returning the repo's test-for-you list as BaseResponse<TestSeriesList> for the
 * exam id supplied at construction.
 */
package app.dashboard

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal class TestForYouCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {

    suspend operator fun invoke(): BaseResponse<TestSeriesList> {
        return repo.fetchTestForYou(examId)
    }
}
