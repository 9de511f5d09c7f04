/*
 * Fetches the goal landing page's component sequences from the server. It keeps three versioned
 * lists plus the goal id and the v2 menu, and caches each of them in AppPrefs as JSON before
 * returning them.
 */
package app.obredex.landing

import app.api2.GoalApi
import app.goal.state.AppPrefs
import app.service.ServiceProvider
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class ObreDexLandingV2Repo : BaseRepo() {

    /**
     * The request runs on ioDispatcher, so callers may invoke it from the main thread; a null
     * goalId is sent as an empty string.
     */
    suspend fun getMenuComponentSequence(
        goalId: String?
    ) = withContext(ioDispatcher) {

        val response = superCommonService.getPageComponentSequenceWithGoalId("goalLandingPage", goalId = goalId.orEmpty())

        // Only the first parent component counts, and only if its type is goalLandingPage;
        // otherwise the list is empty. Hidden entries are dropped and the rest sorted by ascending
        // weight with a stable sort, so weights 3, 1, 1 become 1, 1, 3 with the two 1s kept in
        // server order. The v2 and v3 lists follow the same rule.
        val v1Response = response.data.parentComponents?.firstOrNull()?.takeIf {
            it.type == "goalLandingPage"
        }?.componentSequences?.filterNot {
            it.isHidden
        }?.sortedWith( compareBy { it.weight }) ?: emptyList()

        val v2Response = response.data.parentComponents?.firstOrNull()?.takeIf {
            it.type == "goalLandingPage"
        }?.sequencesV2?.filterNot {
            it.isHidden
        }?.sortedWith( compareBy { it.weight }) ?: emptyList()

        val v3Response = response.data.parentComponents?.firstOrNull()?.takeIf {
            it.type == "goalLandingPage"
        }?.sequencesV3?.filterNot {
            it.isHidden
        }?.sortedWith( compareBy { it.weight }) ?: emptyList()

        GoalLandingVersionWiseUIComponentsList(
            v1Sequence = v1Response,
            v2Sequence = v2Response,
            v3Sequence = v3Response,
            goalId = response.data.parentComponents?.firstOrNull()?.goalId ?: "",
            v2MenuList = response.data.v2Menu
        ).apply {
            // The cache is rewritten on every call, replacing earlier values even when the new
            // lists are empty.
            AppPrefs.setGoalLandingComponentsOrderV1(ServiceProvider.getService().toJson(v1Sequence))
            AppPrefs.setGoalLandingComponentsOrderV2(ServiceProvider.getService().toJson(v2Sequence))
            AppPrefs.setGoalLandingComponentsOrderV3(ServiceProvider.getService().toJson(v3Sequence))
            AppPrefs.setGoalLandingComponentsOrderGoalId(this.goalId)
            AppPrefs.setSharedPrefGoalLandingV2Menu(ServiceProvider.getService().toJson(v2MenuList))
        }

    }

    private val superCommonService: GoalApi by lazy {
        getRetrofit().create(GoalApi::class.java)
    }



}
