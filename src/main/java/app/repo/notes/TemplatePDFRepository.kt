/*
 * Repository that fetches course module detail data for a notes template. It maps the fields of a
 * TemplatePDFRequest onto the API's getNoteDetails call, wraps the call in the base repository's
 * safeApiCall and returns the resulting flow of NetworkResult.
 */
package app.repo.notes

import app.api2.IxbeVexApi
import com.dornerio.tbapp.models.common.entity.TemplatePDFRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkResult
import kotlinx.coroutines.flow.Flow

class TemplatePDFRepository : BaseRepo() {

    private var service: IxbeVexApi

    init {
        // Builds the Retrofit service once per repository instance, using the Retrofit instance
        // supplied by BaseRepo.
        service = super.getRetrofit().create(IxbeVexApi::class.java)
    }

    suspend fun getTemplatePDFContent(request: TemplatePDFRequest): Flow<NetworkResult<BaseResponse<CourseModuleDetailsData>>> {
        // The request's field names differ from the API's parameters: notesId is sent as classId
        // and selectedLanguage as customLanguage.
        return safeApiCall {
            service.getNoteDetails(
                classId = request.notesId,
                lessonId = request.lessonId,
                parentType = request.parentType,
                parentId = request.parentId,
                customLanguage = request.selectedLanguage,
                projection = request.projection
            )
        }
    }
}
