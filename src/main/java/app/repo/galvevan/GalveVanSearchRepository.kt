package app.repo.galvevan

import android.content.res.Resources
import events.EntityEventResponse
import app.analytics.SearchAnalyticsEvent
import app.api2.SearchApi2
import app.shared.StringUtils
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext
import io.reactivex.Single

/**
 * Runs the study-tab search against several categories, turns each category's hits into cards
 * under a numbered title, logs what is shown, and routes click events to the matching tracker.
 * Instances keep per-search state, so each search replaces the previous one's sections.
 */
class GalveVanSearchRepository(private val resources: Resources) : BaseRepo() {

    /**
     * The Retrofit instance comes from BaseRepo; create builds one SearchApi2 implementation for
     * this repository object.
     */
    private val service: SearchApi2 = retrofit.create(SearchApi2::class.java)
    private val cardMapper = CardMapper(resources)
    /**
     * Next section position to hand out. Each non-empty category takes the current value and then
     * bumps it, so after a search it is one past the number of sections shown.
     */
    private var sectionIndex = 1
    /**
     * Maps a section position to a snapshot of that section's cards from the latest search, so the
     * items behind a numbered title can be looked up later.
     */
    private val sectionItems = HashMap<Int, List<Any>>()

    /**
     * Hands out the live map rather than a copy, so a caller holding it sees it cleared and
     * refilled by the next search.
     */
    fun getSectionItems(): HashMap<Int, List<Any>> {
        return sectionItems
    }

    /**
     * Receives the result-list logging and all click tracking for this repository; it is never
     * reassigned here.
     */
    private var galveVanRepository = SearchRepository()

    // Store category IDs for analytics
    private val searchCategoryIds = HashMap<String, Int>()

    init {
        // Initialize category IDs
        registerCategoryIds()
    }

    /**
     * Runs once at construction. trackSearchClick reads this map by category key, and any key not
     * put here yields null.
     */
    private fun registerCategoryIds() {
        searchCategoryIds["galveVanLesson"] = 0
    }

    private fun getAnalyticsSource(): String {
        return ""
    }

    /**
     * Search in Study Tab and return a combined list of results
     */
    suspend fun searchGalveVan(request: SearchRequest): List<Any> {
        // Each call stamps the request with a fresh id: an MD5 hash of the localized study-tab
        // title joined to the current time in milliseconds. Every category request and every card
        // of this search share that id.
        request.searchId = StringUtils.md5Hash(
            resources.getString(com.dornerio.tbapp.repo.R.string.study_tab_title) + System.currentTimeMillis()
        )

        // The requests and the card building run on the dispatcher from getIoDispatcher, and the
        // built list is returned to the caller's context.
        return withContext(getIoDispatcher()) {
            // A singleScreen value of 2 means the notes-only screen. Only the galveVanNote
            // category is queried and the other three arguments to combineResults are null, so
            // their builders add nothing and the notes section takes position 1.
            if (request.singleScreen == 2) {
                // Single notes screen
                val notesResult = safeAsync {
                    service.getIndividualSearch(
                        "galveVanNote",
                        request.term,
                        request.skip,
                        request.limit,
                        request.searchId,
                        getAnalyticsSource()
                    )
                }

                // Process notes
                val resultsList = combineResults(
                    null,
                    null,
                    null,
                    notesResult.await(),
                    request.term
                )

                resultsList
            } else {
                // Full search results from all categories

                // Perform searches
                val chaptersResult = safeAsync {
                    // Each category is a separate call to the same endpoint, told apart only by
                    // its first argument; all share the request's term, skip, limit and searchId.
                    service.getIndividualSearch(
                        "galveVanChapter",
                        request.term,
                        request.skip,
                        request.limit,
                        request.searchId,
                        getAnalyticsSource()
                    )
                }

                val lessonsResult = safeAsync {
                    service.getIndividualSearch(
                        "galveVanLesson",
                        request.term,
                        request.skip,
                        request.limit,
                        request.searchId,
                        getAnalyticsSource()
                    )
                }

                val practiceResult = safeAsync {
                    service.getIndividualSearch(
                        "galveVanPractice",
                        request.term,
                        request.skip,
                        request.limit,
                        request.searchId,
                        getAnalyticsSource()
                    )
                }

                // All four requests are created before the first await, and combineResults then
                // awaits them in argument order: chapters, lessons, practice, notes.
                val notesResult = safeAsync {
                    service.getIndividualSearch(
                        "galveVanNote",
                        request.term,
                        request.skip,
                        request.limit,
                        request.searchId,
                        getAnalyticsSource()
                    )
                }

                // Process all results
                combineResults(
                    chaptersResult.await(),
                    lessonsResult.await(),
                    practiceResult.await(),
                    notesResult.await(),
                    request.term
                )
            }
        }
    }

    /**
     * Combine search results from different categories
     */
    private fun combineResults(
        chaptersResponse: BaseResponse<SearchResponse>?,
        lessonsResponse: BaseResponse<SearchResponse>?,
        practiceResponse: BaseResponse<SearchResponse>?,
        notesResponse: BaseResponse<SearchResponse>?,
        searchTerm: String
    ): List<Any> {
        // Section numbering restarts at 1 for every search, so section positions always run 1, 2,
        // 3 in display order. Entries in sectionItems from an earlier search are cleared first, so
        // only the sections of this search remain.
        sectionIndex = 1
        sectionItems.clear()
        // The flat list the screen renders: for each non-empty category, a title entry followed by
        // one nested list of its cards. For example, 2 chapters, no practice and 3 notes give
        // [chapters title at 1, list of 2, notes title at 2, list of 3].
        val resultsList = mutableListOf<Any>()

        // Process chapters
        buildChapterCards(chaptersResponse, resultsList, searchTerm)

        // Process practice
        buildPracticeCards(practiceResponse, resultsList, searchTerm)

        // Process notes
        buildNoteCards(notesResponse, resultsList, searchTerm)

        // Sections appear in call order: chapters, practice, notes. A category whose response,
        // data or list is null, or whose list is empty, adds nothing and takes no position.
        return resultsList
    }

    /**
     * The card list is also returned, but combineResults ignores the return value and reads the
     * results only through sectionsList and sectionItems.
     */
    private fun buildChapterCards(
        response: BaseResponse<SearchResponse>?,
        sectionsList: MutableList<Any>,
        searchTerm: String
    ): List<Any> {
        val resultsList = arrayListOf<Any>()
        val itemIds = arrayListOf<String?>()

        // Any null along this chain, or an empty list, skips the whole section including the log
        // call, and an empty list is returned.
        response?.data?.results?.chapters?.let { chapters ->
            if (chapters.size > 0) {
                val chapterTitle = resources.getString(R.string.chapters)
                // The title takes sectionIndex before it is incremented, so it shares its position
                // with the card list added after the loop.
                sectionsList.add(LandingScreenTitleWithPosition(chapterTitle, sectionIndex))

                chapters.forEach { chapter ->
                    val item = SimpleCard(
                        chapter.id,
                        chapter.subId,
                        chapter.id,
                        title = chapter.properties?.title ?: "",
                        imageUrl = cardMapper.getChapterImageUrl(chapter),
                        groupName = chapter.groupTitle ?: "",
                        sourceFrom = "search",
                        bucketName = "chapters"
                    )
                    // If data or its searchId is null, toString gives the text "null" rather than
                    // null, so every card holds a non-null string.
                    item.searchId = response.data?.searchId.toString()
                    item.searchTerm = searchTerm

                    resultsList.add(item)
                    // Ids are collected in the same order as the cards, so the logged list follows
                    // the displayed order.
                    itemIds.add(chapter.id)
                }

                // Add to sections
                sectionsList.add(resultsList)
                sectionItems[sectionIndex] = resultsList.toList()
                sectionIndex += 1

                // let only binds the id list; every chapter id is logged together with the
                // server's searchId and searchVersion as strings.
                itemIds.let { ids ->
                    galveVanRepository.logListSearchResult(
                        "GalveVanChapterIndividualSearchPage",
                        searchTerm,
                        response.data?.searchId.toString(),
                        response.data?.searchVersion.toString(),
                        ids,
                        resources.getString(com.dornerio.tbapp.repo.R.string.chapters),
                        "GalveVanPage"
                    )
                }
            }
        }

        return resultsList
    }

    private fun buildPracticeCards(
        response: BaseResponse<SearchResponse>?,
        sectionsList: MutableList<Any>,
        searchTerm: String
    ): List<Any> {
        val resultsList = arrayListOf<Any>()
        val itemIds = arrayListOf<String?>()

        response?.data?.results?.practices?.let { practices ->
            if (practices.size > 0) {
                val practiceTitle = resources.getString(R.string.practice)
                // The position depends on whether a chapters section was added first: with
                // chapters present practice gets 2, otherwise 1.
                sectionsList.add(LandingScreenTitleWithPosition(practiceTitle, sectionIndex))

                // A missing title, sectionId or language list falls back to an empty value and
                // completedStudentCount falls back to 0, while accuracy and iconUrl go through
                // toString and become the text "null" when absent. The premium and listed flags
                // come from PurchaseInfoHelper reading purchaseInfo.
                practices.forEach { practice ->
                    val item = ChapterPracticeCard(
                        practice.id,
                        sectionId = practice.sectionId ?: "",
                        title = practice.title ?: "",
                        chapName = cardMapper.getPracticeChapterName(practice),
                        accuracy = practice.accuracy.toString(),
                        speed = practice.speed,
                        accuracyStage = practice.accuracyStage,
                        chapterTitle = practice.chapterTitle,
                        speedStage = practice.speedStage,
                        quesCount = practice.quesCount,
                        attemptedQuesCount = practice.completedQuestionsCount,
                        images = practice.studentImages,
                        iconUrl = practice.iconUrl.toString(),
                        completedStudentCount = practice.completedStudentCount ?: 0,
                        sourceFrom = "search",
                        testCategoryIds = practice.languages ?: arrayListOf(),
                        preventStartPopupData = practice.preventStartPopupData,
                        isPremium = PurchaseInfoHelper.isPremium(practice.purchaseInfo),
                        isListed = PurchaseInfoHelper.isListed(practice.purchaseInfo)
                    )

                    // Set after construction. A null groupTitle becomes the text "null" here,
                    // whereas chapter cards turn it into an empty string.
                    item.groupName = practice.groupTitle.toString()

                    item.searchId = response.data?.searchId.toString()
                    item.searchTerm = searchTerm
                    // Every card in this section gets the fixed category "practice".
                    item.category = "practice"

                    resultsList.add(item)
                    itemIds.add(practice.id)
                }

                // Add to sections
                sectionsList.add(resultsList)
                // Snapshot keyed by this section's position, taken before the index moves on to
                // the notes section.
                sectionItems[sectionIndex] = resultsList.toList()
                sectionIndex += 1

                itemIds.let { ids ->
                    galveVanRepository.logListSearchResult(
                        "GalveVanIndividualPracticeSearchPage",
                        searchTerm,
                        response.data?.searchId.toString(),
                        response.data?.searchVersion.toString(),
                        ids,
                        resources.getString(com.dornerio.tbapp.repo.R.string.practice),
                        "GalveVanPage"
                    )
                }
            }
        }

        return resultsList
    }

    /**
     * Builds the notes section from galveVanNote results. The mapper turns each note into a card.
     */
    private fun buildNoteCards(
        response: BaseResponse<SearchResponse>?,
        sectionsList: MutableList<Any>,
        searchTerm: String
    ): List<Any> {
        val resultsList = arrayListOf<Any>()
        val itemIds = arrayListOf<String?>()

        response?.data?.results?.galveVanNote?.let { notes ->
            if (notes.size > 0) {
                // The notes section is titled from the pdfs_title resource, the same string used
                // as the category label in its log call.
                val notesTitle = resources.getString(R.string.pdfs_title)
                sectionsList.add(LandingScreenTitleWithPosition(notesTitle, sectionIndex))

                // toStudyNoteCard can return null. Such a note gets no card, but its id is still
                // collected, so the logged ids can outnumber the cards: 4 notes with one unmapped
                // give 3 cards and 4 ids.
                notes.forEach { note ->
                    val item = cardMapper.toStudyNoteCard(
                        note, "Search", "search",
                        "note"
                    )
                    // The safe calls let a null card pass through to the check below without
                    // throwing.
                    item?.searchId = response.data?.searchId.toString()
                    item?.searchTerm = searchTerm

                    if (item != null) {
                        resultsList.add(item)
                    }
                    itemIds.add(note.id)
                }

                // Add to sections
                sectionsList.add(resultsList)
                sectionItems[sectionIndex] = resultsList.toList()
                sectionIndex += 1

                itemIds?.let { ids ->
                    galveVanRepository.logListSearchResult(
                        "GalveVanIndividualLessonSearchPage",
                        searchTerm,
                        response.data?.searchId.toString(),
                        response.data?.searchVersion.toString(),
                        ids,
                        resources.getString(com.dornerio.tbapp.repo.R.string.pdfs_title),
                        "GalveVanPage"
                    )
                }
            }
        }

        return resultsList
    }

    /**
     * Track click on a search item
     */
    fun trackSearchClick(searchEvent: SearchAnalyticsEvent): Single<EntityEventResponse>? {
        // Dispatches on the action string, and each branch casts the item to one fixed card type,
        // so an item of any other type throws ClassCastException. Any other action returns null
        // and nothing is tracked.
        return when (searchEvent.action) {
            "search_chapter_click" -> {
                // The searchId passed is the one stored on the card when it was built, which ties
                // the click to the search that showed it.
                galveVanRepository.trackGalveVanChapterClick(
                    searchEvent.item as SimpleCard,
                    "GalveVanChapterIndividualSearchPage",
                    searchCategoryIds["galveVanChapter"],
                    (searchEvent.item as SimpleCard).searchId
                )
            }

            "search_practice_click" -> {
                galveVanRepository.trackGalveVanPracticeClick(
                    searchEvent.item as ChapterPracticeCard,
                    "GalveVanIndividualPracticeSearchPage",
                    searchCategoryIds["galveVanPractice"],
                    (searchEvent.item as ChapterPracticeCard).searchId
                )
            }

            "search_lesson_click" -> {
                galveVanRepository.trackGalveVanLessonClick(
                    searchEvent.item as VerticalCard,
                    "GalveVanIndividualLessonSearchPage",
                    searchCategoryIds["galveVanLesson"],
                    (searchEvent.item as VerticalCard).searchId
                )
            }

            else -> null
        }
    }
}
