/*
 * Posts a lead body through the common service and returns the enrollment it yields, which may be
 * null.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody

suspend fun GalraVelDashboardRepo.GoalLeadPoster(body: PostLeadBody): Enroll? {
    val superCommonService = superCommonServiceOf()
    return superCommonService.postLeadForGoal(body)
}
