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
    private val getMasterclassLessonsUseCase: ApiClient
) {
    /**
     * Builds a cold flow, so no request is sent until it is collected, and each collection sends a
     * new one.
     */
    suspend fun fetchLessonsByGroupTag(
        cardId: String?,
        goalKey: String?,
        classKey: String?,
        sectionName: String?,
        sortBySortOrder: Boolean
    ): Flow<RequestResult<MasterclassLandingUiState>> = flow<RequestResult<MasterclassLandingUiState>> {
        val response = getMasterclassLessonsUseCase.fetchLessons(
            masterclassId = cardId,
            goalKey = goalKey,
            classKey = classKey,
            sectionName = sectionName,
            sortBySortOrder = sortBySortOrder
        )
        // A null response yields a Success whose courses and tags are both null, not an Error.
        val lessons = response?.lessons
        // Every tag starts unselected; the goal key is picked from the tag's goals by the schedule
        // helper.
        val tags =
            response?.recommendedGroupingTags?.map { tag ->
                MasterclassGroupingTag(
                    title = tag.title.orEmpty(),
                    id = tag._id.orEmpty(),
                    logo = tag.logo,
                    isSelected = false,
                    goalKey = MasterclassScheduleHelper.findPrimaryGoal(tag.goals.orEmpty()),
                    label = MasterclassGroupingTagLabel(
                        title = tag.label?.title,
                        bgColor = tag.label?.bgColor,
                        textColor = tag.label?.textColor,
                        darkBgColor = tag.label?.darkBgColor,
                        darkTextColor = tag.label?.darkTextColor
                    )
                )
            }

        // Emits exactly one Success; any exception thrown by the fetch or the mapping is turned
        // into a single Error by the catch below.
        emit(
            RequestResult.Success(
                MasterclassLandingUiState(
                    courses = lessons,
                    tags = tags
                )
            )
        )
    }
        .catch { emit(RequestResult.Error(it)) }
}
