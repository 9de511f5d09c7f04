/*
 * Declares paged class and tag lookups and a suspending goal-plan fetch.
 */
package courses.domain

interface CoursesRepository {
    fun getClassesByPage(page: Int): List<Any>
    suspend fun getGoalPlan(goalId: String): List<Any>
    fun getTagsByPage(page: Int): List<Any>
}
