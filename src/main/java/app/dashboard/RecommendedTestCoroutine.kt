/*
 * Suspend callable that asks the repo for recommended tests for the exam id given at construction
 * and returns that BaseResponse unchanged.
 */
package app.dashboard

import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal class RecommendedTestCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {
    suspend operator fun invoke(): BaseResponse<RecommendedTestExamScreen> {
        return repo.fetchRecommendedTests(examId)
    }
}
