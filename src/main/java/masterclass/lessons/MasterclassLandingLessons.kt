/*
 * Wraps one lessons request in a cold Flow that emits a single landing UI state, made from the
 * returned lessons and the recommended grouping tags mapped into selectable tag models. Nothing
 * runs until the flow is collected, and an exception thrown upstream is emitted as an Error
 * result.
 */
package masterclass.lessons

import app.masterclass.landing.MasterclassLandingUiState
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Handles masterclass landing data loading for classes/recommended tags.
 */

class MasterclassLandingLessons(
    private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase
) {
    /**
     * The goal id is sent as the series id, while the group tag and date bounds may be null and
     * are passed on as they are.
     */
    suspend fun fetchLessonsByGroupTag(
        groupTagId: String?,
        goalId: String,
        startDate: String?,
        endDate: String?,
        isEnrolled: Boolean
    ): Flow<RequestResult<MasterclassLandingUiState>> = flow<RequestResult<MasterclassLandingUiState>> {
        val response = getMasterclassLessonsUseCase(
            seriesId = goalId,
            startDate = startDate,
            endDate = endDate,
            groupTag = groupTagId,
            isEnrolled = isEnrolled
        )
        // A null response gives null lessons and null tags, which are still emitted as Success and
        // not as an error.
        val lessons = response?.lessons
        // Every tag starts unselected, and a missing title or id becomes an empty string. A label
        // object is built even when the tag has none, with all its colours left null.
        val tags =
            response?.recommendedGroupingTags?.map { tag ->
                MasterclassGroupingTag(
                    title = tag.title.orEmpty(),
                    id = tag._id.orEmpty(),
                    logo = tag.logo,
                    isSelected = false,
                    primaryGoal = MasterclassScheduleHelper.findPrimaryGoal(tag.goals.orEmpty()),
                    label = MasterclassGroupingTagLabel(
                        title = tag.label?.title,
                        bgColor = tag.label?.bgColor,
                        textColor = tag.label?.textColor,
                        darkBgColor = tag.label?.darkBgColor,
                        darkTextColor = tag.label?.darkTextColor
                    )
                )
            }

        emit(
            RequestResult.Success(
                MasterclassLandingUiState(
                    lessons = lessons,
                    recommendedGroupingTags = tags
                )
            )
        )
    }
        .catch { emit(RequestResult.Error(it)) }
}
