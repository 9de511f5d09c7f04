package usecase

import com.dornerio.tbapp.network.RequestResult
import courses.domain.CoursesRepository

/**
 * The test tab of a goal: the whole plan (resume test, attempted tests, test series and previous
 * year papers) and, once it is loaded, further pages of its test series and papers.
 */
class TestTabGetAllListUseCase(private val repository: CoursesRepository) {

    /** The goal's test tab items, or the failure as an Error. */
    suspend fun getAllList(goalId: String): RequestResult<List<Any>> =
        try {
            RequestResult.Success(repository.getGoalPlan(goalId))
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }

    /** The test series shown up to [page]. */
    fun getTests(page: Int): List<Any> = repository.getTagsByPage(page)

    /** The previous year papers shown up to [page]. */
    fun getTestsByType(page: Int): List<Any> = repository.getClassesByPage(page)
}
