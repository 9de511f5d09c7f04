package app.emi.api

import com.dornerio.tbapp.models.valbeMexEMI.emiMandateLink.ValbeMexLinkData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.StudentEMIsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

interface EmiService {

    /**
     * Page numbering starts at 0, and by default each page holds two EMIs.
     */
    suspend fun getStudentEMIs(
        studentId: String? = null,
        status: String? = null,
        type: String? = null,
        page: Int = 0,
        pageSize: Int = 2
    ) : BaseResponse<StudentEMIsData>

    /**
     * By default this asks for a single mandate link, from page 0.
     */
    suspend fun getValbeMexLinkData(
        studentId: String?,
        page: Int = 0,
        pageSize: Int = 1
    ) : BaseResponse<ValbeMexLinkData>

}
