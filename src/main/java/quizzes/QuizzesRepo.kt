/*
 * Builds the mixed list of items shown on a quiz feed: section titles, a panel of up to five live
 * quizzes, an attempted-quizzes card, an all-quizzes entry and the daily quizzes grouped under
 * date titles. getQuizzesResponse builds the query from the caller's filter, or else from the
 * student's enrolled target family. It then requests live and daily quizzes in parallel and passes
 * both responses to processQuizzesData. processQuizzesData keeps state across calls in
 * cachedQuizzesData: the last built list and the last date title added. A call that is neither a
 * refresh nor paging extends that stored list, so an earlier call must have created it.
 */
package quizzes

import android.text.TextUtils
import app.api2.QuizApi
import app.channel.AppHolder
import app.mapping.QuizCtaCalculator
import app.mapping.QuizTestDecorator.TestStateHelper
import analysis.ui.SectionRepo
import testseries.livepanel.LivePanelRepository
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.MelvaVikResponse
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.android.ui.activities.quizzes.models.QuizzesDataResponse
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class QuizzesRepo : BaseRepo() {

    /**
     * Set only inside hasSelectedValues, so it keeps its previous value whenever that check is
     * skipped.
     */
    var hasSelection: Boolean = false
        private set

    private val api = getRetrofit().create(QuizApi::class.java)
    private val tabCardRepo = LivePanelRepository(AppHolder.getAppContext().resources)
    private val familyService = StudentsRepo()
    /**
     * Filter keys copied into the live-quiz query, in this order, when a filter map is used.
     */
    private val paramNames = listOf("subjects", "targets", "targetsSGs")

    /**
     * Created by the first processQuizzesData call and kept afterwards; each later call replaces
     * its itemList and may reset or advance its prevDate.
     */
    var cachedQuizzesData: QuizzesDataResponse? = null
        private set

    suspend fun getQuizzesResponse(
        filterParams: Map<String, List<String>>?,
        skip: Int,
        limit: Int,
        isRefresh: Boolean,
        isPaging: Boolean,
        filterCleared: Boolean,
        examName: String?,
        from: String?
    ): List<Any> = withContext(ioDispatcher) {

        // When paging, reload from the start through the next 10 items
        val finalLimit = if (isPaging) skip + 10 else limit
        // Paging rebuilds the whole list from the start, e.g. skip 20 becomes skip 0 with limit
        // 30.
        val finalSkip = if (isPaging) 0 else skip

        // With filterCleared, these params hold only the remote-config targets id and ignore
        // filterParams.
        val queryParams = getQueryParamsForLiveQuizApi(filterParams, isLegacy = filterCleared)

        // && binds tighter than ||, so filterCleared alone is enough; hasSelectedValues runs only
        // when filterParams is non-null.
        val paramsForQuizzes = if (filterParams != null && hasSelectedValues(queryParams) || filterCleared) {
            queryParams
        } else {
            val targetsHeavy = async { familyService.getTargetFamilyDetailsResponse(getJsonQuery()) }
            getQueryParamsForLiveQuizApi(targetsHeavy.await())
        }

        // Fetch live & daily in parallel
        val deferredLive = async { api.getMelvaVik(paramsForQuizzes) }
        // Both requests start before either is awaited, so they overlap; a failure in either is
        // thrown out of withContext.
        val deferredDaily = async { api.getDailyQuizzes(paramsForQuizzes, finalSkip, finalLimit) }

        val liveQuizResponse = deferredLive.await()
        val quizzesResponse   = deferredDaily.await()

        return@withContext processQuizzesData(
            liveQuizResponse, quizzesResponse,
            isRefresh, isPaging, filterCleared,
            examName, from
        )
    }

    /**
     * The boolean picks which card kind LivePanelRepository is asked for.
     */
    fun observeLiveCard(id: String, isDailyQuiz: Boolean): Single<Any> =
        tabCardRepo.fetchLiveCard(id, if (isDailyQuiz) "liveQuiz" else "liveTest")

    private fun MutableList<Any>.addEttempted() = add(ViewAttemptedTestCard(R.string.all_attempted_quizzes))
    private fun MutableList<Any>.addAllQuizzesList() = add(AllQuizzesItem())

    private fun MutableList<Any>.addAllQuizzes(
        it: QuizzesResponse,
        filterCleared: Boolean,
        from: String?,
        examName: String?,
    ) {
        // Starts from the last date title stored in the cache, so an incremental load skips a
        // repeated title when the new quizzes continue the same date.
        var presentedTestsLastDate = cachedQuizzesData!!.prevDate
        it.quizzesData.quizzes?.let { quizList ->
            for (quiz in quizList) {
                // With filterCleared, quizzes are added with no date titles at all.
                if (!filterCleared) {
                    val resDate = DateUtils2.formatDate(quiz.availFrom)
                    if (presentedTestsLastDate != resDate) {
                        // After a reset, e.g. the first quiz dated 12 Jan gets the title "Latest
                        // Quizzes" rather than its date, then 12 Jan is stored; a later quiz dated
                        // 11 Jan adds an "11 Jan" title.
                        if (presentedTestsLastDate == "") {
                            presentedTestsLastDate = "Latest Quizzes"
                            add(TestSeriesExploreSectionTitle(dateTitle = presentedTestsLastDate))
                        } else if (resDate != null) {
                            add(TestSeriesExploreSectionTitle(dateTitle = resDate))
                            presentedTestsLastDate = resDate
                        }
                        // A null formatted date adds no dated title and leaves the stored date
                        // unchanged.
                        if (resDate != null) {
                            cachedQuizzesData!!.prevDate = resDate
                            presentedTestsLastDate = resDate
                        }
                    }
                }
                quiz.screen = "QUIZ"
                quiz.type = "QUIZ"
                quiz.examName = examName.orEmpty()
                quiz.from = from.orEmpty()
                quiz.showTags = true
                // Only the status "resumable" sets the flag; other statuses leave resumable as it
                // was.
                if (!TextUtils.isEmpty(quiz.status) && quiz.status == "resumable") quiz.resumable = true
                TestStateHelper.applyCurTime(quiz, it.curTime)
                add(quiz)
            }
        }
    }

    /**
     * getQuizzesResponse passes its isRefresh value in as clearFilter.
     */
    private fun processQuizzesData(
        melvaVikResponse: MelvaVikResponse,
        quizzesResponse: QuizzesResponse,
        clearFilter: Boolean,
        isPaging: Boolean,
        filterCleared: Boolean,
        examName: String?,
        from: String?
    ): MutableList<Any> {

        val quizzesList = mutableListOf<Any>()

        // Incremental load: reuse the previously built list and append only the newly fetched
        // quizzes below.
        if (!clearFilter && !isPaging) {
            quizzesList.addAll(cachedQuizzesData!!.itemList)
        } else {
            if (!filterCleared) {
                // The live panel appears only when the filter is not cleared and the live response
                // has at least one quiz.
                melvaVikResponse.melvaVikData.melvaVik?.let { live ->
                    if (live.isNotEmpty()) {
                        quizzesList.addMelvaVikView()
                        quizzesList.addMelvaVikList(melvaVikResponse, examName, from)
                    }
                }
                quizzesList.addEttempted()
            } else quizzesList.addEttempted()

            quizzesList.addAllQuizzesList()
        }

        // Only the first call stores the responses; later calls keep them and update just the list
        // and date.
        if (cachedQuizzesData == null) {
            cachedQuizzesData = QuizzesDataResponse(melvaVikResponse, quizzesResponse, quizzesList)
        }
        // Resetting makes the first quiz of a rebuilt list open with the "Latest Quizzes" title.
        if (clearFilter || isPaging) cachedQuizzesData!!.prevDate = ""

        val noQuiz = quizzesResponse.quizzesData.quizzes.isNullOrEmpty()
        // The empty-result message is added only on refresh or paging, never on an incremental
        // load.
        if (noQuiz && (clearFilter || isPaging)) {
            quizzesList.add(NoItems(R.string.no_quizzes_found_for_filter))
        }

        quizzesList.addAllQuizzes(quizzesResponse, filterCleared, from, examName)

        // Stored so the next incremental call starts from this list.
        cachedQuizzesData?.itemList = quizzesList
        return quizzesList
    }

    private fun getQueryParamsForLiveQuizApi(
        queryParams: Map<String, List<String>>?,
        isLegacy: Boolean = false
    ): Map<String, String> =
        linkedMapOf<String, String>().apply {
            // Legacy mode sends only the configured targets id.
            if (isLegacy) put("targets", RemoteConfigManager.getInstance().caQuizzesId())

            if (!isLegacy && queryParams != null) {
                for (p in paramNames) {
                    // Every key is sent, as an empty string when absent; values are comma-joined,
                    // e.g. subjects ["a","b"] becomes "a,b".
                    this[p] = ""
                    queryParams[p]?.joinToString(",") { it }?.let { this[p] = it }
                }
            }
        }

    private fun getQueryParamsForLiveQuizApi(target: TargetFamilyDetailsResponse): Map<String, String> {
        val query = linkedMapOf<String, String>()
        val tgtSet = mutableSetOf<String>()
        val sgSet  = mutableSetOf<String>()

        // Only enrolled super groups with targets count, and within them only enrolled targets;
        // the sets drop duplicate ids.
        for (sg in target.superGroupsData.superGroup) {
            if (!sg.isEnrolled || sg.targets.isNullOrEmpty()) continue
            sgSet.add(sg._id)
            for (t in sg.targets) if (t.isEnrolled) tgtSet.add(t._id)
        }

        query["targets"]   = tgtSet.joinToString(",") { it }
        // Subjects are always sent empty when the query comes from the target family.
        query["subjects"]  = ""
        query["targetsSGs"]= sgSet.joinToString(",") { it }
        return query
    }

    /**
     * True when at least one query value is non-empty; the result is also kept in hasSelection.
     */
    private fun hasSelectedValues(map: Map<String, String>): Boolean {
        hasSelection = false
        for ((_, v) in map) if (!TextUtils.isEmpty(v)) { hasSelection = true; break }
        return hasSelection
    }

    private fun MutableList<Any>.addMelvaVikView() =
        add(
            LivePanelSectionTitleViewType(
                R.string.test_your_all_india_standing,
                analyticsScreen = "QUIZ"
            )
        )

    private fun MutableList<Any>.addMelvaVikList(
        response: MelvaVikResponse,
        examName: String?,
        from: String?
    ) {
        val livePanelData = mutableListOf<LivePanelDataWrapper>()
        val melvaVik   = response.melvaVikData.melvaVik

        melvaVik?.let { data ->
            for (quiz in data) {
                quiz.examName = examName.orEmpty()
                quiz.from     = from.orEmpty()
                livePanelData.add(
                    convertToLivePanelDataWrapperForLiveQuiz(quiz, response)
                )
            }
        }

        if (livePanelData.isNotEmpty()) {
            // The live panel shows at most the first five live quizzes.
            if (livePanelData.size > 5)
                add(LivePanelWrapper(livePanelData.subList(0, 5)))
            else
                add(LivePanelWrapper(livePanelData))
        }
    }

    private fun convertToLivePanelDataWrapperForLiveQuiz(
        testInfo: TestSeriesSectionTest,
        response: MelvaVikResponse
    ): LivePanelDataWrapper {

        // Flags and type are applied before the CTA is chosen, and defaults, times and permissions
        // after the fields below are set.
        TestStateHelper.applyFlags(testInfo, isLiveTest = true)
        TestStateHelper.applyType(testInfo, "QUIZ")

        testInfo.curTime = response.curTime
        testInfo.cta = QuizCtaCalculator.choose(
            testInfo, response.curTime,
            response.melvaVikData.registeredQuizzes
        )

        // A registered CTA sets the flag to true; other CTAs leave it as it was.
        if (testInfo.cta == LiveStatusConstants.REGISTERED) testInfo.registered = true
        testInfo.type  = "QUIZ"
        testInfo.live  = true
        testInfo.free  = true
        testInfo.showTags  = true

        TestStateHelper.applyDefaults(testInfo)
        TestStateHelper.applyTimes(testInfo)
        TestStateHelper.applyPermissions(testInfo)

        testInfo.sections?.let { sections ->
            for (s in sections) {
                // Section counts are added to whatever values the object already holds, e.g.
                // sections with 10 and 15 questions add 25.
                if (s?.qCount != null) testInfo.questionCount += s.qCount.toInt()
                if (s?.maxM  != null) testInfo.totalMark      += s.maxM.toFloat()
            }
        }

        // Unsubmitted-test info is built only when sections are present.
        testInfo.sections?.let {
            SectionRepo(AppHolder.getAppContext().resources).buildUnsubmittedTestInfo(testInfo)
        }

        testInfo.screen = "QUIZ"

        // type and isAnalysisGenerated must be non-null here or !! throws; an analysisAfter that
        // does not parse as a number becomes 0.
        return LivePanelDataWrapper(
            testInfo.id, testInfo.title,
            testInfo.startTime, testInfo.endTime,
            response.curTime, testInfo.availTill,
            testInfo.course.id, testInfo,
            testInfo.type!!, testInfo.cta,
            testInfo.isAnalysisGenerated!!,
            testInfo.analysisAfter.toLongOrNull() ?: 0L,
            testInfo.examName, testInfo.from,
            testInfo.preventStartTestPopupData,
            testInfo.preventStartTestPopupDataForReattempt
        )
    }

    /**
     * Projection asking only for super group and target ids and enrollment flags, which are the
     * only fields the target-family query builder reads.
     */
    private fun getJsonQuery(): String =
        "{\"superGroup\":{\"_id\":1, \"isEnrolled\":1, \"targets\":{\"_id\":1, \"isEnrolled\":1}}}"
}
