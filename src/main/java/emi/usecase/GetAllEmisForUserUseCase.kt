/*
 * Looks up EMI statuses by user ID alone, through GetAllEmisForStudentUseCase, leaving student and
 * source IDs null.
 */
package emi.usecase

import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.network.RequestResult

class GetAllEmisForUserUseCase(
    private val getAllEmisForUserUseCase: GetAllEmisForStudentUseCase
) {

    /**
     * Limit defaults to 1, not the delegate's 2.
     */
    suspend fun fetchEmis (
        userId: String?,
        offset: Int = 0,
        limit: Int = 1
    ): RequestResult<List<EmiStatus>> {
        return getAllEmisForUserUseCase(
            userId = userId,
            offset = offset,
            limit = limit
        )
    }
}
