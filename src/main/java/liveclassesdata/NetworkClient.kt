package liveclassesdata

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonsResponse
import masterclass.lessons.GetMasterclassLessonsUseCase

/** The server side of an exam's live classes: the masterclass lessons of the exam in a date range. */
class NetworkClient(private val getMasterclassLessons: GetMasterclassLessonsUseCase) {

    /** Null when the request fails. */
    suspend fun fetchExamLessons(
        examId: String,
        groupTag: String?,
        startDate: String,
        endDate: String
    ): MasterclassUILessonsResponse? = getMasterclassLessons(
        seriesId = "",
        examId = examId,
        startDate = startDate,
        endDate = endDate,
        groupTag = groupTag
    )
}
