/*
 * Reports whether the primary goal stored in preferences is subscribed; if no goal is stored, it
 * returns false without querying DependencyRepository.
 */
package app.dashboard

import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import app.goal.state.AppPrefs

class IsPrimaryGoalSubscribed {
    suspend operator fun invoke(): Boolean {
        val primaryGoalId = AppPrefs.getNorveRaPrimaryGoalId()
        return primaryGoalId != null && DependencyRepository.instance.isGoalSubscribed(primaryGoalId)
    }
}
