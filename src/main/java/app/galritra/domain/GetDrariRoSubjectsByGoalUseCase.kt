/*
 * Looks up a goal's groups, then fetches the subjects for all their ids in one joined request and
 * turns each titled subject into a TagStatsModel. A missing response or list at either step gives
 * an empty list.
 */
package app.galritra.domain

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import app.extensions.joinWithoutSpaces
import app.drariro.repo.GalriTraListRepoImpl

class GetDrariRoSubjectsByGoalUseCase(
    private val galriTraListRepoImpl: GalriTraListRepoImpl
) {
    suspend operator fun invoke(goalId: String): List<TagStatsModel> {
        val groupListResponse = galriTraListRepoImpl.getGalveVanGroupsForGoal(goalId)
        val groups = groupListResponse?.groups ?: return emptyList()
        val groupIds = groups.map { it.id }.joinWithoutSpaces() ?: return emptyList()

        val subjectsResponse = galriTraListRepoImpl.getSubjectsByGroupIds(groupIds)
        val subjects = subjectsResponse?.subjects ?: return emptyList()
        return subjects.mapNotNull {
            // Subjects without a title are dropped, not shown with a blank name.
            val title = it.properties?.title ?: return@mapNotNull null
            TagStatsModel(
                tagName = title,
                tagId = it.id
            )
        }
    }
}
