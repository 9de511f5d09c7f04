package app.obredex.landing

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class EmiStatusFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    /**
     * Asks for at most one record from offset 0, with bundle.goalId as studyPackageId and
     * paymentStatus passed as null.
     */
    suspend operator fun invoke(): BaseResponse<StudentEMIsData> =
        GalraVelDashboardRepo.emiRepositoryOf(repo)
            .getStudentEMIs(
                studyPackageId = bundle.goalId,
                paymentStatus = null,
                skip = 0,
                limit = 1,
            )
}
