/*
 * Turns a goal id into subject tags with two repository calls. It fetches the groups and joins
 * their ids into one string. It then fetches the subjects for that string and keeps each one that
 * has a positive question count and a title. A null result at either step yields an empty list.
 */
package obnelia.usecases

import app.extensions.joinWithoutSpaces
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import repository.GoalPracticeListRepo

class PracticeSubjectsByGoalUseCase(private val obneLiaListRepoImpl: GoalPracticeListRepo) {

    suspend operator fun invoke(id: String): List<TagStatsModel> {


        val subjectGroupResponse = obneLiaListRepoImpl.getGroups(id)
        val subjectIds = subjectGroupResponse?.groups?.map { it.id }?.joinWithoutSpaces()
        if (subjectIds == null) return emptyList()
        val subjectsResponse = obneLiaListRepoImpl.getSubjects(subjectIds)
        // A missing count counts as zero, so that subject is dropped, as is a subject with no
        // title.
        val liveTestByGoalList = subjectsResponse?.subjects?.filter { (it.meta?.questionCount ?:0) >0 }?.mapNotNull { model ->
            val title = model.properties?.title ?: return@mapNotNull null
            TagStatsModel(tagName = title, tagId = model.id)
        }
        return liveTestByGoalList?: emptyList()
    }
}
