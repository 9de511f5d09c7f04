/*
 * Loads one page of courses for a tag through GoalAllCoursesRepositoryImpl, forwarding the search,
 * paging and exam-code arguments unchanged. It then maps each returned class into a card.
 * productType is checked per call, so every item in one list has the same card type.
 */
package app.goal.allcourses

import com.dornerio.tbapp.models.common.CommonResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import courses.data.GoalAllCoursesRepositoryImpl
import goal.usecases.VideoClassCountUseCase
import obredex.model.CourseCardItem

class GetCoursesByTagIdUseCase(
    private val goalAllCoursesRepositoryImpl: GoalAllCoursesRepositoryImpl,
    private val getVideoClassCountUseCase: VideoClassCountUseCase
) {

    /**
     * The result holds IxbeVexCardDataModel items for "Live Class" products and CourseCardItem
     * items otherwise; a null response gives an empty list.
     */
    suspend operator fun invoke(
        parentTag: String,
        tagId: String ,
        searchQuery: String = "",
        productType: String? = null,
        lastVisibleIndex: Int = 0,
        searchFilterApplied: Boolean = false,
        examCode: String
    ): List<Any> {

        // The repository parameter between the search flag and the exam code keeps its default.
        val obreDexCourseByTagIdList = goalAllCoursesRepositoryImpl.getCoursesByTagId(
            parentTag,
            tagId,
            searchQuery,
            productType,
            lastVisibleIndex,
            searchFilterApplied,
            examCode = examCode
        )?.classes?.map { tagData ->

            val videoCount = tagData.classInfo?.classFeature?.features?.let {
                // Missing class info, feature or features list gives 0 without calling the use
                // case.
                getVideoClassCountUseCase.invoke(it)
            } ?: 0

            // Only the first instructor's name is shown; no instructors or a null name give an
            // empty string.
            val instructors = (tagData.classProperties.instructors?.firstOrNull()?.name ?: "")
            val languageList: List<CommonResponse>? = (tagData.classProperties?.languagesTags)
            // Takes the first language tag's title, or an empty string when the list is null or
            // empty.
            val language =
                if (languageList.isNullOrEmpty()) "" else languageList.firstOrNull()?.title

            // Case is ignored, so "live class" also builds live cards, while a null productType
            // never matches.
            if("Live Class".equals(productType, true)){
                // thumbnail and coachingLogo both take preCourseLogo, and instructor shows the
                // pitch point text.
                IxbeVexCardDataModel(
                    title = tagData.titles,
                    instructor = tagData.pitchPoint,
                    thumbnail = tagData.preCourseLogo,
                    coachingLogo = tagData.preCourseLogo,
                    courseId = tagData.id,
                    isFree = "Live Class".equals(tagData.classProperties.classType.type,true)
                )
            } else {

                // instructorLogo is filled from coachingName, and videoCount becomes text, so 12
                // becomes "12".
                CourseCardItem(
                    id = tagData.id,
                    title = tagData.titles,
                    logo = tagData.courseLogo,
                    videoCount = videoCount.toString(),
                    instructorLogo = tagData.coachingName,
                    instructorName = instructors,
                    language = language,
                    cardBadge = tagData.getCardBadgeDetails(tagData),
                )
            }


        } ?: emptyList()

        return obreDexCourseByTagIdList

    }


}
