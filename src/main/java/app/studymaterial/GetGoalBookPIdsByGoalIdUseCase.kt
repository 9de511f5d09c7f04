/*
 * Reads a goal's book list and title from the repository and wraps them in GoalBooksResponse, with
 * a missing title as an empty string. A reported failure or a thrown exception gives null.
 */
package app.studymaterial

import com.dornerio.tbapp.tb_super.ui.fragments.braneVik.models.GoalBooksResponse
import torvevel.GoalBraneVikRepo

class GetGoalBookPIdsByGoalIdUseCase(
    private val repo: GoalBraneVikRepo
) {

    suspend operator fun invoke(goalId: String): GoalBooksResponse? {
        return try {
            val result = repo.fetchBooksPIdsByGoalId(goalId)
            if(result.success)
                GoalBooksResponse(result.data.goal.goalProperties?.books,result.data.goal.goalProperties?.title.orEmpty())
            else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
