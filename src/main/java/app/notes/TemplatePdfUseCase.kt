/*
 * Turns the repository's network results for a template-PDF request into a cold flow of action
 * results. Each network result is mapped, in order, to either a success carrying the course module
 * or an error with the message "API Data null". Nothing is requested until the returned flow is
 * collected.
 */
package app.notes

import app.repo.notes.TemplatePDFRepository as TemplatePdfRepository
import com.dornerio.tbapp.models.common.ActionResult
import com.dornerio.tbapp.models.common.entity.TemplatePDFRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class TemplatePdfUseCase(private val repository: TemplatePdfRepository) {
    suspend operator fun invoke(
        request: TemplatePDFRequest
    ): Flow<ActionResult<CourseModuleDetailsData>> {
        return flow {
            repository.getTemplatePDFContent(request).onEach { pdfResult ->
                when (pdfResult) {
                    is NetworkResult.Success -> {
                        // The server's success flag and a non-null payload are both required; a
                        // failed network result and a flagged or empty response all produce the
                        // same error.
                        if (pdfResult.data.success && pdfResult.data.data != null) {
                            emit(ActionResult.Success(pdfResult.data.data!!))
                        } else emit(ActionResult.Error(true, "API Data null"))
                    }
                    else -> emit(ActionResult.Error(true, "API Data null"))
                }
            }.collect()
        }
    }
}
