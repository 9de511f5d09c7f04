/*
 * Wraps calls to the EMI web service so each one runs on the IO dispatcher from BaseRepo, which
 * lets callers use them from any coroutine context. Each call goes straight to the service and
 * returns its result unchanged. Most methods replace null ids with empty strings before the call.
 * getStudentEMIs passes its ids through as given, and so does studentId in getEmiPreviewData.
 */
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
     * Built once per repository from the retrofit inherited from BaseRepo, and every method below
     * shares it.
     */
    private val emiService: EmiApiService = retrofit.create(EmiApiService::class.java)

    suspend fun getEmiPreviewData(userId: String?, studentId: String?, sourceId: String?) =
        withContext(ioDispatcher) {
            emiService.getEmiPreviewData(userId.orEmpty(), studentId, sourceId.orEmpty())
        }

    suspend fun getDigioEnableGuide() = withContext(ioDispatcher) {
            // The guide is chosen by this fixed type value, so callers cannot ask for another.
            emiService.getDigioEnableGuide(type = "digioGuidelines")
        }

    suspend fun getValbemexDigioLink(userId: String?, studentId: String?, sourceId: String?) =
        withContext(ioDispatcher) {
            emiService.getValbemexDigioLink(userId.orEmpty(), studentId.orEmpty(), sourceId.orEmpty())
        }

    override suspend fun getStudentEMIs(
        userId: String?,
        studentId: String?,
        sourceId: String?,
        offset: Int,
        limit: Int
    ): BaseResponse<StudentEMIsData> {
        // Offset and limit go through for paging without any check on zero or negative values.
        return withContext(ioDispatcher){
            emiService.getStudentEMIs(userId, studentId, sourceId, offset, limit)
        }
    }

    override suspend fun getValbeMexLinkData(
        userId: String?,
        offset: Int,
        limit: Int
    ): BaseResponse<ValbeMexLinkData> {
        return withContext(ioDispatcher){
            // The interface method maps to the service's getValbeMexLinkForGoal call.
            emiService.getValbeMexLinkForGoal(userId.orEmpty(), offset, limit)
        }
    }

    companion object
}
