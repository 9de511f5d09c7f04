/*
 * Fetches the student's EMI records for the bundle's goal through the EMI repository taken from
 * repo, and returns the wrapped response unchanged. Each invoke call makes one suspending request,
 * so callers run it inside a coroutine.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class EmiStatusFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    /**
     * Asks for at most one record from offset 0, filtered by bundle.goalId only.
     */
    suspend operator fun invoke(): BaseResponse<StudentEMIsData> =
        GalraVelDashboardRepo.emiRepositoryOf(repo)
            .getStudentEMIs(
                goalId = bundle.goalId,
                skip = 0,
                limit = 1,
            )
}
