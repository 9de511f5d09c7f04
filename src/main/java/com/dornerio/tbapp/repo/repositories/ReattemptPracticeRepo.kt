/*
 * Builds the ordered item list for a practice reattempt screen. getScreenData starts the practice
 * summary, the reattempt label, the filter list and the recommended chapter lookup as concurrent
 * children on the IO dispatcher, and fetches pass data meanwhile. It then passes every result to
 * buildScreenItems. Each fetch helper can yield null: the summary fetch catches exceptions, and
 * the others go through safeAsync. buildScreenItems adds only the sections whose data arrived, in
 * a fixed order: score, chapter card, unlock banner, score CTA, then filters.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.models.galveVan.allPracticePage.UnlockWithTalneVikComponentDataItem
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.api2.CytaNoApi
import app.api2.PassScreenApi
import app.api2.GalveVanApi
import app.repo.galvevan.CardMapper
import app.repo.galvevan.PurchaseInfoHelper
import app.goal.state.AppPrefs

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Resources supplies the localized filter names and the CardMapper used to build launch URLs and
 * stage labels.
 */
class ReattemptPracticeRepo(
    private val resources: Resources,
) : BaseRepo() {

    /**
     * Created eagerly from the shared retrofit instance in BaseRepo, because every getScreenData
     * call uses it.
     */
    private val practiceService: CytaNoApi = retrofit.create(CytaNoApi::class.java)
    /**
     * The pass API proxy is created on the first read of passService, so a repo that never loads
     * pass data never builds it.
     */
    private val passServiceLazy: Lazy<PassScreenApi> = lazy {
        retrofit.create(PassScreenApi::class.java)
    }
    private val passService: PassScreenApi
        get() = passServiceLazy.value
    private val dataMapper = StudentRepo()
    private val goalService: GalveVanApi? = retrofit.create(GalveVanApi::class.java)

    private val formatter = CardMapper(resources)

    /**
     * The four async children run while getPassesData runs in this coroutine, so the awaits only
     * start after pass data is back. Results are awaited in argument order. A failure in any child
     * propagates out of withContext, unless that child catches its own exceptions.
     */
    suspend fun getScreenData(bundle: CytaNoNewBundle): ArrayList<Any> =
        withContext(ioDispatcher) {
            val summaryData = async { getPracticeSummary(bundle) }
            val reattemptLabel = async { getReattemptNowLabel() }
            val filterList = async { buildFilterList() }
            val nextChapterData = async { getPracticeContinueOrRecommended() }
            val heroData = getPassesData()
            buildScreenItems(
                summaryData.await(),
                reattemptLabel.await(),
                filterList.await(),
                nextChapterData.await(),
                heroData,
                bundle.isSuper
            )
        }

    /**
     * The label is fixed in English and does not come from resources.
     */
    private fun getReattemptNowLabel(): String {
        return "Reattempt Now"
    }

    /**
     * Produces exactly four filter entries in the order ALL, WRONG, CORRECT, PARTIAL. Only ALL
     * gets true as its third argument.
     */
    private fun buildFilterList(): ArrayList<FilterData> {
        val filterList = ArrayList<FilterData>()
        filterList.add(FilterData(
            CytaNoQuestionState.ALL,
            resources.getString(R.string.all_questions),
            true, FilterData.FILTER))
        filterList.add(FilterData(
            CytaNoQuestionState.WRONG,
            resources.getString(R.string.incorrect),
            false, FilterData.FILTER))
        filterList.add(FilterData(
            CytaNoQuestionState.CORRECT,
            resources.getString(R.string.correct),
            false, FilterData.FILTER))
        filterList.add(FilterData(
            CytaNoQuestionState.PARTIAL,
            resources.getString(R.string.partial),
            false, FilterData.FILTER))
        return filterList
    }



    /**
     * Returns null in two cases: when bundle.moduleId is null, where let skips the call, or when
     * the request throws.
     */
    private suspend fun getPracticeSummary(bundle: CytaNoNewBundle): GalveVanPracticeSummary? {
        return try {
            bundle.moduleId?.let {
                val result = practiceService.getPracticeSummary(
                    it,
                    bundle.parentId,
                    bundle.parentType
                )
                result
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Both pass requests start before either is awaited. The result is null unless both return and
     * the page data has every field buildPassPageTitle requires. An empty testOrCourseName is the
     * default query value.
     */
    suspend fun getPassesData(testOrCourseName: String = "") =
        withContext(ioDispatcher) {
            val passesInfoRes =
                safeAsync { passService.getPassPageJSON() }
            val passesRes =
                safeAsync { passService.getAsyncPasses(testOrCourseName) }
            val passesDataJob = buildPassPageTitle(passesInfoRes.await()?.data, passesRes.await())
            passesDataJob
        }


    /**
     * Uses the goal id stored in AppPrefs and the fixed "home" argument. If goalService is null,
     * the block yields null instead of a response.
     */
    private suspend fun getPracticeContinueOrRecommended(): BaseResponse<RecentChapterPracticeResponse>? {
        val currentGoalId = AppPrefs.getSelectedGoalId()
        val nextJob = safeAsync {
            val request = goalService?.getPracticeRecentChapter(
                "",
                "",
                currentGoalId,
                "home"
            )
            request
        }
        return nextJob.await()
    }

    /**
     * Returns null if either input is null or any of the six page fields is null. The checks
     * ensure the !! reads below find values.
     */
    private fun buildPassPageTitle(
        data: PassesPageData?,
        passes: EventGsonTBPasses?,
    ): PassPageTitle? {
        if (data == null
            || passes == null
            || data.title == null
            || data.mockTests == null
            || data.onlineCourses == null
            || data.totalPypCount == null
            || data.activeGlobalPasses == null
            || data.examCountInfo == null
        ) return null
        return PassPageTitle(
            data.title!!,
            data.mockTests!!,
            data.onlineCourses!!,
            data.totalPypCount!!,
            data.activeGlobalPasses!!,
            data.examCountInfo!!,
            passes.data.activePassStudents
        )
    }

    /**
     * Returns null when the response, its data or its practice is missing. Missing text fields
     * become empty strings, a missing completed student count becomes 0, and missing languages
     * become an empty list. Accuracy and icon URL pass through string templates. Purchase flags
     * come from PurchaseInfoHelper applied to purchaseInfo.
     */
    private fun buildChapterPracticeCard(
        response: BaseResponse<RecentChapterPracticeResponse>?
    ): ChapterPracticeCard? {
        val p = response?.data?.practice ?: return null
        return ChapterPracticeCard(
                section_id = p.sectionId ?: "",
                id = p.id,
                title = p.title ?: "",
                formatted_title = p.chapterTitle ?: "",
                launch_url = formatter.getLaunchUrl(p),
                accuracy = "${p.accuracy}",
                speed = p.speed,
                accuracyStage = p.accuracyStage,
                speedStage= p.speedStage,
                question_count = p.quesCount,
                completedQuestionsCount = p.completedQuestionsCount,
                studentImages = p.studentImages,
                iconUrl = "${p.iconUrl}",
                card_type = p.type,
                completedCount = p.completedStudentCount ?: 0,
                subjectName = p.sectionTitle ?: "",
                languages = p.languages?: ArrayList(),
                preventStartPopupData = p.preventStartPopupData,
                isPurchased = PurchaseInfoHelper.isPurchased(p.purchaseInfo),
                isPro = PurchaseInfoHelper.isPro(p.purchaseInfo)
            )
    }

    /**
     * The order of additions sets the screen order. The filter list is the only section that is
     * always present.
     */
    private fun buildScreenItems(
        summaryData: GalveVanPracticeSummary?,
        reattemptLabel: String,
        filterList: ArrayList<FilterData>,
        nextChapterData: BaseResponse<RecentChapterPracticeResponse>?,
        heroComponent: PassPageTitle?,
        isSuper : Boolean
    ): ArrayList<Any> {
        val items = ArrayList<Any>()
        // scoreData is only assigned when the summary is present; on the else path it stays
        // null and the score section is dropped.
        var scoreData: ReattemptScore.Score? = null
        val labels: String
        // The score section requires the summary, its data and data.summary to all be non-null.
        if (summaryData != null &&
            summaryData.data != null &&(summaryData.data)?.summary != null) {
            val summary = (summaryData.data)?.summary
            scoreData = ReattemptScore.Score(summary!!.accuracy,summary.speed,summary.accuracyStage,summary.speedStage,summary.targetAccuracy,summary.targetSpeed)
            // The label comes from the accuracy and speed stages of the same summary used for the
            // score.
            labels = "${CardMapper(resources).getStageLabel(summary!!.accuracyStage,summary!!.speedStage)}"
        } else {
            labels = ""
        }

        // Built only when scoreData was set above; otherwise the score section is left out.
        val reattemptScore = scoreData?.let { ReattemptScore(label = labels, scoreData = it, reattemptNowLabel = reattemptLabel) }
        reattemptScore?.let { items.add(it) }

        // The chapter card is shown with a title item placed directly before it.
        val nextCard = buildChapterPracticeCard(nextChapterData)
        nextCard?.let { item ->
            val titleRes = if (item.progress == 0) {
                R.string.next_practice
            } else {
                R.string.continue_practice
            }
            items.add(
                PracticeTitleDashboard(titleRes, "")
            )
            items.add(item)
        }

        // The unlock banner is added only when no global pass is active. Its button text is
        // upgrade_to_pass_pro when the user holds a valid pass, otherwise get_pass_pro.
        if (!AppPrefs.isGlobalPassActive()) {
            items.add(
                UnlockWithTalneVikComponentDataItem(
                    "50,000+ Practice Questions",
                    "liveTests",
                    "previousYearPapers",
                    "reattemptMode",
                    if (AppPrefs.hasValidPass()) R.string.upgrade_to_pass_pro else R.string.get_pass_pro
                )
            )
        }
        // The same ReattemptScore is added a second time, tagged with "Reattempt CTA". When a
        // score exists, the list therefore contains it twice: once on its own and once inside this
        // Pair.
        reattemptScore?.let { items.add(Pair("Reattempt CTA", it)) }
        // The whole filter list is added as a single item, not spread into separate entries.
        items.add(filterList)
        return items
    }
}
