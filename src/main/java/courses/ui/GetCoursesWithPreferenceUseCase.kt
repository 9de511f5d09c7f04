/*
 * Produces a cold flow that emits Loading, then Success with one combined UI model, or Error if
 * any step throws. When collected, it first fetches tag-filtered course data through the use case,
 * then calls the repository in sequence for tag data, a class search and goal properties. Each
 * found class becomes a live-class card or a regular course card. The tag list is then built, and
 * synthetic "For You" and "All Courses" tabs are inserted at index 0 in a fixed order. The order
 * of those insertions decides which tab ends up first.
 */
package courses.ui

import app.extensions.orDefault
import app.goal.allcourses.GetCoursesByTagIdUseCase
import com.dornerio.tbapp.models.common.UIState
import com.dornerio.tbapp.models.tb_super.tag_stats.TagData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import courses.data.GoalAllCoursesRepositoryImpl
import courses.domain.FeatureCountUseCase
import courses.model.AllCoursesWithPreferencesUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import obredex.model.CourseCardItem

class GetCoursesWithPreferenceUseCase(
    private val repo: GoalAllCoursesRepositoryImpl,
    private val getCoursesByTagIdUseCase: GetCoursesByTagIdUseCase,
) {

    suspend operator fun invoke(
        goalTagId: String,
        courseType: String,
        skipProfile: Boolean,
    ): Flow<UIState<AllCoursesWithPreferencesUiModel>> = flow {
        try {
            emit(UIState.Loading)

            // Only the emptiness of this result is used for tab choice: it decides whether "All
            // Courses" appears and whether "For You" starts selected.
            val filteredActions = getCoursesByTagIdUseCase.invoke(
                orderingType = "",
                tagId = goalTagId,
                locationKey = ""
            )

            val preference = mutableListOf<Any>()
            // A fresh counter is created on each invocation and shared by every class mapped
            // below.
            val featureCountUseCase = FeatureCountUseCase()

            // These three repository calls run one after another, and each one suspends until it
            // returns.
            val goalsResponse = repo.getTagData(goalTagId, courseType = courseType)
            val allCoursesResponse = repo.searchClasses(
                orderingType = "",
                goalTagId = goalTagId,
                category = courseType,
                profile = true,
                type = 3
            )
            val goalPropertiesResponse = repo.getGoalProperties(goalTagId)

            // Map the classes to live or regular course cards
            preference.addAll(
                allCoursesResponse?.classes?.map {
                    // Classes with no feature list count as 0, and the count is later passed to
                    // the card as a string.
                    val featureCount = it.classInfo?.classFeature?.features?.let { features ->
                        featureCountUseCase.invoke(features)
                    } ?: 0

                    // A missing or empty instructor list gives an empty name, and otherwise the
                    // first instructor's name is used.
                    val teacherName = if (it.classProperties.instructors.isNullOrEmpty()) {
                        ""
                    } else {
                        it.classProperties.instructors?.firstOrNull()?.name ?: ""
                    }

                    // Unlike the teacher name, this can still be null when the first language tag
                    // has no title.
                    val language = if (it.classProperties?.languagesTags.isNullOrEmpty()) {
                        ""
                    } else {
                        it.classProperties?.languagesTags?.firstOrNull()?.title
                    }

                    // The requested courseType, not each class, picks the card type, so one call
                    // yields cards of a single kind; itemSelect then flags classes whose own type
                    // is live.
                    if ("Live Class".equals(courseType, ignoreCase = true)) {
                        IxbeVexCardDataModel(
                            title = it.titles,
                            description = it.pitchPoint,
                            image = it.preCourseLogo,
                            logo = it.preCourseLogo,
                            id = it.id,
                            itemSelect = "Live Class".equals(
                                it.classProperties.classType.type,
                                ignoreCase = true
                            )
                        )
                    } else {
                        CourseCardItem(
                            id = it.id,
                            title = it.titles,
                            image = it.courseLogo,
                            features = "$featureCount",
                            coachingName = it.coachingName,
                            instructorName = teacherName,
                            batchLang = language,
                            cardBadgeDetails = it.getCardBadgeDetails(it)
                        )
                    }
                } ?: emptyList()
            )

            // Process tags: prepend an "All <title> Courses" tag when there is more than one custom tag
            val tagStatsList = mutableListOf<TagStats>()
            // For example, a tag titled "Maths" with 3 custom tags becomes 4 entries, led by "All
            // Maths Courses" carrying 3 as its first argument. Tags with 0 or 1 custom tags pass
            // through unchanged.
            goalsResponse?.classes?.forEach { tagStats ->
                val updatedTagStats = if (tagStats.customTags?.size.orDefault() > 1) {
                    val updatedCustomTags = tagStats.customTags?.toMutableList() ?: mutableListOf()
                    updatedCustomTags.add(
                        0,
                        TagData(
                            tagStats.customTags?.size.orDefault(),
                            title = "All ${tagStats.title} Courses"
                        )
                    )
                    tagStats.copy(customTags = updatedCustomTags as ArrayList<TagData>)
                } else {
                    tagStats
                }
                tagStatsList.add(updatedTagStats)
            }

            // Add "For You" if preferences exist
            if (preference.isNotEmpty() && skipProfile) {
                // "For You" is added only when cards were mapped and skipProfile is true. It
                // starts selected only when the filtered course data is empty.
                tagStatsList.add(0,
                    TagStats(
                        tagTotalCourses = preference.size,
                        title = "For You",
                        selected = filteredActions.isEmpty()
                    )
                )
            }

            // Add "All Courses" at the beginning
            if (filteredActions.isNotEmpty()) {
                // This insertion comes after "For You", so with both present the order is "All
                // Courses" (selected), then "For You" (unselected), then the tag stats.
                tagStatsList.add(
                    0,
                    TagStats(tagTotalCourses = null, title = "All Courses", selected = true)
                )
            }

            // Build final UI model
            val uiModel = AllCoursesWithPreferencesUiModel(
                tagStatsList = tagStatsList,
                preferenceList = preference,
                formGroupIdPrePurchase = goalPropertiesResponse?.preferences?.formGroupIdPrePurchase.orEmpty(),
                formIdPrePurchase = goalPropertiesResponse?.preferences?.formIdPrePurchase.orEmpty(),
                hasPreferences = goalPropertiesResponse?.hasPreferences ?: false,
                courseData = filteredActions.toMutableList()
            )

            emit(UIState.Success(uiModel))

        } catch (e: Exception) {
            // The stack trace is printed and the same exception, with its message, is emitted as
            // Error instead of being rethrown.
            e.printStackTrace()
            emit(UIState.Error(exception = e, errorMessage = e.message))
        }
    }
}
