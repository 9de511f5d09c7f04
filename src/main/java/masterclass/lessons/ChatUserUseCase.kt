package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.network.RequestResult
import java.util.Date

/**
 * Sets or removes the "remind me" of a masterclass lesson or series: given whether the reminder is
 * set now, it asks for the opposite and returns the server's answer (its details.reminderFlag is
 * the state that holds).
 */
class ChatUserUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    suspend fun execute(
        lessonId: String?,
        seriesId: String?,
        isReminderSet: Boolean,
        forLesson: Boolean
    ): RequestResult<RemindMeModel> {
        if (forLesson && lessonId.isNullOrEmpty()) return RequestResult.Error(IllegalArgumentException("lessonId is required"))
        return try {
            val response = masterclassSeriesRepo.remindMe(
                seriesId, lessonId.orEmpty(), DateUtils2.toRfc3339(Date()), !isReminderSet
            )
            RequestResult.Success(response)
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }

    suspend fun setUnsetRemindMe(lessonId: String, seriesId: String, isReminderSet: Boolean): RequestResult<RemindMeModel> =
        execute(lessonId, seriesId, isReminderSet, true)

    suspend fun remindMe(lessonId: String, seriesId: String, isReminderSet: Boolean, forLesson: Boolean): RequestResult<RemindMeModel> =
        execute(lessonId, seriesId, isReminderSet, forLesson)
}
