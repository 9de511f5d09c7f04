/*
 * Supplies an exam screen's data by calling ExamApi, or ExamSelectionRepo for quiz targets, and
 * turns quiz and course responses into mixed lists of header items and entries for display. Every
 * quiz test passes through prepareTestItems, which marks it as a free QUIZ, flags resumable ones
 * and lets QuizTestDecorator adjust it against the response's server time. Popular quizzes are
 * paged through cachedQuizzes, a wrapper kept per instance that a refresh rebuilds and later pages
 * extend, so a refresh call must come before any paging call. The courses screen sends three
 * requests at once and assembles titled sections from them.
 */
package app.dashboard

import android.content.res.Resources
import android.text.TextUtils
import app.api2.ExamApi
import app.goal.state.AppPrefs
import app.mapping.QuizTestDecorator
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.exam.ExamCoursesResponse
import com.dornerio.tbapp.models.exam.ExamPopularQuizzesResponse
import com.dornerio.tbapp.models.exam.ExamQuizzesResponses
import com.dornerio.tbapp.models.exam.categories.CategoriesQuizzesResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExamRepository(
    resources: Resources,
) : BaseRepo() {

    /**
     * Built once per repository from BaseRepo's Retrofit instance, and used for all exam requests.
     */
    private val examService = getRetrofit().create(ExamApi::class.java)
    /**
     * Paging state for fetchExamQuizzes that lasts between calls on this instance; it stays null
     * until the first call.
     */
    private var cachedQuizzes: ExamQuizzesResponses? = null
    /**
     * Adding and deleting quiz targets goes through this repo rather than examService.
     */
    private val testRepository = ExamSelectionRepo()
    private val requestTimeout = 10L

    // A limit of -1 adds every test.
    private fun prepareTestItems(
        tests: List<TestSeriesSectionTest>?,
        target: MutableList<Any>,
        currTime: String,
        limit: Int
    ) {
        // withIndex supplies the position that the limit check needs, and a null list adds
        // nothing.
        tests?.withIndex()?.forEach {
            val test = it.value
            test.apply {
                screen = "QUIZ"
                type = "QUIZ"
                free = true
                showTags = true
                // Only the exact status "resumable" sets the flag; any other status leaves
                // resumable unchanged.
                if (!TextUtils.isEmpty(status) && status == "resumable") {
                    resumable = true
                }
            }
            // Decoration runs after the flags are set, so the decorator sees them.
            QuizTestDecorator.decorate(test, currTime)
            target.add(test)
            // The check runs after the add, so a limit of 2 adds the tests at indices 0, 1 and 2,
            // three in all, while -1 never matches an index.
            if (it.index == limit) {
                return
            }
        }
    }

    private suspend fun requestCategoriesQuizzes(
        examId: String,
        apiName: String,
        type: String,
        limit: Long,
        skip: Long
    ): CategoriesQuizzesResponse {
        return examService.getTargetTests(
            targetId = examId,
            authCode = AppPrefs.getServerToken(),
            categoryIds = apiName,
            type = type,
            limit = limit,
            skip = skip
        )
    }

    private fun applyCategoriesQuizzesResult(
        response: CategoriesQuizzesResponse,
        limit: Long,
        skip: Long
    ): CategoriesQuizzesResponse {
        val itemList = mutableListOf<Any>()
        // The header goes first even when the response has no tests.
        itemList.add(AllQuizzesItem())
        prepareTestItems(response.categoriesQuizzesData.tests, itemList, response.curTime, -1)
        // The built list replaces the response's itemList, and that same response object is
        // returned.
        response.categoriesQuizzesData.itemList = itemList
        return response
    }

    /**
     * Wraps the single id in a one-element list for ExamSelectionRepo's batch delete.
     */
    suspend fun deleteQuizTarget(targetId: String): DeleteTargetResponse {
        val ids = arrayListOf<String>()
        ids.add(targetId)
        return testRepository.deleteTargets(ids)
    }

    suspend fun fetchCategoriesQuizzes(
        examId: String,
        apiName: String,
        type: String,
        limit: Long,
        skip: Long
    ): CategoriesQuizzesResponse {
        // The request and the list building both run on getIoDispatcher's context, and await
        // suspends until the response arrives, so building starts only after it.
        return withContext(getIoDispatcher()) {
            val dataRequest = async {
                requestCategoriesQuizzes(examId, apiName, type, limit, skip)
            }
            val response = dataRequest.await()
            applyCategoriesQuizzesResult(response, limit, skip)
        }
    }

    suspend fun getExamDetailsRemote(examId: String): ExamDetailsResponse {
        return examService.getExamDetails(examId)
    }

    /**
     * Makes the same request as getExamDetailsRemote, but switches to getIoDispatcher's context
     * first.
     */
    suspend fun fetchExamDetails(examId: String): ExamDetailsResponse {
        return withContext(getIoDispatcher()) {
            val request = async {
                getExamDetailsRemote(examId)
            }
            request.await()
        }
    }

    private suspend fun requestPopularQuizzes(
        examId: String,
        subjectId: String,
        skip: Int,
        limit: Int
    ): ExamPopularQuizzesResponse {
        return examService.getUnattemptedQuizzes(
            examId, subjectId, limit = limit, skip = skip
        )
    }

    private fun mergeExamPopularQuizzes(
        response: ExamPopularQuizzesResponse,
        refresh: Boolean
    ): ExamQuizzesResponses {
        // A refresh starts a new list that gets the header only when the page has tests, while a
        // paging call copies the cached items so the new tests are appended after them.
        val itemList = if (refresh) {
            val localItemList = mutableListOf<Any>()
            if (response.examPopularQuizzesData.tests.isNotEmpty()) {
                localItemList.add(
                    AllQuizzesItem()
                )
            }
            localItemList
        } else {
            // Throws if no earlier call has filled cachedQuizzes, so the first call must pass
            // refresh = true.
            cachedQuizzes!!.items.toMutableList()
        }

        // The wrapper is built on the first call and on every refresh; later paging calls keep
        // that response object and replace only its items.
        if (cachedQuizzes == null || refresh) {
            cachedQuizzes = ExamQuizzesResponses(response, itemList)
        }
        // For example, cached items [header, A, B] plus a page holding C give [header, A, B, C],
        // and a refresh with a page holding C alone gives [header, C].
        prepareTestItems(response.examPopularQuizzesData.tests, itemList, response.curTime, -1)
        cachedQuizzes?.items = itemList
        // The cast holds because cachedQuizzes was set before this point.
        return cachedQuizzes as ExamQuizzesResponses
    }

    suspend fun fetchExamQuizzes(
        examId: String,
        subjectId: String,
        skip: Int,
        limit: Int,
        refresh: Boolean
    ): ExamQuizzesResponses {
        return withContext(getIoDispatcher()) {
            val request = async {
                requestPopularQuizzes(examId, subjectId, skip, limit)
            }
            val response = request.await()
            mergeExamPopularQuizzes(response, refresh)
        }
    }

    /**
     * The exam courses screen: the exam's details, then the student's courses of the exam under
     * "Enrolled Courses" and the exam's courses not yet started under "Full Length Courses" (the
     * section titles the screen scrolls to). A section without courses is left out.
     */
    suspend fun getExamCoursesResponse(examId: String): ExamCoursesResponse {
        return withContext(getIoDispatcher()) {
            // All three requests start at once, and if one fails, withContext rethrows the error
            // and cancels the others.
            val details = async { examService.getExamDetails(examId) }
            val enrolled = async { examService.getAttemptedCourses(examId, EXAM_COURSE_TYPE, true, "") }
            val unAttempted = async { examService.getExamUnattemptedCoursesResponse(examId, EXAM_COURSE_TYPE) }
            val items = ArrayList<Any>()
            // The enrolled response is awaited first, so its section comes before the unattempted
            // one whichever request finishes first.
            val enrolledResponse = enrolled.await()
            enrolledResponse.data?.courses?.takeIf { it.isNotEmpty() }?.let { courses ->
                items.add(TitleItem().apply { title = "Enrolled Courses" })
                // Each enrolled course is paired with the server time from its own response.
                courses.forEach { items.add(EnrolledCourseData(it, enrolledResponse.curTime)) }
            }
            unAttempted.await().data?.courses?.takeIf { it.isNotEmpty() }?.let { courses ->
                items.add(TitleItem().apply { title = "Full Length Courses" })
                items.addAll(courses)
            }
            // Details are awaited last and combined with the built list.
            ExamCoursesResponse(details.await(), items)
        }
    }

    /**
     * Runs in the caller's coroutine context, with no dispatcher switch.
     */
    suspend fun getVideoCategories(id: String): VideoCategoryResponse {
        return examService.getVideoCategories(id)
    }

    suspend fun getLiveVideos(id: String): LiveVideoResponse {
        return examService.getLiveVideos(id)
    }

    suspend fun getPopularVideos(id: String): PopularVideosResponse {
        return examService.getPopularVideos(id)
    }

    /**
     * Wraps the single id in a one-element list for ExamSelectionRepo's batch add.
     */
    suspend fun postQuizTarget(targetId: String): PostTargetResponse {
        val ids = arrayListOf<String>()
        ids.add(targetId)
        return testRepository.postTargetsAdd(ids)
    }

    companion object {
        /** The course type of an exam's own courses, as the exam screen asks for them. */
        private const val EXAM_COURSE_TYPE = "NonCuratedTopic"
    }
}
