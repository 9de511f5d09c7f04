package goaltitle

import app.obredex.landing.AlnoLiaPageRepo

/** The title of a goal, fetched by its id; empty when there is no id or the goal has no title. */
class GoalTitleUseCase(private val repo: AlnoLiaPageRepo) {

    suspend fun resolve(goalId: String?): String {
        if (goalId.isNullOrEmpty()) return ""
        return repo.getGoalTitle(goalId).data?.goal?.goalProperties?.title ?: ""
    }
}
