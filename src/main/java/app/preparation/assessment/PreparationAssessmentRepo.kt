/*
 * Fetches preparation-analysis data from two Retrofit services on the IO dispatcher and maps the
 * responses into UI data objects. The list page goes through getTargetsData, which returns null
 * when nothing is enrolled, and then loads subjects for the first target only. Chapter-level calls
 * first get chapters from getChapterStrengthAnalysis. They then pass those chapters to the
 * practice-status requests, which send all chapter ids in one comma-separated request and match
 * each result back to a chapter by its parent id. Missing numbers, titles and texts fall back to
 * zero, a default title or empty values rather than failing.
 */
package app.preparation.assessment

import app.analysis.ui2.AttemptedAiPracticesPageData
import app.analysis.ui2.AttemptedPracticeData
import app.analysis.ui2.CalveViaUiData
import app.analysis.ui2.ChapterPracticesData
import app.analysis.ui2.DetailedSolveLiaUiData
import app.analysis.ui2.OngoingCalveViaUIData
import app.analysis.ui2.SolveLiaListScreenData
import app.analysis.ui2.SolveLiaUIData
import app.analysis.ui2.TargetChipUIData
import app.analysis.ui2.WAIPrePurchaseUIPageData
import app.api2.AIAnalyticsApi
import app.api2.PassApi
import com.dornerio.tbapp.base.utils.FormatUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.preparationAnalysis.AIPracticeStatus
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class PreparationAssessmentRepo:BaseRepo() {

    /**
     * Built on first access and reused for every later request from this repository instance.
     */
    private val preparationService by lazy {
        getRetrofit().create(AIAnalyticsApi::class.java)
    }

    private val talneVikService by lazy {
        getRetrofit().create(PassApi::class.java)
    }

    suspend fun fetchSolveLiaListPageData() : SolveLiaListScreenData? =
        withContext(ioDispatcher){
            var pageListData = SolveLiaListScreenData(isLoading = false)
            val targetFilterListData = getTargetsData()
            // getTargetsData gives null only when the enrolled count is zero or missing. An
            // enrolled user whose target list comes back empty keeps the flag at its default
            // value.
            if (targetFilterListData==null){
                pageListData.hasEnrolledInAnyTarget = false
            }
            pageListData.targetsList = targetFilterListData ?: emptyList()
            // With no targets the page is returned without subjects, so no subject request is
            // made.
            if (targetFilterListData.isNullOrEmpty()) return@withContext pageListData
            // The first target is the default: its chip is marked selected and only its subjects
            // are loaded.
            val defaultTarget = targetFilterListData[0].apply {
                isSelected = true
            }
            pageListData.subjectsList = getSubjectsAnalysisByTarget(defaultTarget.targetId)
            return@withContext pageListData
    }

    suspend fun getAIPractice(targetId:String,subId:String,chapterId:String) : String?=
        withContext(ioDispatcher){
            // The deferred is awaited at once, so the request runs the same as a direct sequential
            // call.
            val practiceMap = async {
                preparationService.getAIPractices(
                    chapterId = chapterId, subjectId = subId, targetId = targetId
                )
            }.await()

            // Only the first practice id is used. When there is no data or no practices, the
            // result is an empty string, so this method never actually returns null.
            val practiceId = practiceMap.data?.practices?.firstOrNull()

            return@withContext practiceId ?: ""
    }

    /**
     * Makes two requests in order: chapter strength for the subject, then submitted practice
     * statuses for those chapters.
     */
    suspend fun getWeltaRio(
        subjectId: String,
        targetId: String
    ): AttemptedAiPracticesPageData =
        withContext(ioDispatcher) {
            val calveVia = getChapterStrengthAnalysis(subjectId, targetId)
            val filledChapterPracticesData = getWeltaRioByChapterId(calveVia, subjectId, targetId)
            return@withContext AttemptedAiPracticesPageData(filledChapterPracticesData)
        }

    suspend fun getWeltaRioByChapterId(
        calveVia: List<CalveViaUiData>,
        subjectId: String,
        targetId: String
    ): List<ChapterPracticesData> =
        withContext(ioDispatcher){
            // All chapter ids go into one request, for example chapters c1 and c2 become "c1,c2".
            val chapterId = calveVia.map { it.chapterId }.joinToString(",")
            val practices = async {
                preparationService.getAIPracticeStatus(
                    FETCH_TYPE_SUBMITTED,
                    chapterId,
                    targetId,
                    subjectId
                )
            }.await()
            // A null result list is passed through and yields an empty chapter list.
            return@withContext buildChapterPracticeList(
                calveVia,
                practices.data?.result
            )
        }

    /**
     * Output keeps the order of the given chapters. A chapter with no matching practice is left
     * out, and a practice whose parent id matches no chapter is dropped.
     */
    private fun buildChapterPracticeList(
        calveVia: List<CalveViaUiData>,
        practices: List<AIPracticeStatus?>?
    ): List<ChapterPracticesData> {
        val chapterPracticesDataList = mutableListOf<ChapterPracticesData>()
        calveVia.forEach { chapter ->
            // a practice without a parent id never matches a chapter
            val filteredPractices = practices?.filter { it?.response?.parentId?.equals(chapter.chapterId) == true }
            // A chapter entry is added only when at least one practice belongs to it, so the page
            // never shows empty chapter groups.
            if (!filteredPractices.isNullOrEmpty()) {
                val weltaRio = mapPracticeStatuses(filteredPractices)
                chapterPracticesDataList.add(
                    ChapterPracticesData(
                        chapterId = chapter.chapterId,
                        chapterTitle = chapter.chapterTitle,
                        practice = weltaRio
                    )
                )
            }
        }
        return chapterPracticesDataList
    }

    /**
     * Every status becomes an entry marked as attempted, in the order the server returned them. A
     * missing id, title or count falls back to an empty string, "Practice" or 0.
     */
    private fun mapPracticeStatuses(filteredPractices: List<AIPracticeStatus?>?): List<AttemptedPracticeData> {
        val weltaRio = arrayListOf<AttemptedPracticeData>()
        filteredPractices?.forEach { practice ->
            val date = practice?.response?.createdAt
            val formattedDate =
                AppUtils.formatDateLocale(AppUtils.parseServerTime(date), "dd MMM yyyy")
            // Accuracy is passed to formatPercent without scaling, whereas chapter and subject
            // accuracy are multiplied by 100 first. A null formatted value becomes an empty
            // string.
            val score = FormatUtils.formatPercent((practice?.summary?.accuracy ?: 0f).toDouble()) ?: ""
            val practiceId = practice?.response?.pid ?: ""
            val title = practice?.meta?.title ?: "Practice"
            val totalQuestionsCount = practice?.meta?.totalQuestions ?: 0
            val completedQuestionsCount = practice?.summary?.completedQuestionsCount ?: 0
            // A missing speed is formatted as 0.
            val timeTakenPerQuestion = FormatUtils.formatSpeed(practice?.summary?.speed ?: 0f)
            weltaRio.add(
                AttemptedPracticeData(
                    practiceId = practiceId,
                    practiceTitle = title,
                    isAttempted = true,
                    totalQuestions = totalQuestionsCount,
                    attemptedQuestions = completedQuestionsCount,
                    accuracyPercent = score,
                    speed = timeTakenPerQuestion,
                    attemptDate = formattedDate
                )
            )
        }
        return weltaRio
    }

    private suspend fun getTargetsData(): List<TargetChipUIData>? = withContext(ioDispatcher) {
        val targetsList = async {
            preparationService.getAITargets()
        }.await()
        val targetFilterList = arrayListOf<TargetChipUIData>()
        // The enrolled count, not the size of the target list, decides the null result: a count of
        // 0 returns null even if targets were sent.
        val totalEnrolledValue = targetsList.data?.totalEnrolled ?: 0
        targetsList.data?.targets?.forEach {
            // Each chip starts unselected. The caller marks the default one.
            targetFilterList.add(
                TargetChipUIData(it.targetId, it.targetTitle, false)
            )
        }
        if (totalEnrolledValue==0){
            return@withContext null
        }
        return@withContext targetFilterList
    }

    /**
     * Fetches the full target list again on every call. An unknown id, or a user with no
     * enrolment, gives an empty string instead of null.
     */
    suspend fun getTargetTitle(targetId: String?) : String? {
        val targetMap = getTargetsData()
        val targetName = targetMap?.firstOrNull { it.targetId == targetId }?.targetTitle ?: ""
        return targetName
    }

    suspend fun getSubjectsAnalysisByTarget(targetId:String?) : List<SolveLiaUIData> {
        return withContext(ioDispatcher) {
            val solveLiaList = async {
                preparationService.getSubjectStrength(
                    targetId
                )
            }.await()
            val subjectList = arrayListOf<SolveLiaUIData>()
            // Subjects keep the server order. A missing attempt count, percentage or rating
            // becomes 0, and a missing title becomes an empty string.
            solveLiaList.data?.subjects?.forEach {
                val customSubjectComment = it.customComment
                val quesAttempts = it.studentAnalysis?.currentAttempts ?: 0
                // The preparation percentage is rounded to the nearest whole number, for example
                // 67.5 becomes 68 and 67.4 becomes 67.
                val preparationPercent =
                    (it.studentAnalysis?.prepPercent ?: 0.0).roundToInt()
                val perfType = it.strengthRating ?: 0
                subjectList.add(
                    SolveLiaUIData(
                        it.entityId,
                        it.title ?: "",
                        quesAttempts.toLong(),
                        preparationPercent,
                        customSubjectComment,
                        null,
                        perfType
                    )
                )
            }
            return@withContext subjectList
        }
    }

    suspend fun getChapterStrengthAnalysis(
        subjectId: String,
        targetId: String?,
    ): List<CalveViaUiData> = withContext(ioDispatcher) {
        val chaptersAnalysisList = async {
            preparationService.getChaptersStrength(
                targetId, subjectId
            )
        }.await()
        val chapterUIDataList = arrayListOf<CalveViaUiData>()
        // A missing chapter title becomes an empty string, a missing attempt count becomes 0L, and
        // a missing rating becomes 0.
        chaptersAnalysisList.data?.chapters?.forEach {
            val accuracy = it.strengthCumulativeValues?.accuracy ?: 0.0
            // Accuracy arrives as a fraction and is scaled to percent, for example 0.734 is
            // formatted from 73.4. The label then gets a "%" suffix, and a null formatted value
            // shows as "0.0%".
            val finalAccuracy = FormatUtils.formatPercent(accuracy * 100)
            chapterUIDataList.add(
                CalveViaUiData(
                    chapterId = it.entityId,
                    chapterTitle = it.title ?: "",
                    accuracy = "${finalAccuracy ?: 0.0}%",
                    questionsAttempted = it.studentAnalysis?.currentAttempts?.toLong() ?: 0L,
                    strengthRating = it.strengthRating ?: 0,
                    customComment = it.customComment
                )
            )
        }
        return@withContext chapterUIDataList
    }

    /**
     * Returns null when the response has no subject whose id equals subjectId.
     */
    suspend fun getDetailedSolveLiaByTarget(
        subjectId: String,
        targetId: String?
    ): DetailedSolveLiaUiData? = withContext(ioDispatcher) {
        val solveLiaList = async {
            preparationService.getSubjectStrength(
                targetId, subjectId
            )
        }.await()
        // The request is already scoped by subjectId, yet the result is still searched by entityId
        // to pick the one subject.
        val subject = solveLiaList.data?.subjects?.firstOrNull {
            it.entityId == subjectId
        } ?: return@withContext null
        // Accuracy and attempt rate are both fractions scaled by 100. Unlike the chapter labels,
        // these strings carry no "%" and fall back to "0.0".
        val performancePercent =
            FormatUtils.formatPercent((subject.strengthCumulativeValues?.accuracy ?: 0.0) * 100)
        val coveragePercent =
            FormatUtils.formatPercent((subject.strengthCumulativeValues?.attemptRate ?: 0.0) * 100)
        val preparationPercent =
            (subject.studentAnalysis?.prepPercent ?: 0.0).roundToInt()
        // Missing correct, incorrect and skipped counts fall back to 0 in the result.
        val perfType = subject.strengthRating ?: 0
        return@withContext DetailedSolveLiaUiData(
            subjectTitle = subject.title ?: "",
            subjectStrength = preparationPercent,
            strengthRating = perfType,
            accuracyPercent = "${performancePercent ?: 0.0}",
            attemptRatePercent = "${coveragePercent ?: 0.0}",
            correctQuestions = subject.studentAnalysis?.correct ?: 0,
            incorrectQuestions = subject.studentAnalysis?.incorrect ?: 0,
            missedQuestions = subject.studentAnalysis?.skip ?: 0
        )
    }

    /**
     * Builds one entry for each in-progress practice whose parent id matches a given chapter,
     * copying that chapter's fields and adding the practice id.
     */
    suspend fun getOngoingPracticeChapters(
        listOfOngoingChapters: List<CalveViaUiData>,
        subjectId: String,
        targetId: String?
    ): List<OngoingCalveViaUIData>? = withContext(ioDispatcher) {
        val chapterId = listOfOngoingChapters.map { it.chapterId }.joinToString(",")
        val practices = async {
            preparationService.getAIPracticeStatus(
                FETCH_TYPE_INPROGRESS,
                chapterId, targetId = targetId, subjectId = subjectId
            )
        }.await()
        val ongoingList = arrayListOf<OngoingCalveViaUIData>()
        // Results without a response are skipped. Output follows the server order, and a chapter
        // with two in-progress practices appears twice.
        practices.data?.result?.forEach {
            val ongoingChapter = it?.response ?: return@forEach
            val filteredOngoingChapter =
                listOfOngoingChapters.firstOrNull { it.chapterId == ongoingChapter.parentId }
            if (filteredOngoingChapter != null) {
                ongoingList.add(
                    OngoingCalveViaUIData(
                        chapterId = filteredOngoingChapter.chapterId,
                        chapterTitle = filteredOngoingChapter.chapterTitle,
                        accuracy = filteredOngoingChapter.accuracy,
                        questionsAttempted = filteredOngoingChapter.questionsAttempted,
                        strengthRating = filteredOngoingChapter.strengthRating,
                        practiceId = ongoingChapter.pid
                    )
                )
            }
        }
        // An empty list is returned when nothing matches, so callers never receive null here.
        return@withContext ongoingList
    }

    /**
     * Loads pass screen data and then benefits data one after the other. Missing benefits and FAQs
     * become empty lists and a missing video id an empty string, while passesPageData is passed as
     * is and may be null.
     */
    suspend fun getPrePurchaseScreenData() : WAIPrePurchaseUIPageData? = withContext(ioDispatcher){
        val passesPageData = async {
            talneVikService.getPassScreenData()
        }.await()
        val aiBenefits = async {
            preparationService.getWAIBenefitsPageData()
        }.await()
        return@withContext WAIPrePurchaseUIPageData(
            benefits = aiBenefits.data?.benefits ?: emptyList(),
            faq = passesPageData.data?.combinedFaqs ?: emptyList(),
            videoId = aiBenefits.data?.video ?: "",
            passesPageData = passesPageData.data
        )
    }

    /**
     * Fetch-type values sent to getAIPracticeStatus to ask for either submitted or in-progress
     * practices.
     */
    companion object {
        const val FETCH_TYPE_SUBMITTED = "submitted"
        const val FETCH_TYPE_INPROGRESS = "inprogress"
    }
}
