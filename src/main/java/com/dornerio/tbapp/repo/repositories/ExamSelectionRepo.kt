/*
 * Wraps three StudentsRepo calls, for target selection and dashboard page suggestions, and runs
 * each on ioDispatcher so callers can invoke them from any coroutine context. Results and
 * exceptions pass through unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class ExamSelectionRepo : BaseRepo() {

    /**
     * Each ExamSelectionRepo creates its own StudentsRepo.
     */
    private val service = StudentsRepo()

    suspend fun deleteTargets(deleteWhenStoppingTarget: ArrayList<String>): DeleteTargetResponse{
        return withContext(ioDispatcher) { service.deleteTargets(deleteWhenStoppingTarget) }
    }

    suspend fun getDashboardPageSuggestions():PageSuggestionResponse {
        return withContext(ioDispatcher) { service.getPageSuggestions() }
    }
    suspend fun postTargetsAdd(fetchedTarget: ArrayList<String>):PostTargetResponse{
        return withContext(ioDispatcher) { service.postTargets(fetchedTarget) }
    }
}
