/*
 * Builds the learn tab's list for an exam. It first awaits the learn tab order, then starts four
 * section requests (practices, subjects, lessons, continue chapters) concurrently with one shared
 * landing request. It syncs the selected group, awaits each section into a tag-keyed map, and
 * hands that map to buildResult. Inside coroutineScope, a failure in any child cancels the others
 * and is rethrown.
 */
package app.dashboard

import com.dornerio.tbapp.models.galveVan.response.GroupID
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ExamScreenRepo.learnTabListFetch(
    currentGroupId: GroupID?,
    examId: String,
    examSlug: String
): List<Any> = coroutineScope {
    // The learn tab order is awaited before the sections are requested; its result is not used
    val learnOrderDef = async { learnTabOrderFetch(examSlug) }
    learnOrderDef.await()

    val groupId = currentGroupId?.groupId
    val request = buildLandingRequest(groupId)
    val subjectsDef = async { subjectsFetch(request) }
    val continueDef = async { continueChapterFetch(request) }
    val recommendedLessonsDef = async { recommendedLessonsFetch(request) }
    val recommendedPracticesDef = async { recommendedPracticeFetch(request) }

    syncSelectedGroup(selectedGroupId)

    // True when no group is given or its ID is empty.
    val shouldExecute = groupId.isNullOrEmpty()

    // Each section resolves to a (tag, result) pair
    val practices = awaitSection(shouldExecute, "GalveVanPractices", recommendedPracticesDef)
    val subjects = awaitSection(shouldExecute, "GalveVanSubjects", subjectsDef)
    val lessons = awaitSection(shouldExecute, "GalveVanLessons", recommendedLessonsDef)
    val continueChapters = awaitSection(shouldExecute, "GalveVanContinueChapters", continueDef)

    // The four tags differ, so each section keeps its own entry; a repeated tag would let the
    // later pair replace the earlier one.
    val results = mapOf(
        practices,
        subjects,
        lessons,
        continueChapters
    )

    return@coroutineScope buildResult(results, currentGroupId, examId)
}
