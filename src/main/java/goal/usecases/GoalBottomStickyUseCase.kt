package goal.usecases

import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData

/** The goal's bottom sticky bar (price visibility, EMI pitch and CTAs) from the goal's properties. */
class GoalBottomStickyUseCase(private val repo: AlnoLiaPageRepo) {

    suspend operator fun invoke(goalId: String): GoalBottomStickyData? =
        repo.getGoalBottomStickyData(goalId).data?.goal?.goalProperties?.bottomSticky

    suspend fun getBottomSticky(goalId: String): GoalBottomStickyData? = invoke(goalId)

    suspend fun fetchGoalBottomSticky(goalId: String): GoalBottomStickyData? = invoke(goalId)

    suspend fun fetchBottomStickyData(goalId: String): GoalBottomStickyData? = invoke(goalId)
}
