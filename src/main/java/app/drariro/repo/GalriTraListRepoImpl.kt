/*
 * Fetches chapters, study groups and subjects from two Retrofit API clients, running each call
 * through the inherited safeAsync, awaiting it and returning only its data field. Each request
 * also sends a fixed JSON field projection built by a private helper, so callers get trimmed
 * responses.
 */
package app.drariro.repo

import app.api2.GoalApi
import app.api2.GalveVanApi2
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepo

class GalriTraListRepoImpl : BaseRepo() {
    /**
     * Both clients are created once per repository instance from the inherited retrofit object.
     */
    private val contentApi = retrofit.create(GoalApi::class.java)
    private val groupApi = retrofit.create(GalveVanApi2::class.java)

    suspend fun getChaptersBySubject(
        subjectId: String
    ): ContinueChapterResponse? {
        val chaptersData = safeAsync {
            contentApi.getContinueChapters(
                subjectId,
                buildChaptersQuery()
            )
        }.await()
        // The safe call returns null whenever the awaited result is null, instead of throwing.
        return chaptersData?.data
    }

    suspend fun getGalveVanGroupsForGoal(goalId: String): GroupResponse? {
        val groupData = safeAsync {
            groupApi.getGoalStudyGroups(
                goalId,
                buildGroupsQuery()
            )
        }.await()
        return groupData?.data
    }

    suspend fun getSubjectsByGroupIds(
        groupIds: String
    ): SubjectsResponse? {
        val subjectsData = safeAsync {
            contentApi.getSubjects(
                groupIds,
                buildSubjectsQuery(),
                "note"
            )
        }.await()
        return subjectsData?.data
    }

    // Field projections sent with each request to limit the returned data
    private fun buildGroupsQuery() = "{\"groups\":{\"_id\":1}}"

    /**
     * Keeps each chapter's id, title and meta noteCount.
     */
    private fun buildChaptersQuery() =
        "{\"chapters\":{\"_id\":1,\"properties\":{\"title\":1}, \"meta\":{\"noteCount\":1}}}"

    /**
     * Keeps each subject's id and title.
     */
    private fun buildSubjectsQuery() =
        "{\"subjects\":{\"_id\":1,\"properties\":{\"title\":1}}}"

}
