/*
 * Turns practice-related network responses into the ordered list of card and heading models for a
 * landing screen. getLandingPageData starts three requests together on ioDispatcher, and
 * buildLandingItems turns their results into a practice card, up to two recent chapter cards and a
 * horizontal subject selector, storing them in items. getChaptersBySubjectId later fetches one
 * subject's chapters, and buildContinueChapterCards swaps the earlier progress cards or
 * placeholder in items for new ones. subjectId is shared state: getChaptersBySubjectId or
 * setSubjectId writes it, and addSubjectCategories reads it to choose which subject is selected.
 */
package app.obredex.landing

import android.content.res.Resources
import app.api2.GalveVanApi
import app.repo.galvevan.CardMapper
import app.repo.galvevan.PurchaseInfoHelper
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class GalraVelPracticeRepo(private val resources: Resources, ) : BaseRepo() {
    /**
     * retrofit comes from BaseRepo; Retrofit's create builds the GalveVanApi implementation that
     * all three fetch methods call.
     */
    private val galveVanService: GalveVanApi = retrofit.create(GalveVanApi::class.java)
    private val cardFormatter = CardMapper(resources)
    /**
     * Holds the screen list between calls. buildLandingItems clears and refills it, and
     * buildContinueChapterCards edits it in place and returns this same list object.
     */
    private val items : MutableList<Any> = mutableListOf()
    /**
     * Index of the first progress card or empty placeholder before the last swap, or -1 if items
     * held none. Only partitionLandingItems sets it.
     */
    var firstOtherIndex = 0
        private set
    private var subjectId: String? = null
    /**
     * Written by addSubjectCategories. It becomes null when subjectId is set but matches no
     * subject in the response.
     */
    var selectedSubject: CategoryItem? = null

    /**
     * Matches exactly the entries that buildContinueChapterCards adds, so removeAll can strip the
     * previous batch before the new one is appended.
     */
    object ProgressOrEmptyFilter: (Any) -> Boolean {
        override fun invoke(obj: Any): Boolean {
            return obj is SimpleCardWithProgress || obj is NoDataComponent
        }
    }

    fun setSubjectId(subjectId: String?) {
        this.subjectId = subjectId
    }

    private fun addSubjectCategories(res: BaseResponse<SubjectsResponse>?,
                                     list: MutableList<Any>,
                                     requestBundle: SuperRequestBundle,
                                     ) {
        var selectedSubjectId : String = ""
        val subjectsList = res?.data?.subjects
        // The "all subjects" heading is added only when at least one subject came back, so a null
        // or empty response adds nothing here.
        val showToDosHeading = !subjectsList.isNullOrEmpty()
        if (showToDosHeading) {
            list.add(
                SyriLinScreenHeading(
                    titleId = com.dornerio.tbapp.resource_module.R.string.all_subjects_filter)
            )
        }

        val horizontalCatItem = CategoryItemHorizontal()

        val subjList = mutableListOf<CategoryItem?>()
        // The subject matching subjectId is marked selected, or index 0 when no subjectId is set.
        subjectsList?.forEachIndexed { i: Int, subject: Subject ->
            subjList.add(
                CategoryItem(
                    subject.id,
                    subject.properties?.title ?: "",
                    selected = if (!subjectId.isNullOrEmpty()) subject.id == subjectId else i == 0
                )
            )
        }

        if (subjList.isNotEmpty()) {
            // Example: subjects [A, B] with subjectId null selects A. With subjectId equal to B's
            // id, B is selected. With an id matching neither, find returns null and
            // requestBundle.subjectId is overwritten with an empty string.
            selectedSubject = if (!subjectId.isNullOrEmpty()) {
               subjList.find { it?.id == subjectId }
            } else {
                subjList[0]
            }
            selectedSubjectId = selectedSubject?.id ?: ""
            requestBundle.subjectId = selectedSubjectId

            // The selector is appended to list only when there are subjects. Otherwise no selector
            // is added at all.
            horizontalCatItem.categories.addAll(subjList)
            list.add(horizontalCatItem)
        }
    }

    private fun partitionLandingItems() {
        // Remember where the chapter cards started, -1 if there were none
        var index = 0
        var found = false
        // Linear scan for the first matching entry. Example: [heading, card, progress, progress]
        // gives firstOtherIndex 2, and removeAll then drops both progress cards.
        for (item in items) {
            if (item is SimpleCardWithProgress || item is NoDataComponent) {
                found = true
                break
            }
            index++
        }
        firstOtherIndex = if (found) index else -1
        // Drop the previous chapter cards and empty placeholders
        items.removeAll(ProgressOrEmptyFilter)
    }

    /**
     * examName defaults to empty, and getChaptersBySubjectId relies on that default.
     * partitionLandingItems must run before appending, or the old progress cards would stay next
     * to the new ones.
     */
    private fun buildContinueChapterCards(continueData: BaseResponse<ContinueChapterResponse>?, examName: String = ""): MutableList<Any> {
        val list = mutableListOf<Any>()
        partitionLandingItems()
        continueData?.data?.chapters?.let {
            for (chapter in it) {
                // chapter.id is passed in both the first and third positions. The progress text
                // and count are computed for the "practice" mode.
                val simpleCardWithProgress = SimpleCardWithProgress(
                    chapter.id,
                    chapter.subId,
                    chapter.id,
                    subtitle = chapter.properties?.title ?: "",
                    subtitle2 = cardFormatter.getChapterProgressText(chapter,
                        "practice"),
                    status = "continue",
                    progress = cardFormatter.getChapterProgressCount(chapter, "practice"),
                    isChapterCard = true,
                ).apply {
                    onScreen = "screen_landing"
                    this.examName = examName
                    screen = "practice"
                    singleScreen = 1
                }
                list.add(simpleCardWithProgress)
            }
        }

        // A null response or an empty chapter list still leaves one NoDataComponent. That
        // placeholder matches ProgressOrEmptyFilter, so the next call removes it.
        if (list.isNotEmpty()) {
            items.addAll(list)
        } else
            items.add(NoDataComponent())
        // Returns the shared items list, not the local list, so callers get the whole screen,
        // including the entries left by buildLandingItems.
        return items
    }

    /**
     * The call order fixes the order on screen: practice heading and card, then chapter heading
     * and cards, then subject heading and selector. items is cleared first, so nothing from a
     * previous load survives.
     */
    private fun buildLandingItems(
                                  requestBundle: SuperRequestBundle,
                                  recentPracticeResponse: BaseResponse<RecentChapterPracticeResponse>?,
                                  continueData: BaseResponse<ContinueChapterResponse>?,
                                  subjectsData: BaseResponse<SubjectsResponse>?): List<Any> {
        val list = mutableListOf<Any>()
        items.clear()
        addRecentPracticeCard(recentPracticeResponse, list)
        addRecentChapterCards(
            continueData,
            list
        )
        addSubjectCategories(subjectsData, list, requestBundle)
        // items and the returned list hold the same entries, but they are separate list objects.
        items.addAll(list)
                return list
    }

    fun addRecentChapterCards(
        continueData: BaseResponse<ContinueChapterResponse>?,
                              list: MutableList<Any>,
        examName: String = "") {
        continueData?.data?.let {
            // The heading needs a non-null, non-empty chapters list. A null data object skips the
            // heading and the cards.
            val showChapterHeading =
                it.chapters != null && it.chapters!!.isNotEmpty()
            if (showChapterHeading) {
                list.add(
                    SyriLinScreenHeading(
                        titleId = com.dornerio.tbapp.resource_module.R.string.practice_recent_chapters
                    )
                )
            }
            it.chapters?.forEachIndexed { i: Int, chapter: Chapter ->
                // Only the first two chapters are shown
                if (i > 1) {
                    // This returns only from the lambda, so later elements are still visited but
                    // skipped. With five chapters, indices 0 and 1 become cards.
                    return@forEachIndexed
                }
                val simpleCard = SimpleCard(
                    chapter.id,
                    chapter.subId,
                    chapter.id,
                    subtitle = chapter.properties?.title ?: "",
                    subtitle2 = cardFormatter.getChapterDescription(chapter),
                    status = "continue",
                    isChapterCard = true,
                ).apply {
                    onScreen = "screen_landing"
                    this.examName = examName
                    screen = "practice"
                    singleScreen = 1
                }
                list.add(simpleCard)
            }
        }
    }

    fun addRecentPracticeCard(
        recentPracticeResponse: BaseResponse<RecentChapterPracticeResponse>?,
                              list: MutableList<Any>,
    ) {
        // When the response, its data or its practice is null, nothing is added, not even a
        // heading.
        recentPracticeResponse?.data?.practice?.let {
            val card = ChapterPracticeCard(
                it.id,
                sectionId = it.sectionId ?: "",
                sectionName = it.title ?: "",
                subSectionName = it.sectionTitle ?: "",
                chapterName = it.chapterTitle,
                subject = cardFormatter.getPracticeSubtitle(it),
                accuracy = it.accuracy.toString(),
                speed = it.speed,
                accuracyStages = it.accuracyStage,
                speedStages = it.speedStage,
                quesCount = it.quesCount,
                completedQuestionsCount = it.completedQuestionsCount,
                studentImages = it.studentImages,
                iconUrl = it.iconUrl.toString(),
                status = it.type,
                studentCount = it.completedStudentCount ?: 0,
                languages = it.languages ?: mutableListOf(),
                preventStartPopupData = it.preventStartPopupData,
                isPurchased = PurchaseInfoHelper.isPurchased(it.purchaseInfo),
                isSubscribed = PurchaseInfoHelper.isSubscribed(it.purchaseInfo))

            // The heading depends on type: "continue" and "next" each get their own title. Any
            // other type adds the card with no heading above it.
            if (it.type == "continue") {
                list.add(
                    SyriLinScreenHeading(com.dornerio.tbapp.resource_module.R.string.continue_practice))
            } else if (it.type == "next") {
                list.add(
                    SyriLinScreenHeading(com.dornerio.tbapp.resource_module.R.string.next_chapter))
            }
            list.add(card)
        }
    }

    suspend fun getChaptersBySubjectId(requestBundle: SuperRequestBundle): List<Any> {
        // The subject is stored before the fetch, so a later buildLandingItems marks this subject
        // as selected in the selector.
        subjectId = requestBundle.subjectId
            return withContext(ioDispatcher) {
            val chaptersDeferred = safeAsync {
                galveVanService.getFilteredChapters(requestBundle.subjectId,
                    requestBundle.groupId,
                    PRACTICE_PLACEHOLDER,
                    false,
                    0,
                    100,
                    chaptersQueryString())
            }

            // The awaited response goes straight to buildContinueChapterCards. A null response
            // there ends as a single NoDataComponent.
            buildContinueChapterCards(chaptersDeferred.await())
        }
    }

    suspend fun getLandingPageData(requestBundle: SuperRequestBundle): List<Any> {
        return withContext(ioDispatcher) {
            // All three safeAsync blocks start before any await, so the requests can run at the
            // same time instead of one after another.
            val recentPracticeDeferred = safeAsync {
                galveVanService.getPracticeRecentChapter(requestBundle.subjectId, requestBundle.groupId)
            }

            val continueChapterDeferred = safeAsync {
                galveVanService.getRecentUserChapters(requestBundle.subjectId,
                    requestBundle.groupId,
                    PRACTICE_PLACEHOLDER,
                    chaptersQueryString(),
                    0,
                    2)
            }

            val subjectsDeferred = safeAsync {
                galveVanService.getSubjects(
                    groupIds = requestBundle.groupId,
                    type = PRACTICE_PLACEHOLDER,
                    projection = subjectsQueryString()
                )
            }

            //This will ensure that each call runs in parallel

            buildLandingItems(requestBundle,
                recentPracticeDeferred.await(),
                continueChapterDeferred.await(),
                subjectsDeferred.await()
            )
        }
    }

    /**
     * Fixed JSON text passed to both chapter requests. getSubjects gets the separate text below.
     */
    private fun chaptersQueryString() = "{\"chapters\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1},\"subId\":1,\"summary\":1}}"

    private fun subjectsQueryString() = "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1}}}"

    companion object {
        /**
         * Passed as the type argument to getFilteredChapters, getRecentUserChapters and
         * getSubjects.
         */
        private const val PRACTICE_PLACEHOLDER = "practice"
    }
}
