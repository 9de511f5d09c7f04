/*
 * Fetches EMI link data for a user and returns only the first entry of its emis list as the
 * ValbeMexLink.
 */
package emi.usecase

import app.emi.EmiMandateRepository
import com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink.ValbeMexLink
import com.dornerio.tbapp.network.RequestResult

class GetValbeMexLinkUseCase(
    private val emiRepo: EmiMandateRepository
) {
    suspend operator fun invoke(
        userId: String?,
    ): RequestResult<ValbeMexLink> {
        return try {
            val response = emiRepo.getValbeMexLinkData(
                userId = userId
            )

            val link = response.data?.emis?.firstOrNull()
            // An unsuccessful response, or a missing or empty emis list, yields a generic error
            // message instead of the server's message.
            if (response.success && link != null) {
                RequestResult.Success(link)
            } else {
                RequestResult.Error(Exception("Some Error Occurred"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(Exception(e.message))
        }
    }
}
