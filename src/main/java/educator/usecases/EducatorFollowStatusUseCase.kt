/*
 * Passes the follow flag and educator id to the repository's followEducator call and returns its
 * Boolean result unchanged.
 */
package educator.usecases

import educator.EducatorRepository

class EducatorFollowStatusUseCase(private val educatorRepository: EducatorRepository) {
    suspend fun isEducatorFollowed(isEducatorFollowed: Boolean, educatorId: String): Boolean {
        val apiResult = educatorRepository.followEducator(isEducatorFollowed, educatorId)
        return apiResult
    }
}
