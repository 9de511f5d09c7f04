package app.converter

import app.obredex.landing.AlnoLiaPageRepo

/** Turns a goal id into the goal's title, for screens opened without one. */
class GalriTraTextConverter(private val repo: AlnoLiaPageRepo) {

    /** The title of the goal [goalId]; empty when the goal has none. */
    suspend fun convert(goalId: String): String =
        repo.getGoalTitle(goalId).data.goal.goalProperties?.title.orEmpty()
}
