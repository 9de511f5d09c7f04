/*
 * Builds a landing UI state from one page of a series' lessons filtered by a group tag and
 * delivers it as a cold flow. Collecting the flow runs the fetch, maps the response's recommended
 * grouping tags into unselected tags, and emits a single Success holding those tags and the
 * lessons as suggested lessons. Any exception thrown while fetching or mapping is turned into one
 * Error emission instead of propagating to the collector.
 */
package masterclass.lessons

import app.masterclass.landing.MasterclassLandingUiState
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.libs.DateUtils2
import java.util.Date
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetMasterclassPreviousLessonsByGroupTagIDUseCase(private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase) {
    suspend operator fun invoke(
        seriesId: String,
        groupTagId: String,
        skip: Int = 0,
        limit: Int = 5,
    ): Flow<RequestResult<MasterclassLandingUiState>> = flow<RequestResult<MasterclassLandingUiState>> {
        // Asks only for lessons that ended before now, paged by skip and limit, so the defaults
        // return the first five.
        val response = getMasterclassLessonsUseCase(
            seriesId,
            startDate = null,
            endDate = DateUtils2.toRfc3339(Date()),
            groupTag = groupTagId,
            offset = skip,
            limit = limit
        )

        // A null response leaves both lessons and tags null rather than failing, so the state
        // still succeeds with null fields.
        val previousLessons: List<MasterclassUILessonItem>? = response?.lessons
        // A missing title or id becomes an empty string, every tag starts unselected, a missing
        // goals list reaches findPrimaryGoal as empty, and a label object is always built even
        // when the source label is null, with all its fields null.
        val groupingTags: List<MasterclassGroupingTag>? = response?.recommendedGroupingTags?.map {
            MasterclassGroupingTag(
                title = it.title ?: "",
                id = it._id ?: "",
                logo = it.logo,
                isSelected = false,
                primaryGoal = MasterclassScheduleHelper.findPrimaryGoal(it.goals ?: emptyList()),
                label = MasterclassGroupingTagLabel(
                    title = it.label?.title,
                    bgColor = it.label?.bgColor,
                    textColor = it.label?.textColor,
                    darkBgColor = it.label?.darkBgColor,
                    darkTextColor = it.label?.darkTextColor
                )
            )
        }

        val masterclassLandingContentItemsForSeries = MasterclassLandingUiState(
            recommendedGroupingTags = groupingTags,
            suggestedLessons = previousLessons
        )
        // Emitted exactly once, after which the flow completes.
        emit(RequestResult.Success(masterclassLandingContentItemsForSeries))
    }.catch {
        // Catch only sees failures upstream of it, so exceptions from the fetch and mapping are
        // emitted as Error, while exceptions thrown by the collector are not caught here.
        emit(RequestResult.Error(it))
    }

    companion object
}
