/*
 * Builds the ordered bottom navigation list from the stored dashboard suggestion, the student's
 * current goal and the server component sequence. The goal and sequence requests run concurrently
 * inside one coroutine scope. The visible children of the first parent component are sorted by
 * weight and may be relabeled. The list is then passed to the repository for loading and goal
 * application, and returned. If the sequence request fails, the repository's own bottom navigation
 * request runs instead and an empty list is returned.
 */
package app.dashboard

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.misc.UIComponent
import app.goal.state.AppPrefs
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class BottomNavigationOrderLoader(
    private val repo: DashboardRepository,
    private val isNewPracticeTabEnabled: Boolean,
    private val navKey: String,
) {
    suspend operator fun invoke(): List<UIComponent> = coroutineScope {
        val suggestion = AppPrefs.getDashboardPageSuggestion()
        val isSuggestionEmpty = suggestion.isEmpty()

        // Both requests start before either is awaited, so they overlap, and coroutineScope
        // cancels the other if one throws.
        val studentGoalDeferred = async { StudentCurrentGoalFetcher(repo).invoke() }
        val componentSequenceDeferred = async { DeferredComponentSequenceFetcher(repo, navKey).invoke() }

        val uiComponentsResponse = componentSequenceDeferred.await()
        val studentGoalResponse = studentGoalDeferred.await()

        // The goal id is only kept when no dashboard suggestion is stored and the new practice tab is off
        var goalIdValue = if (studentGoalResponse.success) studentGoalResponse.data?.currentGoal else null
        if (goalIdValue == null || !isSuggestionEmpty || isNewPracticeTabEnabled) {
            goalIdValue = null
        }

        if (uiComponentsResponse.success) {
            val parentComponent = uiComponentsResponse.data.parentComponents?.getOrNull(0)
            // A null first parent fails both checks, so a missing or wrongly typed parent returns
            // an empty list without touching the repository.
            if (parentComponent?.type != "bottomNav" && parentComponent?.type != "bottomNavCalveDex") {
                return@coroutineScope emptyList()
            }

            // The smart cast makes parentComponent non-null here; hidden entries are dropped
            // before sorting, and because the sort is stable, weights 3, 1, 2 come out as 1, 2, 3
            // with ties kept in server order.
            val sorted = parentComponent.componentSequences
                .filter { !it.isHidden }
                .sortedWith(UIComponentWeightComparator())
                .toList()

            val componentList = if (RemoteConfigManager.getInstance().passPageUiType() == "combined-talnevik-only") {
                val mutable = sorted.toMutableList()
                var i = 0
                while (i < mutable.size) {
                    if (mutable[i].component == "Pass") {
                        // copy keeps every other field; only entries whose component is exactly
                        // Pass are replaced.
                        mutable[i] = mutable[i].copy(component = "Pass Pro", title = "pass pro")
                    }
                    i++
                }
                mutable.toList()
            } else {
                sorted
            }

            // The list registered with the repository is the same one returned, so callers see
            // exactly what was loaded.
            repo.loadUIComponentsAsync(componentList)
            repo.applyGoalIdFromComponents(componentList, goalIdValue)
            componentList
        } else {
            // This request still receives the same filtered goal id, but the loader returns an
            // empty list.
            repo.getBottomNavigation(navKey, goalIdValue)
            emptyList()
        }
    }
}
