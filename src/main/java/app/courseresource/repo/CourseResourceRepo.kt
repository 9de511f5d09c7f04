package app.courseresource.repo

import android.content.res.Resources
import app.api.ResourceApi
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class CourseResourceRepo(private val resources: Resources): ModuleListRepo(resources) {
    /**
     * Creation of the API proxy waits until the first request, by which time the inherited
     * retrofit instance is ready.
     */
    private val serviceLazy = lazy { retrofit.create(ResourceApi::class.java) }
    private val service: ResourceApi get() = serviceLazy.value

    /**
     * Both ids may be null and are forwarded unchanged; failures from the call propagate to the
     * caller.
     */
    suspend fun fetchResourceTabs(
        courseId: String?,
        categoryId: String?
    ): BaseResponse<CResourceTabResponse> = service.getSectionFilters(courseId,categoryId)

}
