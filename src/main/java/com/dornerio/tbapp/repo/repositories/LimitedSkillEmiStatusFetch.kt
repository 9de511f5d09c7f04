/*
 * Fetches student EMI data for the Class product type through the repository's EMI service.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class LimitedSkillEmiStatusFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): BaseResponse<StudentEMIsData> {
        // Skip 0 with limit 1 asks for only the first record.
        return repo.getEmiService().getStudentEMIs(productType = "Class", skip = 0, limit = 1)
    }
}
