/*
 * Wraps the repository's grouping request in a cold flow that emits one RequestResult each time it
 * is collected, and runs the request again on every collection.
 */
package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Loads the masterclass groupings (goal categories); showAll asks for every grouping, not only the user's. */
class ChatMessageUseCase(private val masterclassRepo: MasterclassSeriesRepoImpl) {

    /**
     * Exceptions thrown by the repository call become Error emissions through catch instead of
     * reaching the collector.
     */
    fun getMasterclassGroupings(showAll: Boolean): Flow<RequestResult<List<MasterclassDashboardGroupItem>?>> =
        flow<RequestResult<List<MasterclassDashboardGroupItem>?>> {
            val response = masterclassRepo.getMasterclassGroups(showAll)
            // A successful response with no data yields Success(null), while success false yields
            // a generic Request Failure error that drops any server message.
            if (response.success) emit(RequestResult.Success(response.data?.masterclassGroups))
            else emit(RequestResult.Error(Exception("Request Failure")))
        }.catch { emit(RequestResult.Error(it)) }
}
