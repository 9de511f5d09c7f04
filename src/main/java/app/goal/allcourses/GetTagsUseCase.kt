/*
 * Builds TagStatsModel lists for a goal, course and language. Whether a tag id is given picks one
 * of two repository lookups, and null ids or language reach the repository as empty strings.
 */
package app.goal.allcourses

import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel

class GetTagsUseCase (private val superCommonRepo: SuperCommonRepo){

    // Without a tagId all course tags are returned, otherwise the custom tags of the matching tag
    suspend fun invoke(goalId: String?, courseId: String?, language: String?, tagId: String?):List<TagStatsModel>? {
        if (tagId.isNullOrBlank()) {
             val courseTags = superCommonRepo.getCourseTagsByLanguage(goalId = goalId.orEmpty(), courseId = courseId.orEmpty(), language = language.orEmpty())
             // A null repository result gives null rather than an empty list. Each tag keeps its
             // titles and id.
             return courseTags?.map {
                 TagStatsModel(it.titles, it.id)
             }?.toMutableList()
        } else {
            val v2CourseTags = superCommonRepo.getCourseTagsByLanguageV2(goalId = goalId.orEmpty(), courseId = courseId.orEmpty(), language = language.orEmpty())
            // find takes the first tag whose id equals tagId. If none matches, or that tag's
            // customTags is null, the method returns null.
            val groupV1Tag = v2CourseTags?.find {
                it.id == tagId
            }
            return  groupV1Tag?.customTags?.map {
                TagStatsModel(it.title, it.id)
            }?.toMutableList()
        }

    }


}
