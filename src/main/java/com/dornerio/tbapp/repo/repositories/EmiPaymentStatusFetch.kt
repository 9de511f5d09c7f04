/*
 * Forwards one suspend call to the EMI repository that the shared repo provides.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

/** Student's EMI payment status. */
internal class EmiPaymentStatusFetch(private val repo: TestBookSelectRepo) {
    /**
     * Requests only the first "Class" record: skip 0, limit 1.
     */
    suspend operator fun invoke(): BaseResponse<StudentEMIsData> =
        repo.emiRepository().getStudentEMIs(productType = "Class", skip = 0, limit = 1)
}
