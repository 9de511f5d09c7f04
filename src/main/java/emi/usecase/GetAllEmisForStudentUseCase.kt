package emi.usecase

import app.emi.EmiMandateRepository
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.network.RequestResult

/**
 * Wraps the repository call so callers get a RequestResult instead of an exception; any failure,
 * thrown or reported, becomes RequestResult.Error.
 */
class GetAllEmisForStudentUseCase(
    private val emiRepo: EmiMandateRepository
) {
    /**
     * Fetches EMIs for a student by user ID, student ID or source ID
     *
     * @param userId Optional user ID
     * @param studentId Optional student ID
     * @param sourceId Optional source ID
     * @param offset Starting offset for pagination (default: 0)
     * @param limit Number of items per page (default: 2)
     * @return RequestResult containing EMI data or error
     */
    suspend operator fun invoke(
        userId: String? = null,
        studentId: String? = null,
        sourceId: String? = null,
        offset: Int = 0,
        limit: Int = 2
    ): RequestResult<List<EmiStatus>> {
        return try {
            val response = emiRepo.getStudentEMIs(
                userId = userId,
                studentId = studentId,
                sourceId = sourceId,
                offset = offset,
                limit = limit
            )

            // Both the success flag and a non-null payload are required; a successful response
            // with null data is treated as an error.
            if (response.success && response.data != null) {
                val emis = response.data?.emis
                // A null emis list inside non-null data is mapped to an empty list, so callers
                // never see null on success.
                if (!emis.isNullOrEmpty()) {
                    RequestResult.Success(emis)
                } else {
                    // Empty list is considered as success
                    RequestResult.Success(emptyList())
                }
            } else {
                RequestResult.Error(Exception(response.message))
            }
        } catch (e: Exception) {
            // The exception is printed and then wrapped unchanged, keeping its type for callers.
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
