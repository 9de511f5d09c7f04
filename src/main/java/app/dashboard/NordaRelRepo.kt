/*
 * Builds the dashboard's exam list from four network responses and records which targets the
 * student is enrolled in. loadExamsData runs the four loads at the same time and hands the results
 * to buildItems. buildItems flattens them into one mixed list of title headers, response data and,
 * for the enrolled section, a ViewAllModel when ChunkBuffer.transferBatch returns true. buildItems
 * fills enrolledItems, which getEnrolledItems and appendViewAllIfNeeded read, so both see null
 * until a load has found enrolled targets. postTarget and deleteTarget pass straight through to
 * ExamRepository.
 */
package app.dashboard

import android.content.res.Resources
import android.view.View
import app.mapping.ChunkBuffer
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class NordaRelRepo(private val resources: Resources) : BaseRepo() {

    private val examRepo = CourseRepo(resources)

    private val targetsRepo = StudentsRepo()

    private val onboardingService = retrofit.create(PopularCoursesApi::class.java)

    private val targetActionRepo = ExamRepository(resources)

    private var enrolledItems: MutableList<Any>? = null

    /**
     * All four requests start before the first await, so they run at the same time. If any one
     * throws, withContext fails and the structured scope cancels the rest, so no partial list is
     * returned.
     */
    suspend fun loadExamsData(listener: View.OnClickListener?): List<Any> = withContext(ioDispatcher) {
        val coveredExamsDeferred = async { examRepo.getCoveredExams(true) }
        val targetsDeferred = async { targetsRepo.getStudentTargetsResponse() }
        val popularCoursesDeferred = async {
            onboardingService.getPopularCourseResponse("")
        }
        val suggestedTargetsDeferred = async { targetsRepo.getSuggestedTargets(arrayListOf()) }

        buildItems(
                coveredExamsDeferred.await(),
                targetsDeferred.await(),
                popularCoursesDeferred.await(),
                suggestedTargetsDeferred.await(),
                listener)
    }

    suspend fun postTarget(targetId: String): PostTargetResponse = targetActionRepo.postQuizTarget(targetId)

    suspend fun deleteTarget(targetId: String): DeleteTargetResponse = targetActionRepo.deleteQuizTarget(targetId)

    fun getEnrolledItems() = enrolledItems

    private fun buildItems(
            responseCovered: CoveredExamsResponse,
            responseTargets: StudentTargetsResponse,
            responsePopularTests: PopularCourses,
            responseSuggestedTargets: SuggestedTargetsResponse,
            listener: View.OnClickListener?
    ): List<Any> {
        val itemList = mutableListOf<Any>()

        // Enrolled exams
        val isEnrolledEmpty = responseTargets.studentTargetsData?.targets == null
                || responseTargets.studentTargetsData?.targets!!.isEmpty()
        // The enrolled section appears only when targets is non-null and non-empty. When a
        // listener is given, its title also carries the add-exams button text.
        if (!isEnrolledEmpty) {
            if (listener != null)
                itemList += createTitleItemWithAction(R.string.your_enrolled_exams, listener,R.string.add_exams)
            else
                itemList += createTitleItem(R.string.your_enrolled_exams)

            // The flag is set on the target objects themselves, so enrolledItems, which holds the
            // same objects, sees it too.
            responseTargets.studentTargetsData?.targets?.forEach { it.isEnrolled = true }

            // enrolledItems is reassigned only inside this branch, so a later load with no
            // enrolled targets leaves the previous list in place.
            enrolledItems = responseTargets.studentTargetsData?.targets?.toMutableList<Any>()

            // Passes CHUNK_SIZE (3) with the enrolled list to ChunkBuffer.transferBatch and adds a
            // ViewAllModel when that call returns true.
            appendViewAllIfNeeded(CHUNK_SIZE, itemList)
        }
        // Popular tests
        val isPopularEmpty = responsePopularTests.data?.targets == null
                || responsePopularTests.data?.targets!!.isEmpty()
        // Sections are appended in a fixed order: enrolled, popular, suggested, then super groups.
        if (!isPopularEmpty) {
            itemList += createTitleItem(R.string.popular_exam)
            responsePopularTests.data?.let {
                itemList += it
            }
        }
        // Suggested tests
        val isWelnoLorEmpty = responseSuggestedTargets.targetsData?.targets == null
                || responseSuggestedTargets.targetsData?.targets!!.isEmpty()
        if (!isWelnoLorEmpty) {
            itemList += createTitleItem(R.string.suggested_exams)
            responseSuggestedTargets.targetsData?.let {
                itemList += it
            }
        }

        // Super groups
        val isCoveredExamsEmpty = responseCovered.data?.superGroup == null
                || responseCovered.data?.superGroup?.isEmpty() ?: true
        if (!isCoveredExamsEmpty) {
            itemList += createTitleItem(R.string.explore_more_exam)
            // Null entries in the super group list are skipped, so the list holds only non-null
            // groups.
            responseCovered.data?.superGroup?.let { superGroupList ->
                superGroupList.forEach {
                    it?.let { superGroup ->
                        itemList += superGroup
                    }
                }
            }
        }

        return itemList
    }

    // A count of -1 means the whole enrolled list is shown
    fun appendViewAllIfNeeded(count: Int, itemsList: MutableList<Any>): List<Any> {
        var countStartWith: Int? = count
        // For example, with count -1 and five enrolled items, countStartWith becomes 5. If
        // enrolledItems is still null, countStartWith becomes null.
        if (count == -1) {
            countStartWith = enrolledItems?.size
        }
        if (ChunkBuffer.transferBatch(countStartWith, itemsList, enrolledItems))
            itemsList += ViewAllModel()

        return itemsList
    }

    /**
     * Title strings are resolved from resources each time a list is built.
     */
    private fun createTitleItem(titleRes: Int) = ImgTitleViewAllModel(title = resources.getString(titleRes))

    private fun createTitleItemWithAction(titleRes: Int, listener: View.OnClickListener,addBtnRes : Int) =
            ImgTitleViewAllModel(title = resources.getString(titleRes), listener = listener, addBtnText = resources.getString(addBtnRes))

    companion object {
        private const val CHUNK_SIZE = 3
    }
}
