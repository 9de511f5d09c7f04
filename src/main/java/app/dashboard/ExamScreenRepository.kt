package app.dashboard

import android.content.res.Resources
import app.api2.ExamApi
import app.api2.GoalApi
import app.goal.state.AppPrefs
import app.repo.galvevan.GalveVanRepository
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import qna.NorveRaQueries
import testseries.livepanel.AttemptedTestRepo

/** The section fetches and coroutines of this package name the repository by its short name. */
typealias ExamScreenRepo = ExamScreenRepository

/**
 * The data of one exam's (target's) screen: its page details, the learn, select, test and super
 * tab lists, the exam's enrolment and its masterclass reminders. Each tab shows the first items of
 * a long section and keeps the rest here, so that a "view all" row can insert them later.
 */
class ExamScreenRepository(private val resources: Resources) : BaseRepo() {

    val examApi: ExamApi = retrofit.create(ExamApi::class.java)
    private val goalApi: GoalApi = retrofit.create(GoalApi::class.java)
    internal val galveVanRepo = GalveVanRepository(resources)
    private val masterclassRepo = AllMasterclassSeriesRepo()
    private val courseRepository = CourseRepo(resources)
    private val targetRepo = ExamRepository(resources)
    private val attemptedTestRepo = AttemptedTestRepo(resources)
    private val examInfoRepo = ExamInfoAndUpdatesRepo()

    /** The fields of the exam page that the screen header and its tabs read. */
    internal val examScreenProjection =
        "{\"details\":{\"_id\":1,\"title\":1,\"logo\":1,\"isEnrolled\":1,\"superGroupId\":1,\"studyGroupId\":1,\"isSkillCourse\":1}}"

    /** The student's own study group, which the learn tab of an exam keeps selected. */
    internal val selectedGroupId: String
        get() = AppPrefs.getGalveVanGroupID()

    /** Items of the select tab's courses section beyond the first ones, for its "view all" row. */
    private var remainingSelectItems: MutableList<Any>? = null

    /** Recommended tests beyond the first ones, for the test tab's "view all" row (type 0). */
    private var remainingTestTabItems: MutableList<Any>? = null

    /** Test series beyond the first ones, for their "view all" row (type 2). */
    private var remainingTestItems: MutableList<Any>? = null

    /** Whether premium courses are asked for in the suggested courses of the select tab. */
    private var isPremiumUser = false

    // Page details

    suspend fun getExamScreenDetails(examId: String): ExamScreenDetails? = fetchExamScreenDetails(examId)

    // Learn tab

    suspend fun getLearnTabList(examId: String, groupId: GroupID?, examName: String): List<Any> =
        learnTabListFetch(groupId, examName, examId)

    internal suspend fun fetchLearnOrder(examSlug: String): BaseResponse<LearnTabOrder> =
        examApi.getLearnOrder(examSlug)

    internal fun buildLandingRequest(groupId: String?) = LandingScreenRequest(groupId = groupId.orEmpty())

    /**
     * Posts the student's own study group again, so that reading an exam's group does not leave
     * it as the selected one. A failure only keeps the current selection.
     */
    internal suspend fun syncSelectedGroup(groupId: String) {
        if (groupId.isEmpty()) return
        try {
            galveVanRepo.postUserSelectedGroup(SelectGroupRequest(groupId)).collect { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Without a study group for the exam, a section is not waited for and counts as empty. */
    internal suspend fun <T> awaitSection(noGroup: Boolean, tag: String, section: Deferred<T>): Pair<String, T?> =
        if (noGroup) {
            section.cancel()
            tag to null
        } else {
            tag to section.await()
        }

    /**
     * The learn tab: the chapters to continue, the exam's subjects and the recommended practices.
     * An exam without a study group gets an empty list.
     */
    internal fun buildResult(results: Map<String, Any?>, currentGroupId: GroupID?, examName: String): List<Any> {
        val items = mutableListOf<Any>()
        if (currentGroupId?.groupId.isNullOrEmpty()) return items

        val continueChapters = (results["GalveVanContinueChapters"] as? BaseResponse<*>)
            ?.takeIf { (it.data as? ContinueChapterResponse)?.chapters?.isNotEmpty() == true }
        continueChapters?.let {
            @Suppress("UNCHECKED_CAST")
            galveVanRepo.addSuggestedChapters(it as BaseResponse<ContinueChapterResponse>, items, examName)
        }

        val subjects = (results["GalveVanSubjects"] as? BaseResponse<*>)
            ?.takeIf { (it.data as? SubjectsResponse)?.subjects?.isNotEmpty() == true }
        subjects?.let {
            items.add(LandingScreenTitle(title = resources.getString(R.string.all_subjects), showSeeAll = true))
            @Suppress("UNCHECKED_CAST")
            galveVanRepo.buildSubjectGrid(it as BaseResponse<SubjectsResponse>, items, "examScreen", examName)
        }

        val practices = ((results["GalveVanPractices"] as? BaseResponse<*>)?.data as? RecommendedPracticeResponse)?.groups
        if (!practices.isNullOrEmpty()) {
            practices.last().isLastElement = true
            items.add(LandingScreenTitle(title = resources.getString(R.string.recommended_practice)))
            items.add(RecommendedPracticeData(practices = practices))
        }
        return items
    }

    // Select tab

    /**
     * The select tab: the student's courses of the exam, the upcoming live classes, the ongoing
     * class series of the exam's super group and the suggested courses. A failed section is left
     * out.
     */
    suspend fun getSelectTabList(
        examId: String,
        isUserPro: Boolean,
        superGroupId: String?,
        isSkillCourse: Boolean
    ): MutableList<Any> = withContext(ioDispatcher) {
        isPremiumUser = isUserPro
        val yourCourses = async { orNull { YourCoursesCoroutine(this@ExamScreenRepository, examId)() } }
        val lessons = async { orNull { MasterclassCoroutine(this@ExamScreenRepository, examId)() } }
        val series = async {
            orNull { masterclassRepo.getAllOngoingSeriesList(superGroupId?.takeIf { it.isNotEmpty() && it != "null" } ?: examId) }
        }
        val suggested = async { orNull { LiveCouchingCoroutine(this@ExamScreenRepository, examId)() } }

        val items = mutableListOf<Any>()
        yourCourses.await()?.data?.courses?.takeIf { it.isNotEmpty() }?.let {
            items.add(ImgTitleViewAllModel(title = resources.getString(R.string.enrolled_courses)))
            items.addAll(it)
        }
        lessons.await()?.let { response ->
            response.details?.takeIf { it.lessons.isNotEmpty() }?.let {
                it.bindCurTimeInEachLesson(response.curTime)
                it.bindSkillCourseFlagInEachLesson(isSkillCourse)
                items.add(HeadingModel(R.string.upcoming_live_classes))
                items.add(it)
            }
        }
        series.await()?.let { items.addAll(it) }
        suggested.await()?.data?.courses?.takeIf { it.isNotEmpty() }?.let {
            items.add(ImgTitleViewAllModel(title = resources.getString(R.string.suggested_courses)))
            val rest = it.toMutableList<Any>()
            items.addAll(rest.take(SECTION_SIZE))
            if (rest.size > SECTION_SIZE) {
                remainingSelectItems = rest.drop(SECTION_SIZE).toMutableList()
                items.add(ViewAllModel(title = resources.getString(R.string.view_all), type = 1))
            } else {
                remainingSelectItems = null
            }
        }
        items
    }

    internal suspend fun fetchMasterclassLessons(examId: String): LessonsModel =
        masterclassRepo.fetchLessons(examId, "live,upcoming", eligible = masterclassRepo.isSkillCourse())

    internal suspend fun fetchOngoingSeries(examId: String): List<Any> =
        masterclassRepo.getAllOngoingSeriesList(examId)

    internal suspend fun fetchUnAttemptedCourses(examId: String): ExamUnAttemptedCourseResponse =
        examApi.getExamUnattemptedCoursesResponse(examId, COURSE_TYPE, isPremium = isPremiumUser)

    internal fun courseRepo() = courseRepository

    /** The course fields that the course cards of the select tab show. */
    internal fun courseTag() =
        "{\"courses\":{\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classProperties\":1,\"cost\":1,\"oldCost\":1,\"progress\":1,\"percentage\":1,\"liveVideo\":1}}"

    /** The next ongoing class series after a "view more" row; the repository fills the list. */
    fun addViewMoreItems(items: MutableList<Any>) = masterclassRepo.addItemsWithViewMore(items)

    /** The suggested courses behind the select tab's "view all" row; given once. */
    fun getSelectTabItems(): List<Any>? = remainingSelectItems.also { remainingSelectItems = null }

    // Test tab

    /**
     * The test tab: the recommended free tests, the exam's test series and the student's attempted
     * tests of the exam. A failed section is left out.
     */
    suspend fun getTestTabList(examId: String, examName: String): List<Any>? = withContext(ioDispatcher) {
        val recommended = async { orNull { RecommendedTestCoroutine(this@ExamScreenRepository, examId)() } }
        val testSeries = async { orNull { TestForYouCoroutine(this@ExamScreenRepository, examId)() } }
        val attempted = async { orNull { AttemptedTestCoroutine(this@ExamScreenRepository, examId)() } }

        val items = mutableListOf<Any>()
        recommended.await()?.data?.tests?.takeIf { it.isNotEmpty() }?.let { tests ->
            items.add(TestSeriesExploreSectionTitle(R.string.recommended_tests))
            remainingTestTabItems = addFirst(items, tests, 0)
        }
        testSeries.await()?.data?.testSeries?.takeIf { it.isNotEmpty() }?.let {
            items.add(TestSeriesExploreSectionTitle(R.string.test_series))
            remainingTestItems = addFirst(items, it, TEST_SERIES_VIEW_ALL)
        }
        attempted.await()?.takeIf { it.isNotEmpty() }?.let {
            items.add(TestSeriesExploreSectionTitle(R.string.attempted_tests))
            items.addAll(it)
        }
        items
    }

    internal suspend fun fetchRecommendedTests(examId: String): BaseResponse<RecommendedTestExamScreen> =
        examApi.getRecommendedTest(examId)

    internal suspend fun fetchTestForYou(examId: String): BaseResponse<TestSeriesList> =
        examApi.getExamTestSeries(examId)

    internal suspend fun fetchJallaRix(examId: String): List<Any> =
        attemptedTestRepo.getJallaRix(0L, false, examId, SECTION_SIZE, withAttemptData = false, resetGroups = true)

    /** The recommended tests behind the test tab's "view all" row; given once. */
    fun getTestTabItems(): List<Any>? = remainingTestTabItems.also { remainingTestTabItems = null }

    /** The test series behind their "view all" row; given once. */
    fun getTestItems(): List<Any>? = remainingTestItems.also { remainingTestItems = null }

    // Super tab

    /**
     * The super tab: the pitch of the goal that covers this exam (or of the student's primary
     * goal), as a one-item list; empty when there is no such goal.
     */
    suspend fun getSuperTabList(targetId: String): List<Any?> =
        listOfNotNull(examInfoRepo.getNorveRaPopupDetails(targetId))

    suspend fun getGoalForTarget(targetId: String): NorveRaMapResponse =
        goalApi.getNorveRaMap(targetId, NorveRaQueries.getPitchMapFields())

    /** The goals the student has an active subscription to. */
    suspend fun getGoalSuggestions(): List<String> = fetchPurchasedGoals()

    // Enrolment, reminders and notifications

    suspend fun addTarget(targetId: String): PostTargetResponse = targetRepo.postQuizTarget(targetId)

    suspend fun deleteTarget(targetId: String): DeleteTargetResponse = targetRepo.deleteQuizTarget(targetId)

    suspend fun setReminder(body: RequestBody): RemindMeModel? = masterclassRepo.postRemindMe(body)

    /** Remembers that the student asked to be told about the exam's event. */
    suspend fun setExamEventNotification(targetId: String, eventId: String) =
        EventNotificationCoroutine(eventId, targetId)()

    /** Puts the first items of a section in the list, with a "view all" row of the given type when more remain. */
    private fun addFirst(items: MutableList<Any>, section: List<Any>, viewAllType: Int): MutableList<Any>? {
        items.addAll(section.take(SECTION_SIZE))
        if (section.size <= SECTION_SIZE) return null
        items.add(ViewAllModel(title = resources.getString(R.string.view_all), type = viewAllType))
        return section.drop(SECTION_SIZE).toMutableList()
    }

    private suspend fun <T> orNull(call: suspend () -> T): T? = try {
        call()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    companion object {
        private const val SECTION_SIZE = 3
        private const val COURSE_TYPE = "NonCuratedTopic"
        /** The "view all" type of the test series section; 0 is the recommended tests'. */
        const val TEST_SERIES_VIEW_ALL = 2
    }
}
