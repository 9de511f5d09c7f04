/*
 * Fetches three things on BaseRepo's IO dispatcher: the groups of a goal, the practice subjects of
 * the given groups, and the practice chapters of a subject. Each function returns the response's
 * data field, which may be null, through the GoalPracticeListRepo contract.
 */
package practicerepo

import app.api2.GalveVanApi
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import repository.GoalPracticeListRepo

/** The goal practice list's data from the study tab: groups of the goal, their practice subjects and chapters. */
class ObneLiaListRepo : BaseRepo(), GoalPracticeListRepo {

    /**
     * Created from the inherited retrofit instance when the repo is constructed.
     */
    private val service: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    override suspend fun getGroups(goalId: String): GroupResponse? = withContext(ioDispatcher) {
        service.getGroups(goalId = goalId).data
    }

    override suspend fun getSubjects(groupIds: String): SubjectsResponse? = withContext(ioDispatcher) {
        service.getSubjects(groupIds = groupIds, type = PRACTICE).data
    }

    /**
     * Asks for at most 100 chapters starting at offset 0, with the student filter on and an empty
     * group and projection.
     */
    override suspend fun getContinueChapter(subjectId: String): ContinueChapterResponse? = withContext(ioDispatcher) {
        service.getFilteredChapters(
            subjectId = subjectId,
            groupId = "",
            type = PRACTICE,
            isStudentFilter = true,
            skip = 0,
            limit = CHAPTER_LIMIT,
            projection = ""
        ).data
    }

    private companion object {
        const val PRACTICE = "practice"
        const val CHAPTER_LIMIT = 100
    }
}
