/*
 * Assembles the data for a goal's all-courses screen. A visibility flag read from
 * ComponentStateCache picks the variant passed to GetAlnoLiaUseCase. The bottom-sticky and
 * pitch-image use cases share the same AlnoLiaPageRepo, and the tag filters come from
 * GoalAllCoursesRepositoryImpl. Any exception from these calls is returned as RequestResult.Error
 * instead of being thrown.
 */
package app.goal.allcourses

import app.goal.allcourses.model.AllCoursesDataModel
import app.goal.state.ComponentStateCache
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import courses.data.GoalAllCoursesRepositoryImpl
import educator.usecases.GetAlnoLiaUseCase
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase

class GetAllCoursesUseCase(
    private val goalAllCoursesRepositoryImpl: GoalAllCoursesRepositoryImpl,
    private val alnoLiaPageRepo: AlnoLiaPageRepo
) {

    suspend operator fun invoke(
        goalId: String,
        entity: String,
        courseType: String,
        productAddedFrom: String,
        pitchPointKey: String
    ): RequestResult<AllCoursesDataModel> {
        return try {
            RequestResult.Loading<AllCoursesDataModel>(AllCoursesDataModel())
            var variantAllcourses: Boolean
            val goalStripComponent =
                ComponentStateCache.findComponentState("goalPageUrgencyStrip")
            // The flag is true only when the urgency strip is cached and its isVisible is not
            // false; a missing component gives false.
            variantAllcourses = !(goalStripComponent == null || goalStripComponent.isVisible == false)

            val bottomStickyResult = GoalBottomStickyUseCase(alnoLiaPageRepo).invoke(goalId)

            // The flag and its negation are passed together, so exactly one of the two booleans is
            // true.
            val alnoLiaResult =
                GetAlnoLiaUseCase(alnoLiaPageRepo).invoke(
                    goalId,
                    variantAllcourses,
                    !variantAllcourses
                )


            val pitchImageRes = GoalSectionPitchImageUseCase(alnoLiaPageRepo).invoke(goalId)
            // A null result, null map or absent key leaves the URL null, which becomes an empty
            // string in the model.
            val imgUrlLight = pitchImageRes?.sectionPitchImagesModel?.get("courses_light")
            val imgUrlDark = pitchImageRes?.sectionPitchImagesModel?.get("courses_dark")

            val tagList = mutableListOf<TagStatsModel>()

            // The comparison is case-sensitive, so only the exact text "Live Class" skips tag
            // loading.
            if (!courseType.equals("Live Class")) {
                // Without a pitch point key, every class becomes an unselected tag; with one, only
                // the custom tags of the class whose id matches the key are used.
                if (pitchPointKey.isNullOrEmpty()) {
                    val tagData = goalAllCoursesRepositoryImpl.getAllTagsForClasses(
                        goalId, entity, courseType
                    )
                    tagData?.classes?.forEach {
                        tagList.add(TagStatsModel(it.titles, it.id))
                    }
                } else {
                    val tagData = goalAllCoursesRepositoryImpl.getAllTagsV2ForClasses(
                        goalId, entity, courseType
                    )
                    val tagsObj = tagData?.classes?.firstOrNull { tagStats ->
                        tagStats.id == pitchPointKey
                    }
                    // For example, key "p1" with custom tags a and b and productAddedFrom "b"
                    // gives All Courses, a, b, with only b selected.
                    tagsObj?.customTags?.forEach {
                        tagList.add(
                            TagStatsModel(it.title, it.id, it.id == productAddedFrom)
                        )
                    }
                }
            }
            // "All Courses" always sits at index 0 and is selected only when no other tag is
            // selected.
            tagList.add(0, TagStatsModel("All Courses", "", false))
            if (tagList.none { it.isSelected }) {
                tagList[0] = tagList[0].copy(isSelected = true)
            }


            RequestResult.Success(
                AllCoursesDataModel(
                    alnoLiaModel = alnoLiaResult,
                    imgUrlDark = imgUrlDark ?: "",
                    imgUrlLight = imgUrlLight ?: "",
                    tagsList = tagList,
                    bottomStickyData = bottomStickyResult
                )
            )

        } catch (exception: Exception) {
            RequestResult.Error(exception)
        }
    }
}
