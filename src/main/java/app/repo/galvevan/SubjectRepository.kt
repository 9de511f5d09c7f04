/*
 * Assembles the item lists for a subject page's practice, lessons and notes tabs from GalveVanApi
 * calls. Each tab method starts its requests concurrently inside withContext(ioDispatcher), waits
 * for all of them, then passes the responses to a private build method. A build method fills a
 * fresh mutable list in display order, putting a LandingScreenTitle before each section and then
 * its SimpleCard, HorizontalParent, ChapterPracticeCard or note items, with CardMapper supplying
 * subtitles and card models. The chapter, continue and recommended helpers turn any exception into
 * null, so only that section is left out instead of the whole tab failing.
 */
package app.repo.galvevan

import android.content.res.Resources
import app.api2.GalveVanApi
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SubjectRepository(private val resources : Resources) : BaseRepo() {
    /**
     * Built from the retrofit instance inherited from BaseRepo; every network call in this class
     * goes through it.
     */
    private val galveVanService: GalveVanApi = retrofit.create(GalveVanApi::class.java)
    /**
     * Shares the same Resources, so its subtitles use the same localized strings as the section
     * titles here.
     */
    private val cardMapper = CardMapper(resources)

    /**
     * The summary and recent-practice calls have no try/catch, so an exception from either reaches
     * the caller, while a failed chapter list only becomes null.
     */
    suspend fun getPracticeData(request: ChapterRequest): List<Any> = withContext(ioDispatcher) {
        val practiceSummary = async { galveVanService.getSubjectPracticeSummary(request.subjectId) }
        val continueChapter = async { galveVanService.getPracticeRecentChapter(request.subjectId) }
        val practiceChapter = async { getAllChapters(request) }

        // The recent-practice response fills buildPracticeTab's second parameter and the chapter
        // list its third, matching that method's order.
        buildPracticeTab(practiceSummary.await(), continueChapter.await(), practiceChapter.await())
    }

    /**
     * Returns the API response unchanged; exceptions are not caught here.
     */
    suspend fun getSubject(subjectId: String): BaseResponse<SubjectResponse> = withContext(ioDispatcher) {
        val response = async { galveVanService.getSubject(subjectId) }
        response.await()
    }

    /**
     * All three requests go through helpers that return null on failure, so this tab is still
     * built when one of them fails, just without that section.
     */
    suspend fun getSubjectPageLessonsTabData(request: ChapterRequest, examName: String): List<Any> = withContext(ioDispatcher) {
        val continueChapterResponse        = async { getContinueChapters(request) }
        val recommendedLessonsResponse     = async { getRecommendedLessons(request) }
        val allChaptersResponse            = async { getAllChapters(request) }
        // Argument order fixes the section order: continue, then recommended, then all chapters.
        buildLessonsTab(continueChapterResponse.await(), recommendedLessonsResponse.await(), allChaptersResponse.await(), examName)
    }

    suspend fun getSubjectPageDrariRoTabData(request: ChapterRequest, examName: String): List<Any> = withContext(ioDispatcher) {
        // The recent-notes request goes through safeAsync, while the chapter list goes through
        // getAllChapters, whose catch yields null.
        val recentDrariRoResponse       = safeAsync { galveVanService.getRecentDrariRo(request.subjectId) }
        val allChaptersResponse            = async { getAllChapters(request) }
        buildDrariRoTab(recentDrariRoResponse.await(), allChaptersResponse.await(), examName, request)
    }

    /**
     * Passes the request's filter and paging fields (isStudentFilter, skip, limit) straight to the
     * API; any exception becomes null.
     */
    private suspend fun getAllChapters(request: ChapterRequest): BaseResponse<ContinueChapterResponse>? {
        return try {
            galveVanService.getSubjectChapters(request.subjectId, request.isStudentFilter, request.skip, request.limit)
        } catch (e: Exception) { null }
    }

    private suspend fun getContinueChapters(request: ChapterRequest): BaseResponse<ContinueChapterResponse>? {
        return try {
            galveVanService.getRecentUserChapters(request.subjectId)
        } catch (e: Exception) { null }
    }

    private suspend fun getRecommendedLessons(request: ChapterRequest): BaseResponse<RecommendedLessonsResponse>? {
        return try {
            galveVanService.getRecommendedLessons(request.subjectId)
        } catch (e: Exception) { null }
    }


    /**
     * The header is added only when at least one chapter exists, but chapters with lessonCount 0
     * are then skipped, so the header can appear with no cards under it.
     */
    private fun addAllChapterCards(
        apiResponse: BaseResponse<ContinueChapterResponse>?,
        allItems: MutableList<Any>,
        examName: String,
        screenType: String = "",
        purchasedOnly: Int? = null
    ) {
        if ((apiResponse?.data?.chapters?.size ?: 0) > 0) {
            allItems.add(LandingScreenTitle(resources.getString(R.string.all_chapters_title)))
            apiResponse?.data?.chapters?.forEach { chapterItem ->
                val card = SimpleCard(
                    id = chapterItem.id,
                    parentId = chapterItem.subId,
                    subId = chapterItem.id,
                    title = chapterItem.properties?.title ?: "",
                    subtitle = if(screenType == "lesson") cardMapper.chapterSubtitle(chapterItem) else cardMapper.noteChapterSubtitle(chapterItem),
                    type = if (purchasedOnly != null && purchasedOnly == 0) "drariRo" else if (purchasedOnly != null && purchasedOnly == 1) "practice" else "drariRo",
                    purchasedOnly = purchasedOnly
                ).apply { this.examName = examName }
                // A null meta makes the comparison null != 0, which is true, so chapters without
                // meta are kept.
                if (chapterItem.meta?.lessonCount != 0) allItems.add(card)

            }
        }
    }

    private fun addContinueChapterCards(
        response: BaseResponse<ContinueChapterResponse>?,
        allItems: MutableList<Any>,
        examName: String
    ) {
        // The header is added whenever data is non-null, even if chapters is null or empty;
        // buildLessonsTab checks for a non-empty list before calling.
        response?.data?.let { data ->
            allItems.add(LandingScreenTitle(resources.getString(R.string.continue_text)))
            data.chapters?.forEach { chapter ->
                val card = SimpleCard(
                    id = chapter.id,
                    title = chapter.properties?.title ?: "",
                    parentId = chapter.subId,
                    subId = chapter.id,
                    subtitle = cardMapper.chapterSubtitle(chapter),
                    cardType = "continue"
                ).apply {
                    // onScreen and examName are set after construction in apply rather than
                    // through the constructor.
                    onScreen = "screen_subject"
                    this.examName = examName
                }
                allItems.add(card)
            }
        }
    }

    private fun addRecommendedLessonCards(
        response: BaseResponse<RecommendedLessonsResponse>?,
        allItems: MutableList<Any>,
        examName: String
    ) {
        // A null response or null data adds nothing, not even the header.
        val data = response?.data ?: return
        if ((data.lessons?.size ?: 0) > 0) {
            allItems.add(LandingScreenTitle(resources.getString(R.string.recommended_lessons_title)))
            allItems.add(HorizontalParent().apply {
                // mapNotNull drops lessons that toHorizontalCard maps to null; the cast relies on
                // mapNotNull building an ArrayList.
                lessonProperties = data.lessons?.mapNotNull { lesson ->
                    cardMapper.toHorizontalCard(lesson, "recommendedLessons", "screen_subject", examName)
                } as ArrayList<HorizontalCard>
            })
        }
    }

    private fun addRecentNoteCards(
        response: BaseResponse<DrariRoResponse>?,
        allItems: MutableList<Any>,
        examName: String
    ) {
        response?.data?.let { data ->
            allItems.add(LandingScreenTitle(resources.getString(R.string.recent_notes_title)))
            data.notes?.forEach { note ->
                note.let { cardMapper.toStudyNoteCard(it, "AllChapters", "all", examName = examName) }?.let { allItems.add(it) }
            }
        }
    }

    private fun buildPracticeTab(
        practiceSummaryApiResponse : BaseResponse<PracticeSummary>,
        recentPracticeApiResponse : BaseResponse<RecentChapterPracticeResponse>,
        continueChapterApiResponse : BaseResponse<ContinueChapterResponse>?
    ) : List<Any>{
        val allItems = mutableListOf<Any>()
        // Elvis binds tighter than >, so this reads (totalAttempts ?: 0) > 0; a null summary
        // counts as 0 attempts and the summary is left out.
        if(practiceSummaryApiResponse.data?.summary?.totalAttempts ?: 0 > 0 )
            // The !! cannot fail here, because a positive attempt count means data was non-null.
            allItems.add(practiceSummaryApiResponse.data!!)

        recentPracticeApiResponse.data?.let { data ->
            data.practice?.let {
                val chapterPracticeCard = ChapterPracticeCard(
                    id = it.id,
                    sectionId = it.sectionId ?: "",
                    sectionTitle = it.sectionTitle ?: "",
                    title = it.title ?: "",
                    chapterTitle = it.chapterTitle,
                    subtitle = cardMapper.practiceSubtitle(it),
                    accuracy = it.accuracy.toString(),
                    speed = it.speed,
                    accuracyStage = it.accuracyStage,
                    speedStage = it.speedStage,
                    quesCount = it.quesCount,
                    completedQuestionsCount = it.completedQuestionsCount,
                    studentImages = it.studentImages,
                    iconUrl = it.iconUrl.toString(),
                    completedStudentCount = it.completedStudentCount ?: 0,
                    type = it.type,
                    languageList = it.languages ?: arrayListOf(),
                    preventStartPopupData = it.preventStartPopupData,
                    isPurchased = PurchaseInfoHelper.isPurchased(it.purchaseInfo),
                    isSubscriptionSoldOut = PurchaseInfoHelper.isPurchaseActive(it.purchaseInfo),
                )
                // The header depends on the practice type: "continue" shows the continue-practice
                // title and "next" the suggested one; any other type adds the card with no header
                // above it.
                if(it.type == "continue")
                    allItems.add(LandingScreenTitle(resources.getString(R.string.continue_practice),true))
                else if(it.type == "next") {
                    allItems.add(LandingScreenTitle(resources.getString(R.string.suggested_practice), true))
                }
                allItems.add(chapterPracticeCard)

            }
        }

        // Unlike addAllChapterCards, this header is always added, even when the chapter response
        // is null or empty.
        allItems.add(LandingScreenTitle(resources.getString(R.string.all_chapters_title),true))
        continueChapterApiResponse?.data?.chapters?.forEach { chapter ->
            val subjectChapters = SimpleCard(
                id = chapter.id,
                parentId = chapter.subId,
                subId = chapter.id,
                title = chapter.properties?.title ?: "",
                subtitle = cardMapper.practiceChapterSubtitle(chapter),
                type = "practice",
            )
            // Only a questionCount of exactly 0 hides a chapter; a null meta or null count keeps
            // it.
            if(chapter.meta?.questionCount != 0 )
                allItems.add(subjectChapters)
        }

        return allItems
    }

    private fun buildLessonsTab(
        continueChapterApiResponse: BaseResponse<ContinueChapterResponse>?,
        recommendedLessonsResponse: BaseResponse<RecommendedLessonsResponse>?,
        allChapterResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String
    ): List<Any> {
        val allItems = mutableListOf<Any>()
        // Checking for a non-empty list here keeps addContinueChapterCards from adding a header
        // with no cards under it.
        if ( continueChapterApiResponse?.data?.chapters != null && continueChapterApiResponse.data?.chapters!!.size > 0)
            addContinueChapterCards(continueChapterApiResponse, allItems, examName)

        addRecommendedLessonCards(recommendedLessonsResponse, allItems, examName)
        // screenType "lesson" selects chapterSubtitle; purchasedOnly stays null, so every card
        // gets type "drariRo".
        addAllChapterCards(allChapterResponse, allItems, examName, screenType = "lesson")
        return allItems
    }

    private fun buildDrariRoTab(
        recentDrariRoResponse: BaseResponse<DrariRoResponse>?,
        allChapterResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String,
        request : ChapterRequest
    ): List<Any> {
        val allItems = mutableListOf<Any>()
        // The notes section and its header appear only when at least one recent note came back.
        if ((recentDrariRoResponse?.data?.notes?.size ?: 0) > 0)
            addRecentNoteCards(recentDrariRoResponse, allItems, examName)
        // request.singleScreen is passed as purchasedOnly and decides whether the chapter cards
        // open as "practice" or "drariRo".
        addAllChapterCards(allChapterResponse, allItems, examName, "drariRo", request.singleScreen)

        return allItems
    }
}
