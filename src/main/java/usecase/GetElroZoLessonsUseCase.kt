/*
 * Fetches a goal's lessons in the current language and turns each item into a LessonModel.
 */
package usecase

import app.queries.PromoQueries
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.beldaRix.ElroZoLessonsResponse
import elrozo.repo.GetElroZoLessonsRepoImpl

class GetElroZoLessonsUseCase(private val getElroZoLessonsRepoImpl: GetElroZoLessonsRepoImpl) {

    private fun getLanguageCode(): String {
        return PromoQueries.getLanguageCode()
    }

    /**
     * Yields null when the repository returns null or the response has no data or list. The cast
     * throws if another response type comes back. With no instructors, image, name and faculty id
     * all become empty strings.
     */
    suspend operator fun invoke(goalId: String): List<LessonModel>? = getElroZoLessonsRepoImpl.getElroZoLessons(goalId, getLanguageCode())?.
    let { response ->
        (response as ElroZoLessonsResponse).data?.list?.mapTo(arrayListOf()) {
            // The first instructor, when there is one, supplies the faculty details
            val actualFaculty = if(!it.module.instructors.isNullOrEmpty()) it.module.instructors?.first() else null
            LessonModel(it.module.entityName, "Lessons",
                actualFaculty?.image ?: "", actualFaculty?.name ?: "", it.module.id, it.classData.id, actualFaculty?.id ?: "")
        }
    }
}
