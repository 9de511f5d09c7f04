package repository

import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

/** Where the goal practice list reads from: the goal's study groups, their subjects and a subject's practice chapters. */
interface GoalPracticeListRepo {
    suspend fun getGroups(goalId: String): GroupResponse?

    suspend fun getSubjects(groupIds: String): SubjectsResponse?

    suspend fun getContinueChapter(subjectId: String): ContinueChapterResponse?
}
