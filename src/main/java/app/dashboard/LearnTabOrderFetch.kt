/*
 * Fetches the learn tab order for an exam slug by delegating to fetchLearnOrder.
 */
package app.dashboard

import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal suspend fun ExamScreenRepo.learnTabOrderFetch(examSlug: String): BaseResponse<LearnTabOrder> =
    fetchLearnOrder(examSlug)
