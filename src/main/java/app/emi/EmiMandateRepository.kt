package app.emi

import app.emi.api.EmiService
import app.remote.emi.EmiApiService
import com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink.ValbeMexLinkData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Emi Mandate Repository class
 */
class EmiMandateRepository() : BaseRepo() ,EmiService {
    /**
     * Built once per repository from the retrofit instance in BaseRepo, and reused by every call
     * below.
     */
    private val emiService: EmiApiService = retrofit.create(EmiApiService::class.java)

    suspend fun getEmiPreviewData(connectionId: String, emiPreviewType: String, userEmail: String) =
        withContext(ioDispatcher) {
            emiService.getEmiPreviewData(
                connectionId = connectionId, emiPreviewType = emiPreviewType, userEmail = userEmail
            )
        }

    suspend fun getDigioEnableGuide() = withContext(ioDispatcher) {
            // The guidelines type is fixed here, so this repository only ever requests the Digio
            // guide.
            emiService.getDigioEnableGuide(guidelinesType = "digioGuidelines")
        }

    suspend fun getValbemexDigioLink(userEmail: String, emiMode: String, orderId: String) =
        withContext(ioDispatcher) {
            emiService.getValbemexDigioLink(
                userEmail = userEmail, emiMode = emiMode, orderId = orderId
            )
        }

    override suspend fun getStudentEMIs(
        userEmail: String,
        orderId: String,
        emiIdToBeExclude: String,
        page: Int,
        size: Int
    ): BaseResponse<StudentEMIsData> {
        return withContext(ioDispatcher){
            // Arguments are passed positionally, so their order must match the parameter order of
            // EmiApiService.getStudentEMIs.
            emiService.getStudentEMIs(userEmail, orderId,emiIdToBeExclude,page,size)
        }
    }

    override suspend fun getValbeMexLinkData(
        orderId: String,
        connectionId: Int,
        digioTransactionId: Int
    ): BaseResponse<ValbeMexLinkData> {
        return withContext(ioDispatcher){
            emiService.getValbeMexLinkData(orderId,connectionId,digioTransactionId)
        }
    }

    /**
     * Empty companion object with no members of its own.
     */
    companion object
}
