/*
 * Requests the Digio link for a user, student or source, and returns its data as Success, or as an
 * Error carrying the response message or the thrown exception.
 */
package emi.usecase

import app.emi.EmiMandateRepository
import com.dornerio.tbapp.models.valbeMexEMI.getDigioLink.ValbeMexDigioData
import com.dornerio.tbapp.network.RequestResult

class GetValbeMexDigioLinkUseCase(
    private val emiRepo: EmiMandateRepository
) {
    suspend operator fun invoke(
        userId: String?,
        studentId: String?,
        sourceId: String?
    ): RequestResult<ValbeMexDigioData> {
        return try {
            val response = emiRepo.getValbemexDigioLink(
                userId = userId,
                studentId = studentId,
                sourceId = sourceId
            )
            if (response.success && response.data != null) {
                RequestResult.Success(response.data!!)
            } else {
                RequestResult.Error(Exception(response.message))
            }
        } catch (e: Exception) {
            // Exceptions are logged to stderr and returned as Error, so failures from the
            // repository reach the caller as a result rather than a throw.
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
