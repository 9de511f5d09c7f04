/*
 * Fetches faculty lists and subject data for a goal through a FacultyApi built from the base
 * repository's Retrofit instance. Each method wraps one API call in safeAsync, awaits it at once
 * and returns only the response's data. It returns null when the awaited response is null.
 */
package obredex.educators.repo

import com.dornerio.tbapp.models.tb_super.faculty.AllEducatorPageData
import com.dornerio.tbapp.models.tb_super.faculty.AllEducatorsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectData
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectsResponse
import com.dornerio.tbapp.network.BaseRepo
import app.api2.FacultyApi
import kotlinx.coroutines.Deferred

class AllEducatorRepositoryImpl: BaseRepo() {

    private val allEducatorService: FacultyApi = getRetrofit().create(FacultyApi::class.java)

    suspend fun getPopularGoalFaculties(goalId: String): AllEducatorPageData? {
        val allEducatorResponse: Deferred<AllEducatorsResponse?> =
            safeAsync {
                allEducatorService.getGoalFaculties(
                    goalId = goalId,
                    type = "popular"
                )
            }

        return allEducatorResponse.await()?.data
    }

    /**
     * Differs from the popular list only by the type value and by passing productId as subId.
     */
    suspend fun getAllGoalFaculties(goalId: String, productId: String): AllEducatorPageData? {
        val allEducatorResponse: Deferred<AllEducatorsResponse?> =
            safeAsync {
                allEducatorService.getGoalFaculties(
                    goalId = goalId,
                    type = "allFaculty",
                    subId = productId
                )
            }

        return allEducatorResponse.await()?.data
    }

    /**
     * Follows the same await-then-unwrap pattern as the faculty calls but asks the subjects
     * endpoint, keyed by gid.
     */
    suspend fun getGoalSubjects(goalId: String): GoalSubjectData? {

        val subjectResponse: Deferred<GoalSubjectsResponse?> = safeAsync {
            allEducatorService.getGoalSubjects(gid = goalId)
        }
        return subjectResponse.await()?.data
    }

}
