/*
 * Fetches promo lesson data for a goal and target through the Retrofit-created GoalApi. It also
 * stores a chosen goal in app preferences so that the dashboard next suggests the goal selection
 * page.
 */
package elrozo.repo

import app.api2.GoalApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tb_super.beldaRix.ElroZoLessonsResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetElroZoLessonsRepoImpl : BaseRepo() {
    private val api: GoalApi = getRetrofit().create(GoalApi::class.java)

    suspend fun getElroZoLessons(goalId:String?, targetId:String?): ElroZoLessonsResponse? {
        // Suspends until the deferred built by safeAsync completes, and returns its nullable
        // response.
        return safeAsync { api.getPromoGoalBeldaRix(goalId, targetId) }.await()
    }

    fun setSharedPrefsDataAfterBeldaRix(goalId: String){
        // The writes run on a new coroutine on the IO dispatcher, so this returns before the
        // preferences change.
        CoroutineScope(getIoDispatcher()).launch {
            AppPrefs.selectedGoalId = goalId
            AppPrefs.dashboardPageSuggestion = "goalSelectionPage"
        }
    }
}
