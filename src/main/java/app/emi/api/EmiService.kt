/*
 * Declares suspend calls that fetch a student's EMIs and mandate-link data, each wrapped in
 * BaseResponse. The offset and limit arguments page the results, and by default they return the
 * first two EMIs or the first link.
 */
package app.emi.api

import com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink.ValbeMexLinkData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

interface EmiService {

    suspend fun getStudentEMIs(
        userId: String? = null,
        studentId: String? = null,
        sourceId: String? = null,
        offset: Int = 0,
        limit: Int = 2
    ) : BaseResponse<StudentEMIsData>

    suspend fun getValbeMexLinkData(
        userId: String?,
        offset: Int = 0,
        limit: Int = 1
    ) : BaseResponse<ValbeMexLinkData>

}
