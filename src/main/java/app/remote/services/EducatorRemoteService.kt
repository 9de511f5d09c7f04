/*
 * Abstracts fetching an EMI plan, either for a goal or for a session, product and educator.
 */
package app.remote.services

import com.dornerio.tbapp.select.emistandalone.data.model.EmiPlanResult

interface EducatorRemoteService {
    suspend fun getEmiPlanForGoal(goalId: String): EmiPlanResult?
    suspend fun getEmiPlan(sessionId: String, productId: String, educatorId: String): EmiPlanResult?
}
