/*
 * Looks up a student's EMI statuses by passing only the student ID to GetAllEmisForStudentUseCase.
 */
package emi.usecase

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.network.RequestResult

class GetAllEmisForStudentIdUseCase(
    private val getAllEmisForStudentUseCase: GetAllEmisForStudentUseCase
) {

    /**
     * Limit defaults to 1, so one item is requested unless a larger limit is passed.
     */
    suspend fun fetchEmis (
        studentId: String?,
        offset: Int = 0,
        limit: Int = 1
    ): RequestResult<List<EmiStatus>> {
        return getAllEmisForStudentUseCase(
            studentId = studentId,
            offset = offset,
            limit = limit
        )
    }
}
